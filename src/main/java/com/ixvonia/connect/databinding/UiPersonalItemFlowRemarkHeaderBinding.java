/*
 * Wraps the ui_personal_item_flow_remark_header layout, whose root is a single TextView and which
 * exposes no separate child fields. The inflate overloads inflate that layout and call bind, which
 * only null-checks the view and casts it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class UiPersonalItemFlowRemarkHeaderBinding implements ViewBinding {
  /**
   * The whole layout is this one TextView, and callers reach it only through getRoot.
   */
  @NonNull
  private final TextView rootView;

  private UiPersonalItemFlowRemarkHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemFlowRemarkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the TextView itself is returned; a null parent must not be paired
    // with attachToParent true.
    View root = inflater.inflate(R.layout.ui_personal_item_flow_remark_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkHeaderBinding bind(@NonNull View rootView) {
    // Explicit guard, since no child lookup would otherwise fail first on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the passed view is not a TextView.
    return new UiPersonalItemFlowRemarkHeaderBinding((TextView) rootView);
  }
}
