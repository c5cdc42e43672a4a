/*
 * Binds item_maps_device, a LinearLayout row with three image views and three text views, to typed
 * fields, one lookup each. inflate creates the tree and calls bind. bind searches the children in
 * declaration order, takes the root itself for llDeviceItem, and throws, naming the first id not
 * found. A holder that was built has all seven view fields non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ItemMapsDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDeviceNavigation;

  @NonNull
  public final ImageView ivStatusLoading;

  /**
   * Refers to the same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout llDeviceItem;

  @NonNull
  public final TextView tvAddressUpdateTime;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so callers must go through bind and its null checks.
   */
  private ItemMapsDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceIcon,
      @NonNull ImageView ivDeviceNavigation, @NonNull ImageView ivStatusLoading,
      @NonNull LinearLayout llDeviceItem, @NonNull TextView tvAddressUpdateTime,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceNavigation = ivDeviceNavigation;
    this.ivStatusLoading = ivStatusLoading;
    this.llDeviceItem = llDeviceItem;
    this.tvAddressUpdateTime = tvAddressUpdateTime;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params while keeping
    // attachment in the explicit addView step; a true attachToParent needs a non-null parent
    // there.
    View root = inflater.inflate(R.layout.item_maps_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapsDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup is checked before the next, so only the first absent id is reported: with
      // iv_status_loading and tv_device_name both missing, the message names iv_status_loading.
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, R.id.iv_device_icon);
      if (ivDeviceIcon == null) {
        id = R.id.iv_device_icon;
        break missingId;
      }

      ImageView ivDeviceNavigation = ViewBindings.findChildViewById(rootView, R.id.iv_device_navigation);
      if (ivDeviceNavigation == null) {
        id = R.id.iv_device_navigation;
        break missingId;
      }

      ImageView ivStatusLoading = ViewBindings.findChildViewById(rootView, R.id.iv_status_loading);
      if (ivStatusLoading == null) {
        id = R.id.iv_status_loading;
        break missingId;
      }

      // Cast directly, not searched for, because findChildViewById looks only below the root. A
      // root that is not a LinearLayout throws ClassCastException here, before the text views are
      // looked up.
      LinearLayout llDeviceItem = (LinearLayout) rootView;

      // A view with this id that is not a TextView makes the assignment throw ClassCastException.
      TextView tvAddressUpdateTime = ViewBindings.findChildViewById(rootView, R.id.tv_address_update_time);
      if (tvAddressUpdateTime == null) {
        id = R.id.tv_address_update_time;
        break missingId;
      }

      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, R.id.tv_device_address);
      if (tvDeviceAddress == null) {
        id = R.id.tv_device_address;
        break missingId;
      }

      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
      if (tvDeviceName == null) {
        id = R.id.tv_device_name;
        break missingId;
      }

      // All six lookups have passed at this point, so every argument is non-null.
      return new ItemMapsDeviceBinding((LinearLayout) rootView, ivDeviceIcon, ivDeviceNavigation,
          ivStatusLoading, llDeviceItem, tvAddressUpdateTime, tvDeviceAddress, tvDeviceName);
    }
    // getResourceName gives a package:id/entry name, so the message names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
