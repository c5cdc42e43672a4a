/*
 * Exposes ten children of the item_tracker_device_info layout as final fields: a RoundImageView,
 * four ImageViews and five TextViews. inflate creates the view tree and hands its root to bind.
 * bind looks each child up by id in a fixed order and builds the binding only when all ten are
 * found. If any is absent it throws, naming the first one missing, so a caller never holds a
 * binding with a null field.
 */
package com.ixvonia.ui_tracker.databinding;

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

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class ItemTrackerDeviceInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its ConstraintLayout type, which is narrower than
   * the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAirplaneMode;

  /**
   * The lookup in bind is generic and the cast happens at assignment, so a view with id
   * iv_device_header that is not a RoundImageView throws ClassCastException there rather than
   * being reported as missing.
   */
  @NonNull
  public final RoundImageView ivDeviceHeader;

  @NonNull
  public final ImageView ivSignalStrength;

  @NonNull
  public final ImageView ivSignalType;

  @NonNull
  public final ImageView ivTrustWifi;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSafeStatus;

  @NonNull
  public final TextView tvTempDeviceAddress;

  private ItemTrackerDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAirplaneMode, @NonNull RoundImageView ivDeviceHeader,
      @NonNull ImageView ivSignalStrength, @NonNull ImageView ivSignalType,
      @NonNull ImageView ivTrustWifi, @NonNull TextView tvBattery,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName,
      @NonNull TextView tvSafeStatus, @NonNull TextView tvTempDeviceAddress) {
    this.rootView = rootView;
    this.ivAirplaneMode = ivAirplaneMode;
    this.ivDeviceHeader = ivDeviceHeader;
    this.ivSignalStrength = ivSignalStrength;
    this.ivSignalType = ivSignalType;
    this.ivTrustWifi = ivTrustWifi;
    this.tvBattery = tvBattery;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvSafeStatus = tvSafeStatus;
    this.tvTempDeviceAddress = tvTempDeviceAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's own ConstraintLayout root, not the
    // parent, and the parent is only used for layout params. The add on the next lines happens
    // only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tracker_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerDeviceInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Each failed lookup breaks out of the block with id still holding the id just tried, skipping
    // the constructor call. For example, if tv_battery is absent, the five image views have
    // already been found, id equals R.id.tv_battery at the break, and the views after it are never
    // searched.
    missingId: {
      id = R.id.iv_airplane_mode;
      ImageView ivAirplaneMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAirplaneMode == null) {
        break missingId;
      }

      id = R.id.iv_device_header;
      RoundImageView ivDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceHeader == null) {
        break missingId;
      }

      id = R.id.iv_signal_strength;
      ImageView ivSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalStrength == null) {
        break missingId;
      }

      id = R.id.iv_signal_type;
      ImageView ivSignalType = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalType == null) {
        break missingId;
      }

      id = R.id.iv_trust_wifi;
      ImageView ivTrustWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustWifi == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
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

      id = R.id.tv_safe_status;
      TextView tvSafeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeStatus == null) {
        break missingId;
      }

      id = R.id.tv_temp_device_address;
      TextView tvTempDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDeviceAddress == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires that rootView be a
      // ConstraintLayout.
      return new ItemTrackerDeviceInfoBinding((ConstraintLayout) rootView, ivAirplaneMode,
          ivDeviceHeader, ivSignalStrength, ivSignalType, ivTrustWifi, tvBattery, tvDeviceAddress,
          tvDeviceName, tvSafeStatus, tvTempDeviceAddress);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // name such as one ending in id/tv_battery instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
