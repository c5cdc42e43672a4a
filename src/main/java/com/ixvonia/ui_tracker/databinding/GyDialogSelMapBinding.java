/*
 * Binds the gy_dialog_sel_map layout: a LinearLayout root and three TextView children exposed as
 * public final fields. inflate creates the tree, adds it to a parent only when asked, and hands it
 * to bind. bind resolves the children by id and either constructs the binding or throws with the
 * first missing id's resource name.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class GyDialogSelMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gyBaidu;

  @NonNull
  public final TextView gyCancel;

  @NonNull
  public final TextView gyGoogle;

  private GyDialogSelMapBinding(@NonNull LinearLayout rootView, @NonNull TextView gyBaidu,
      @NonNull TextView gyCancel, @NonNull TextView gyGoogle) {
    this.rootView = rootView;
    this.gyBaidu = gyBaidu;
    this.gyCancel = gyCancel;
    this.gyGoogle = gyGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyDialogSelMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent; the caller is responsible for placing
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyDialogSelMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gy_dialog_sel_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyDialogSelMapBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // If the first lookup fails, the later two never run. For example, a tree lacking only the id
    // checked last passes two lookups and breaks on the third, so id names that last one.
    missingId: {
      id = R.id.gy_baidu;
      TextView gyBaidu = ViewBindings.findChildViewById(rootView, id);
      if (gyBaidu == null) {
        break missingId;
      }

      id = R.id.gy_cancel;
      TextView gyCancel = ViewBindings.findChildViewById(rootView, id);
      if (gyCancel == null) {
        break missingId;
      }

      id = R.id.gy_google;
      TextView gyGoogle = ViewBindings.findChildViewById(rootView, id);
      if (gyGoogle == null) {
        break missingId;
      }

      return new GyDialogSelMapBinding((LinearLayout) rootView, gyBaidu, gyCancel, gyGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
