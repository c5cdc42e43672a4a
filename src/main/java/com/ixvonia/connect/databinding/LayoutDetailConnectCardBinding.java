/*
 * Gives typed access to the twenty-three child views of the layout_detail_connect_card layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, which finds each child by
 * id, in field order, inside one labeled block. Only when every lookup succeeds does bind call the
 * private constructor; a failed lookup leaves the block and throws with that id's resource name.
 * None of the fields is the root itself, so every public field is a descendant of getRoot's view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * 云朋详情展示.
 */
public final class LayoutDetailConnectCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout, and is never
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic result of findChildViewById is cast to RelativeLayout when bind assigns it, so the
   * fl_connected_device view in the layout must be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout flConnectedDevice;

  @NonNull
  public final ImageView ivAnimCloud;

  @NonNull
  public final ImageView ivAnimHotspot;

  @NonNull
  public final ImageView ivAnimSim;

  @NonNull
  public final ImageView ivAnimWifi;

  /**
   * Each channel icon has a separate Dark field bound to its own id, so both views exist in the
   * tree together and are set independently.
   */
  @NonNull
  public final ImageView ivChannelSim;

  @NonNull
  public final ImageView ivChannelSimDark;

  @NonNull
  public final ImageView ivChannelWifi;

  @NonNull
  public final ImageView ivChannelWifiDark;

  @NonNull
  public final ImageView ivCloudNetwork;

  @NonNull
  public final ImageView ivConnectedSymbol;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivHotspotSignal;

  @NonNull
  public final ImageView ivSimNetwork;

  @NonNull
  public final ImageView ivWifiNetwork;

  /**
   * Declared as TextView, unlike the iv-prefixed image fields around it, so it takes text rather
   * than a drawable.
   */
  @NonNull
  public final TextView ivWifiNetworkSignalLevel;

  /**
   * Line views are typed as plain View, so only View-level calls are available on them without a
   * cast.
   */
  @NonNull
  public final View lineChannelCloud;

  @NonNull
  public final View lineChannelCloudDark;

  @NonNull
  public final View lineHotspot;

  /**
   * Bound as LinearLayout containers; every lookup in bind starts from the root, so a field
   * resolves the same whether or not its view sits inside one of these.
   */
  @NonNull
  public final LinearLayout llChannelCloudSim;

  @NonNull
  public final LinearLayout llChannelSim;

  @NonNull
  public final LinearLayout llChannelWifi;

  @NonNull
  public final TextView tvCardConnectedCount;

  /**
   * Private, so bind is the only way to create an instance; every argument reaching it has already
   * passed a null check there, which is why none is checked again.
   */
  private LayoutDetailConnectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flConnectedDevice, @NonNull ImageView ivAnimCloud,
      @NonNull ImageView ivAnimHotspot, @NonNull ImageView ivAnimSim, @NonNull ImageView ivAnimWifi,
      @NonNull ImageView ivChannelSim, @NonNull ImageView ivChannelSimDark,
      @NonNull ImageView ivChannelWifi, @NonNull ImageView ivChannelWifiDark,
      @NonNull ImageView ivCloudNetwork, @NonNull ImageView ivConnectedSymbol,
      @NonNull ImageView ivDevice, @NonNull ImageView ivHotspotSignal,
      @NonNull ImageView ivSimNetwork, @NonNull ImageView ivWifiNetwork,
      @NonNull TextView ivWifiNetworkSignalLevel, @NonNull View lineChannelCloud,
      @NonNull View lineChannelCloudDark, @NonNull View lineHotspot,
      @NonNull LinearLayout llChannelCloudSim, @NonNull LinearLayout llChannelSim,
      @NonNull LinearLayout llChannelWifi, @NonNull TextView tvCardConnectedCount) {
    this.rootView = rootView;
    this.flConnectedDevice = flConnectedDevice;
    this.ivAnimCloud = ivAnimCloud;
    this.ivAnimHotspot = ivAnimHotspot;
    this.ivAnimSim = ivAnimSim;
    this.ivAnimWifi = ivAnimWifi;
    this.ivChannelSim = ivChannelSim;
    this.ivChannelSimDark = ivChannelSimDark;
    this.ivChannelWifi = ivChannelWifi;
    this.ivChannelWifiDark = ivChannelWifiDark;
    this.ivCloudNetwork = ivCloudNetwork;
    this.ivConnectedSymbol = ivConnectedSymbol;
    this.ivDevice = ivDevice;
    this.ivHotspotSignal = ivHotspotSignal;
    this.ivSimNetwork = ivSimNetwork;
    this.ivWifiNetwork = ivWifiNetwork;
    this.ivWifiNetworkSignalLevel = ivWifiNetworkSignalLevel;
    this.lineChannelCloud = lineChannelCloud;
    this.lineChannelCloudDark = lineChannelCloudDark;
    this.lineHotspot = lineHotspot;
    this.llChannelCloudSim = llChannelCloudSim;
    this.llChannelSim = llChannelSim;
    this.llChannelWifi = llChannelWifi;
    this.tvCardConnectedCount = tvCardConnectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailConnectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailConnectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so it can supply layout params while this method
    // decides attachment itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_connect_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as rootView is a ConstraintLayout
   * that contains every one of these ids.
   */
  @NonNull
  public static LayoutDetailConnectCardBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.fl_connected_device;
      // findChildViewById returns null when no descendant carries the id; that null is the signal
      // to break out before the next lookup changes id.
      RelativeLayout flConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (flConnectedDevice == null) {
        break missingId;
      }

      id = R.id.iv_anim_cloud;
      ImageView ivAnimCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimCloud == null) {
        break missingId;
      }

      id = R.id.iv_anim_hotspot;
      ImageView ivAnimHotspot = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimHotspot == null) {
        break missingId;
      }

      id = R.id.iv_anim_sim;
      ImageView ivAnimSim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimSim == null) {
        break missingId;
      }

      id = R.id.iv_anim_wifi;
      ImageView ivAnimWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimWifi == null) {
        break missingId;
      }

      id = R.id.iv_channel_sim;
      ImageView ivChannelSim = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelSim == null) {
        break missingId;
      }

      id = R.id.iv_channel_sim_dark;
      ImageView ivChannelSimDark = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelSimDark == null) {
        break missingId;
      }

      id = R.id.iv_channel_wifi;
      ImageView ivChannelWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelWifi == null) {
        break missingId;
      }

      id = R.id.iv_channel_wifi_dark;
      ImageView ivChannelWifiDark = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelWifiDark == null) {
        break missingId;
      }

      id = R.id.iv_cloud_network;
      ImageView ivCloudNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudNetwork == null) {
        break missingId;
      }

      id = R.id.iv_connected_symbol;
      ImageView ivConnectedSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectedSymbol == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_hotspot_signal;
      ImageView ivHotspotSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivHotspotSignal == null) {
        break missingId;
      }

      id = R.id.iv_sim_network;
      ImageView ivSimNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivSimNetwork == null) {
        break missingId;
      }

      id = R.id.iv_wifi_network;
      ImageView ivWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiNetwork == null) {
        break missingId;
      }

      id = R.id.iv_wifi_network_signal_level;
      TextView ivWifiNetworkSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiNetworkSignalLevel == null) {
        break missingId;
      }

      id = R.id.line_channel_cloud;
      View lineChannelCloud = ViewBindings.findChildViewById(rootView, id);
      if (lineChannelCloud == null) {
        break missingId;
      }

      id = R.id.line_channel_cloud_dark;
      View lineChannelCloudDark = ViewBindings.findChildViewById(rootView, id);
      if (lineChannelCloudDark == null) {
        break missingId;
      }

      id = R.id.line_hotspot;
      View lineHotspot = ViewBindings.findChildViewById(rootView, id);
      if (lineHotspot == null) {
        break missingId;
      }

      id = R.id.ll_channel_cloud_sim;
      LinearLayout llChannelCloudSim = ViewBindings.findChildViewById(rootView, id);
      if (llChannelCloudSim == null) {
        break missingId;
      }

      id = R.id.ll_channel_sim;
      LinearLayout llChannelSim = ViewBindings.findChildViewById(rootView, id);
      if (llChannelSim == null) {
        break missingId;
      }

      id = R.id.ll_channel_wifi;
      LinearLayout llChannelWifi = ViewBindings.findChildViewById(rootView, id);
      if (llChannelWifi == null) {
        break missingId;
      }

      id = R.id.tv_card_connected_count;
      TextView tvCardConnectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardConnectedCount == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the return exits
      // bind, which is why the throw after the block runs only on failure.
      return new LayoutDetailConnectCardBinding((ConstraintLayout) rootView, flConnectedDevice,
          ivAnimCloud, ivAnimHotspot, ivAnimSim, ivAnimWifi, ivChannelSim, ivChannelSimDark,
          ivChannelWifi, ivChannelWifiDark, ivCloudNetwork, ivConnectedSymbol, ivDevice,
          ivHotspotSignal, ivSimNetwork, ivWifiNetwork, ivWifiNetworkSignalLevel, lineChannelCloud,
          lineChannelCloudDark, lineHotspot, llChannelCloudSim, llChannelSim, llChannelWifi,
          tvCardConnectedCount);
    }
    // id still holds the lookup that broke out. Example: if the first twelve views through
    // iv_device are found and iv_hotspot_signal is not, id equals R.id.iv_hotspot_signal, so the
    // message names that view and none of the ten later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
