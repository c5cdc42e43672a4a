/*
 * Wraps the layout_base_detail_connect_card layout in a holder of 28 typed child views plus the
 * ConstraintLayout root. The inflate overloads build the tree and hand its root to bind. bind
 * finds every child by id in a fixed order and stops at the first one that is absent; otherwise it
 * passes all of them to the private constructor. No child field aliases the root: llConnectCard
 * and the five fl_ containers are all found below it. The holder is immutable, so a new tree needs
 * a new bind.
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

public final class LayoutBaseDetailConnectCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flChannelSatellite, flChannelSim, flChannelSimCloud, flChannelWifi and flConnectedDevice are
   * typed ConstraintLayout, so each matching XML element must be one. Another view class with that
   * id causes ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout flChannelSatellite;

  @NonNull
  public final ConstraintLayout flChannelSim;

  @NonNull
  public final ConstraintLayout flChannelSimCloud;

  @NonNull
  public final ConstraintLayout flChannelWifi;

  @NonNull
  public final ConstraintLayout flConnectedDevice;

  /**
   * The thirteen ImageView fields accept any ImageView subclass at their ids, since the assignment
   * in bind only checks for that type.
   */
  @NonNull
  public final ImageView ivAnimLine1;

  @NonNull
  public final ImageView ivAnimLine2;

  @NonNull
  public final ImageView ivCloudNetwork;

  @NonNull
  public final ImageView ivConnectedSymbol;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivHotspotSignal;

  @NonNull
  public final ImageView ivSatelliteNetwork;

  @NonNull
  public final ImageView ivSatelliteNetworkSignalDot;

  @NonNull
  public final ImageView ivSimCloudNetworkSignalDot;

  @NonNull
  public final ImageView ivSimNetwork;

  @NonNull
  public final ImageView ivSimNetworkSignalDot;

  @NonNull
  public final ImageView ivWifiNetwork;

  @NonNull
  public final ImageView ivWifiNetworkSignalDot;

  /**
   * lineConnect and lineHotStop, like viewDeviceCenter and viewDotRight, are typed as plain View.
   * Their elements may be of any view class, and callers get only View methods without a cast.
   */
  @NonNull
  public final View lineConnect;

  @NonNull
  public final View lineHotStop;

  /**
   * Found by id among the root's descendants, so it is a different object from getRoot() even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout llConnectCard;

  /**
   * tvCardConnectedCount and the four signal-level fields are TextViews, so any TextView subclass
   * in the layout, such as a Button, still binds.
   */
  @NonNull
  public final TextView tvCardConnectedCount;

  @NonNull
  public final TextView tvCloudNetworkSignalLevel;

  @NonNull
  public final TextView tvSatelliteNetworkSignalLevel;

  @NonNull
  public final TextView tvSimNetworkSignalLevel;

  @NonNull
  public final TextView tvWifiNetworkSignalLevel;

  @NonNull
  public final View viewDeviceCenter;

  @NonNull
  public final View viewDotRight;

  /**
   * Twenty-eight of the twenty-nine parameters are children, and many share a type: thirteen
   * ImageViews, six ConstraintLayouts besides the root, five TextViews and four Views. The
   * argument order in bind must therefore match this list exactly; a swap compiles yet wires the
   * wrong views.
   */
  private LayoutBaseDetailConnectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flChannelSatellite, @NonNull ConstraintLayout flChannelSim,
      @NonNull ConstraintLayout flChannelSimCloud, @NonNull ConstraintLayout flChannelWifi,
      @NonNull ConstraintLayout flConnectedDevice, @NonNull ImageView ivAnimLine1,
      @NonNull ImageView ivAnimLine2, @NonNull ImageView ivCloudNetwork,
      @NonNull ImageView ivConnectedSymbol, @NonNull ImageView ivDevice,
      @NonNull ImageView ivHotspotSignal, @NonNull ImageView ivSatelliteNetwork,
      @NonNull ImageView ivSatelliteNetworkSignalDot,
      @NonNull ImageView ivSimCloudNetworkSignalDot, @NonNull ImageView ivSimNetwork,
      @NonNull ImageView ivSimNetworkSignalDot, @NonNull ImageView ivWifiNetwork,
      @NonNull ImageView ivWifiNetworkSignalDot, @NonNull View lineConnect,
      @NonNull View lineHotStop, @NonNull ConstraintLayout llConnectCard,
      @NonNull TextView tvCardConnectedCount, @NonNull TextView tvCloudNetworkSignalLevel,
      @NonNull TextView tvSatelliteNetworkSignalLevel, @NonNull TextView tvSimNetworkSignalLevel,
      @NonNull TextView tvWifiNetworkSignalLevel, @NonNull View viewDeviceCenter,
      @NonNull View viewDotRight) {
    this.rootView = rootView;
    this.flChannelSatellite = flChannelSatellite;
    this.flChannelSim = flChannelSim;
    this.flChannelSimCloud = flChannelSimCloud;
    this.flChannelWifi = flChannelWifi;
    this.flConnectedDevice = flConnectedDevice;
    this.ivAnimLine1 = ivAnimLine1;
    this.ivAnimLine2 = ivAnimLine2;
    this.ivCloudNetwork = ivCloudNetwork;
    this.ivConnectedSymbol = ivConnectedSymbol;
    this.ivDevice = ivDevice;
    this.ivHotspotSignal = ivHotspotSignal;
    this.ivSatelliteNetwork = ivSatelliteNetwork;
    this.ivSatelliteNetworkSignalDot = ivSatelliteNetworkSignalDot;
    this.ivSimCloudNetworkSignalDot = ivSimCloudNetworkSignalDot;
    this.ivSimNetwork = ivSimNetwork;
    this.ivSimNetworkSignalDot = ivSimNetworkSignalDot;
    this.ivWifiNetwork = ivWifiNetwork;
    this.ivWifiNetworkSignalDot = ivWifiNetworkSignalDot;
    this.lineConnect = lineConnect;
    this.lineHotStop = lineHotStop;
    this.llConnectCard = llConnectCard;
    this.tvCardConnectedCount = tvCardConnectedCount;
    this.tvCloudNetworkSignalLevel = tvCloudNetworkSignalLevel;
    this.tvSatelliteNetworkSignalLevel = tvSatelliteNetworkSignalLevel;
    this.tvSimNetworkSignalLevel = tvSimNetworkSignalLevel;
    this.tvWifiNetworkSignalLevel = tvWifiNetworkSignalLevel;
    this.viewDeviceCenter = viewDeviceCenter;
    this.viewDotRight = viewDotRight;
  }

  /**
   * Returns the same root given to bind; the cast there is what lets this promise a
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseDetailConnectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree with no parent, so the root's layout_ attributes are not turned
    // into layout params until some parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseDetailConnectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the card root rather than the parent.
    // Attaching, if asked, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_detail_connect_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseDetailConnectCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      // Lookups run in the order listed, so when several views are absent the error always names
      // the earliest, for example fl_channel_satellite before fl_channel_sim.
      id = R.id.fl_channel_satellite;
      ConstraintLayout flChannelSatellite = ViewBindings.findChildViewById(rootView, id);
      if (flChannelSatellite == null) {
        break missingId;
      }

      id = R.id.fl_channel_sim;
      ConstraintLayout flChannelSim = ViewBindings.findChildViewById(rootView, id);
      if (flChannelSim == null) {
        break missingId;
      }

      id = R.id.fl_channel_sim_cloud;
      ConstraintLayout flChannelSimCloud = ViewBindings.findChildViewById(rootView, id);
      if (flChannelSimCloud == null) {
        break missingId;
      }

      id = R.id.fl_channel_wifi;
      ConstraintLayout flChannelWifi = ViewBindings.findChildViewById(rootView, id);
      if (flChannelWifi == null) {
        break missingId;
      }

      id = R.id.fl_connected_device;
      ConstraintLayout flConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (flConnectedDevice == null) {
        break missingId;
      }

      // Each numbered id is checked on its own, so a layout with iv_anim_line1 but no
      // iv_anim_line2 passes this step and fails at the next one, naming iv_anim_line2.
      id = R.id.iv_anim_line1;
      ImageView ivAnimLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimLine1 == null) {
        break missingId;
      }

      id = R.id.iv_anim_line2;
      ImageView ivAnimLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimLine2 == null) {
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

      id = R.id.iv_satellite_network;
      ImageView ivSatelliteNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivSatelliteNetwork == null) {
        break missingId;
      }

      id = R.id.iv_satellite_network_signal_dot;
      ImageView ivSatelliteNetworkSignalDot = ViewBindings.findChildViewById(rootView, id);
      if (ivSatelliteNetworkSignalDot == null) {
        break missingId;
      }

      id = R.id.iv_sim_cloud_network_signal_dot;
      ImageView ivSimCloudNetworkSignalDot = ViewBindings.findChildViewById(rootView, id);
      if (ivSimCloudNetworkSignalDot == null) {
        break missingId;
      }

      id = R.id.iv_sim_network;
      ImageView ivSimNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivSimNetwork == null) {
        break missingId;
      }

      id = R.id.iv_sim_network_signal_dot;
      ImageView ivSimNetworkSignalDot = ViewBindings.findChildViewById(rootView, id);
      if (ivSimNetworkSignalDot == null) {
        break missingId;
      }

      id = R.id.iv_wifi_network;
      ImageView ivWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiNetwork == null) {
        break missingId;
      }

      id = R.id.iv_wifi_network_signal_dot;
      ImageView ivWifiNetworkSignalDot = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiNetworkSignalDot == null) {
        break missingId;
      }

      // Plain View lookups like this one cannot hit a ClassCastException, so only the absence of
      // line_connect stops the bind here.
      id = R.id.line_connect;
      View lineConnect = ViewBindings.findChildViewById(rootView, id);
      if (lineConnect == null) {
        break missingId;
      }

      id = R.id.line_hot_stop;
      View lineHotStop = ViewBindings.findChildViewById(rootView, id);
      if (lineHotStop == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so an id placed on the root element itself
      // would not be found and would be reported missing.
      id = R.id.ll_connect_card;
      ConstraintLayout llConnectCard = ViewBindings.findChildViewById(rootView, id);
      if (llConnectCard == null) {
        break missingId;
      }

      id = R.id.tv_card_connected_count;
      TextView tvCardConnectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardConnectedCount == null) {
        break missingId;
      }

      // The four signal-level text views are required like the rest, so the layout must define all
      // four ids.
      id = R.id.tv_cloud_network_signal_level;
      TextView tvCloudNetworkSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNetworkSignalLevel == null) {
        break missingId;
      }

      id = R.id.tv_satellite_network_signal_level;
      TextView tvSatelliteNetworkSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteNetworkSignalLevel == null) {
        break missingId;
      }

      id = R.id.tv_sim_network_signal_level;
      TextView tvSimNetworkSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNetworkSignalLevel == null) {
        break missingId;
      }

      id = R.id.tv_wifi_network_signal_level;
      TextView tvWifiNetworkSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNetworkSignalLevel == null) {
        break missingId;
      }

      id = R.id.view_device_center;
      View viewDeviceCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceCenter == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor below means all 28 children were found.
      id = R.id.view_dot_right;
      View viewDotRight = ViewBindings.findChildViewById(rootView, id);
      if (viewDotRight == null) {
        break missingId;
      }

      // The cast turns a root that is not a ConstraintLayout into a ClassCastException here, after
      // all lookups have succeeded.
      return new LayoutBaseDetailConnectCardBinding((ConstraintLayout) rootView,
          flChannelSatellite, flChannelSim, flChannelSimCloud, flChannelWifi, flConnectedDevice,
          ivAnimLine1, ivAnimLine2, ivCloudNetwork, ivConnectedSymbol, ivDevice, ivHotspotSignal,
          ivSatelliteNetwork, ivSatelliteNetworkSignalDot, ivSimCloudNetworkSignalDot,
          ivSimNetwork, ivSimNetworkSignalDot, ivWifiNetwork, ivWifiNetworkSignalDot, lineConnect,
          lineHotStop, llConnectCard, tvCardConnectedCount, tvCloudNetworkSignalLevel,
          tvSatelliteNetworkSignalLevel, tvSimNetworkSignalLevel, tvWifiNetworkSignalLevel,
          viewDeviceCenter, viewDotRight);
    }
    // With every other child present and view_dot_right absent, id still holds
    // R.id.view_dot_right. The message then ends in id/view_dot_right, taken from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
