/*
 * Binds the ui_personal_item_flow_remark_month_empty layout, a LinearLayout root containing one
 * TextView with id tvTitle. The inflate overloads build the layout and pass its root to bind. bind
 * returns a binding only when that child is found and otherwise throws a NullPointerException
 * naming the missing id.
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

public final class UiPersonalItemFlowRemarkMonthEmptyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout to set this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private UiPersonalItemFlowRemarkMonthEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemFlowRemarkMonthEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkMonthEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is what comes back; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_item_flow_remark_month_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkMonthEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Only one required child; if it is absent, the break leaves id equal to R.id.tvTitle for the
    // message.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the passed root is not a LinearLayout.
      return new UiPersonalItemFlowRemarkMonthEmptyBinding((LinearLayout) rootView, tvTitle);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
