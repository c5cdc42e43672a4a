/*
 * Binds the layout_detail_device_info layout, a LinearLayout root holding power and signal rows
 * with their icons and two text views. inflate builds the tree and hands it to bind. bind finds
 * seven children by id in a labeled block, breaks out to throw on the first one absent, and builds
 * the binding only when all are present. layoutDeviceInfo is not looked up: it is the root, so it
 * and getRoot return the same object.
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

/**
 * 云朋详情内容区.
 */
public final class LayoutDetailDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPowerInfo;

  @NonNull
  public final ImageView imgSignalInfo;

  /**
   * Same object as rootView; changing its visibility or layout params affects the whole inflated
   * tree.
   */
  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final LinearLayout layoutSignPower;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llSignal;

  @NonNull
  public final TextView tvConnectedStatus;

  @NonNull
  public final TextView tvPowerInfo;

  private LayoutDetailDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPowerInfo, @NonNull ImageView imgSignalInfo,
      @NonNull LinearLayout layoutDeviceInfo, @NonNull LinearLayout layoutSignPower,
      @NonNull LinearLayout llPower, @NonNull LinearLayout llSignal,
      @NonNull TextView tvConnectedStatus, @NonNull TextView tvPowerInfo) {
    this.rootView = rootView;
    this.imgPowerInfo = imgPowerInfo;
    this.imgSignalInfo = imgSignalInfo;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutSignPower = layoutSignPower;
    this.llPower = llPower;
    this.llSignal = llSignal;
    this.tvConnectedStatus = tvConnectedStatus;
    this.tvPowerInfo = tvPowerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while addView below
    // decides attachment; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDeviceInfoBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.img_power_info;
      ImageView imgPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerInfo == null) {
        break missingId;
      }

      id = R.id.img_signal_info;
      ImageView imgSignalInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgSignalInfo == null) {
        break missingId;
      }

      // Taken by cast, not by id, so this step never breaks out, and id keeps the value from
      // img_signal_info until layout_sign_power is assigned.
      LinearLayout layoutDeviceInfo = (LinearLayout) rootView;

      id = R.id.layout_sign_power;
      LinearLayout layoutSignPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignPower == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.ll_signal;
      LinearLayout llSignal = ViewBindings.findChildViewById(rootView, id);
      if (llSignal == null) {
        break missingId;
      }

      id = R.id.tv_connected_status;
      TextView tvConnectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedStatus == null) {
        break missingId;
      }

      id = R.id.tv_power_info;
      TextView tvPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerInfo == null) {
        break missingId;
      }

      // All seven looked-up views are non-null here; the root is cast to LinearLayout again, so a
      // layout with another root type throws ClassCastException.
      return new LayoutDetailDeviceInfoBinding((LinearLayout) rootView, imgPowerInfo, imgSignalInfo,
          layoutDeviceInfo, layoutSignPower, llPower, llSignal, tvConnectedStatus, tvPowerInfo);
    }
    // Example: if img_power_info and img_signal_info are found but layout_sign_power is missing,
    // the break happens with id set to R.id.layout_sign_power, and that id's resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
