/*
 * Wraps the comm_pay_dialog_base_service_convert layout, a LinearLayout root holding one hint
 * TextView, so callers get that text view as a field instead of looking it up. Both inflate
 * overloads end in bind, which throws if the hint view cannot be found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommPayDialogBaseServiceConvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHint;

  private CommPayDialogBaseServiceConvertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPayDialogBaseServiceConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root is returned on its own, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPayDialogBaseServiceConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the root is added by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comm_pay_dialog_base_service_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPayDialogBaseServiceConvertBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // With a single required view, a missing tv_hint is the only path to the exception below.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new CommPayDialogBaseServiceConvertBinding((LinearLayout) rootView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
