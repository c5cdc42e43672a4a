/*
 * Wraps the view_u5_change_loading layout, whose LinearLayout root has no child views referenced
 * by ID, so bind only checks and casts the root.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class ViewU5ChangeLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ViewU5ChangeLoadingBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewU5ChangeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewU5ChangeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_u5_change_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewU5ChangeLoadingBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException whose message is just the parameter name.
    // A root that is not a LinearLayout fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewU5ChangeLoadingBinding((LinearLayout) rootView);
  }
}
