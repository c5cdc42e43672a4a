/*
 * Wraps the item_new_maps_device layout in a holder of nine typed views: eight children found by
 * id, plus the root, which is also exposed as llDeviceItem. inflate creates the tree and calls
 * bind. bind checks each required child in a fixed order and stops at the first absent one;
 * otherwise it passes everything to the private constructor in positional order.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.sdk.pet.view.RoundImageView;

public final class ItemNewMapsDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundImageView, so the element with id iv_device_icon must be that class or a
   * subclass. A plain ImageView there makes the assignment in bind throw ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final RoundImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDeviceNavigation;

  @NonNull
  public final ImageView ivFamilyGroup;

  @NonNull
  public final ImageView ivStatusLoading;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout llDeviceItem;

  @NonNull
  public final TextView tvAddressUpdateTime;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  /**
   * Parameters are positional and several share a type (three ImageViews, four TextViews), so
   * swapping two arguments in bind still compiles but wires the wrong views.
   */
  private ItemNewMapsDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivDeviceIcon, @NonNull ImageView ivDeviceNavigation,
      @NonNull ImageView ivFamilyGroup, @NonNull ImageView ivStatusLoading,
      @NonNull ConstraintLayout llDeviceItem, @NonNull TextView tvAddressUpdateTime,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceNavigation = ivDeviceNavigation;
    this.ivFamilyGroup = ivFamilyGroup;
    this.ivStatusLoading = ivStatusLoading;
    this.llDeviceItem = llDeviceItem;
    this.tvAddressUpdateTime = tvAddressUpdateTime;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMapsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMapsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root rather than the parent; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_new_maps_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMapsDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      id = R.id.iv_device_icon;
      RoundImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_navigation;
      ImageView ivDeviceNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNavigation == null) {
        break missingId;
      }

      id = R.id.iv_family_group;
      ImageView ivFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyGroup == null) {
        break missingId;
      }

      id = R.id.iv_status_loading;
      ImageView ivStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLoading == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never triggers the error path. At this point
      // id still holds iv_status_loading, which is harmless because no break comes before id is
      // reassigned.
      ConstraintLayout llDeviceItem = (ConstraintLayout) rootView;

      id = R.id.tv_address_update_time;
      TextView tvAddressUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      return new ItemNewMapsDeviceBinding((ConstraintLayout) rootView, ivDeviceIcon,
          ivDeviceNavigation, ivFamilyGroup, ivStatusLoading, llDeviceItem, tvAddressUpdateTime,
          tvDeviceAddress, tvDeviceName, tvDeviceState);
    }
    // Only the first absent child is reported. With both tv_device_name and tv_device_state
    // missing, the message names tv_device_name, and the other shows up only after that one is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
