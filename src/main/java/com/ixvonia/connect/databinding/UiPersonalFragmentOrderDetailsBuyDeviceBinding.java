/*
 * Binds a layout with no child views of interest: it keeps only its LinearLayout root, so bind
 * does no lookups and simply wraps the view it is given.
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

public final class UiPersonalFragmentOrderDetailsBuyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiPersonalFragmentOrderDetailsBuyDeviceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsBuyDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsBuyDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_personal_fragment_order_details_buy_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsBuyDeviceBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a LinearLayout fails this cast with ClassCastException.
    return new UiPersonalFragmentOrderDetailsBuyDeviceBinding((LinearLayout) rootView);
  }
}
