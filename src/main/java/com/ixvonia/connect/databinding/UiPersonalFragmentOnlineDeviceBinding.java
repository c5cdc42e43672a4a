/*
 * Binds a layout whose FrameLayout root holds a list of online devices and a separate empty-state
 * group. bind finds the three children in order and constructs the instance only if all exist, and
 * both inflate overloads feed their freshly inflated root into bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentOnlineDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Empty-state container; both it and rvOnlineDevice are always bound, and nothing here switches
   * which one is visible.
   */
  @NonNull
  public final ConstraintLayout clNoOnlineDevice;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final RecyclerView rvOnlineDevice;

  private UiPersonalFragmentOnlineDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNoOnlineDevice, @NonNull ImageView ivNoDevice,
      @NonNull RecyclerView rvOnlineDevice) {
    this.rootView = rootView;
    this.clNoOnlineDevice = clNoOnlineDevice;
    this.ivNoDevice = ivNoDevice;
    this.rvOnlineDevice = rvOnlineDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentOnlineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentOnlineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and only added to parent when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_fragment_online_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentOnlineDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A missing child breaks out with id naming it; for instance, if only rv_online_device is
    // absent, the third lookup breaks and the exception names rv_online_device.
    missingId: {
      id = R.id.cl_no_online_device;
      ConstraintLayout clNoOnlineDevice = ViewBindings.findChildViewById(rootView, id);
      if (clNoOnlineDevice == null) {
        break missingId;
      }

      id = R.id.iv_no_device;
      ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.rv_online_device;
      RecyclerView rvOnlineDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineDevice == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new UiPersonalFragmentOnlineDeviceBinding((FrameLayout) rootView, clNoOnlineDevice,
          ivNoDevice, rvOnlineDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
