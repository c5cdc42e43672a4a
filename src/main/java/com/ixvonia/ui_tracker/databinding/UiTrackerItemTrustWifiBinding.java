/*
 * Binds the views of the trusted Wi-Fi list item layout to typed fields, so callers avoid repeated
 * lookups. inflate creates the layout and hands its root to bind. bind looks up each of the five
 * child views by ID, checks that none is missing, and builds the binding. getRoot returns the
 * LinearLayout root for adding to a parent or a list.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class UiTrackerItemTrustWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final RelativeLayout rlTrustWifi;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private UiTrackerItemTrustWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDel, @NonNull ImageView ivWifiSignal,
      @NonNull RelativeLayout rlTrustWifi, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivWifiSignal = ivWifiSignal;
    this.rlTrustWifi = rlTrustWifi;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTrackerItemTrustWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTrackerItemTrustWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so the view
    // passed to bind is always the item's own root and never the parent; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_tracker_item_trust_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTrackerItemTrustWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a break leaves the labelled block the code
    // after it knows which view was absent. Lookups run in the order iv_del, iv_wifi_signal,
    // rl_trust_wifi, tv_address, tv_name, and the first missing one in that order is the one
    // reported.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.rl_trust_wifi;
      RelativeLayout rlTrustWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlTrustWifi == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type would throw
      // ClassCastException here.
      return new UiTrackerItemTrustWifiBinding((LinearLayout) rootView, ivDel, ivWifiSignal,
          rlTrustWifi, tvAddress, tvName);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
