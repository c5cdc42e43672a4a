/*
 * Binds the Wi-Fi info screen, whose root is a SmartRefreshLayout, to typed references for its
 * rows, switch, texts, list and two nested layouts. The inflate overloads inflate the layout and
 * delegate to bind. bind searches the root for fourteen ids in order and stops at the first one it
 * cannot find. Two of the found views are not stored directly but are wrapped in their own binding
 * classes. The root itself fills both the private rootView and the public refresh field.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.databinding.UiCommonEmptyLayoutBinding;

public final class UiPersonalActivityWifiInfoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flWifi6;

  /**
   * Holds a nested binding, not a raw View, so its inner views are reached through this object.
   */
  @NonNull
  public final UiCommonEmptyLayoutBinding hasNoData;

  @NonNull
  public final TextView hotspotAutoSleep;

  @NonNull
  public final ImageView ivDoubtWifi6;

  @NonNull
  public final ImageView ivHotspotAutoSleep;

  /**
   * Also a nested binding, built from the view found under ll_device_offline.
   */
  @NonNull
  public final UiCommonDeviceOfflineLayoutBinding llDeviceOffline;

  @NonNull
  public final LinearLayout llHasData;

  @NonNull
  public final RelativeLayout llHotspotAutoSleep;

  /**
   * Set to the same object as rootView, so refresh and getRoot() return one instance.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlWifi6;

  @NonNull
  public final RecyclerView rvWifiInfo;

  @NonNull
  public final Switch stWifi6;

  @NonNull
  public final TextView tvHotspotAutoSleep;

  @NonNull
  public final TextView tvWifi6;

  @NonNull
  public final TextView tvWifi6Tips;

  private UiPersonalActivityWifiInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout flWifi6, @NonNull UiCommonEmptyLayoutBinding hasNoData,
      @NonNull TextView hotspotAutoSleep, @NonNull ImageView ivDoubtWifi6,
      @NonNull ImageView ivHotspotAutoSleep,
      @NonNull UiCommonDeviceOfflineLayoutBinding llDeviceOffline,
      @NonNull LinearLayout llHasData, @NonNull RelativeLayout llHotspotAutoSleep,
      @NonNull SmartRefreshLayout refresh, @NonNull RelativeLayout rlWifi6,
      @NonNull RecyclerView rvWifiInfo, @NonNull Switch stWifi6,
      @NonNull TextView tvHotspotAutoSleep, @NonNull TextView tvWifi6,
      @NonNull TextView tvWifi6Tips) {
    this.rootView = rootView;
    this.flWifi6 = flWifi6;
    this.hasNoData = hasNoData;
    this.hotspotAutoSleep = hotspotAutoSleep;
    this.ivDoubtWifi6 = ivDoubtWifi6;
    this.ivHotspotAutoSleep = ivHotspotAutoSleep;
    this.llDeviceOffline = llDeviceOffline;
    this.llHasData = llHasData;
    this.llHotspotAutoSleep = llHotspotAutoSleep;
    this.refresh = refresh;
    this.rlWifi6 = rlWifi6;
    this.rvWifiInfo = rvWifiInfo;
    this.stWifi6 = stWifi6;
    this.tvHotspotAutoSleep = tvHotspotAutoSleep;
    this.tvWifi6 = tvWifi6;
    this.tvWifi6Tips = tvWifi6Tips;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params, and
    // attachToRoot stays false so bind runs on the root view rather than the parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_wifi_info, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityWifiInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, and id is updated before each one, so the thrown
      // message names the first absent view in this sequence, not every absent view.
      id = R.id.fl_wifi_6;
      FrameLayout flWifi6 = ViewBindings.findChildViewById(rootView, id);
      if (flWifi6 == null) {
        break missingId;
      }

      id = R.id.has_no_data;
      // Typed as plain View because it is only used to build the nested binding below.
      View hasNoData = ViewBindings.findChildViewById(rootView, id);
      if (hasNoData == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested bind runs before any later id
      // in this method is searched.
      UiCommonEmptyLayoutBinding binding_hasNoData = UiCommonEmptyLayoutBinding.bind(hasNoData);

      id = R.id.hotspot_auto_sleep;
      TextView hotspotAutoSleep = ViewBindings.findChildViewById(rootView, id);
      if (hotspotAutoSleep == null) {
        break missingId;
      }

      id = R.id.iv_doubt_wifi_6;
      ImageView ivDoubtWifi6 = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubtWifi6 == null) {
        break missingId;
      }

      id = R.id.iv_hotspot_auto_sleep;
      ImageView ivHotspotAutoSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivHotspotAutoSleep == null) {
        break missingId;
      }

      id = R.id.ll_device_offline;
      View llDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceOffline == null) {
        break missingId;
      }
      // Same pattern as has_no_data: the found view becomes the root of the included layout's
      // binding.
      UiCommonDeviceOfflineLayoutBinding binding_llDeviceOffline = UiCommonDeviceOfflineLayoutBinding.bind(llDeviceOffline);

      id = R.id.ll_has_data;
      LinearLayout llHasData = ViewBindings.findChildViewById(rootView, id);
      if (llHasData == null) {
        break missingId;
      }

      id = R.id.ll_hotspot_auto_sleep;
      RelativeLayout llHotspotAutoSleep = ViewBindings.findChildViewById(rootView, id);
      if (llHotspotAutoSleep == null) {
        break missingId;
      }

      // refresh is taken from the root itself, with no lookup or null check; a root of another
      // type throws ClassCastException here rather than the missing-view NullPointerException.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rl_wifi_6;
      RelativeLayout rlWifi6 = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi6 == null) {
        break missingId;
      }

      id = R.id.rv_wifi_info;
      RecyclerView rvWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiInfo == null) {
        break missingId;
      }

      id = R.id.st_wifi_6;
      Switch stWifi6 = ViewBindings.findChildViewById(rootView, id);
      if (stWifi6 == null) {
        break missingId;
      }

      id = R.id.tv_hotspot_auto_sleep;
      TextView tvHotspotAutoSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotAutoSleep == null) {
        break missingId;
      }

      id = R.id.tv_wifi_6;
      TextView tvWifi6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi6 == null) {
        break missingId;
      }

      id = R.id.tv_wifi_6_tips;
      TextView tvWifi6Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi6Tips == null) {
        break missingId;
      }

      // This cast repeats the one made for refresh, so both fields refer to the same root object.
      return new UiPersonalActivityWifiInfoBinding((SmartRefreshLayout) rootView, flWifi6,
          binding_hasNoData, hotspotAutoSleep, ivDoubtWifi6, ivHotspotAutoSleep,
          binding_llDeviceOffline, llHasData, llHotspotAutoSleep, refresh, rlWifi6, rvWifiInfo,
          stWifi6, tvHotspotAutoSleep, tvWifi6, tvWifi6Tips);
    }
    // Reached only through a break, when id is the id of the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
