/*
 * Wraps the layout_detail_device_display layout, which is a single RoundImageView with no
 * children. inflate creates it and bind returns a binding in which getRoot and imgDeviceType are
 * the same view, so there is no id to look up and no missing view to report.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;
import com.ixvonia.sdk.pet.view.RoundImageView;

public final class LayoutDetailDeviceDisplayBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView imgDeviceType;

  private LayoutDetailDeviceDisplayBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView imgDeviceType) {
    this.rootView = rootView;
    this.imgDeviceType = imgDeviceType;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDeviceDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDeviceDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_device_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDeviceDisplayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the root itself; a root that is not a RoundImageView fails this cast with
    // ClassCastException instead of a missing-view error.
    RoundImageView imgDeviceType = (RoundImageView) rootView;

    return new LayoutDetailDeviceDisplayBinding((RoundImageView) rootView, imgDeviceType);
  }
}
