/*
 * Wraps the ui_personal_item_flow_remark_footer layout, which exposes only its LinearLayout root
 * and no child views. Both inflate overloads end in bind, which null-checks the view and casts it.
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

public final class UiPersonalItemFlowRemarkFooterBinding implements ViewBinding {
  /**
   * The only view exposed; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  private UiPersonalItemFlowRemarkFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemFlowRemarkFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.ui_personal_item_flow_remark_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkFooterBinding bind(@NonNull View rootView) {
    // With no child lookups in this layout, this is the only check that bind makes before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the passed root is not a LinearLayout.
    return new UiPersonalItemFlowRemarkFooterBinding((LinearLayout) rootView);
  }
}
