/*
 * Wraps the views of the personal_ac_super_connect layout so callers reach them through typed
 * fields instead of repeated lookups. Both inflate overloads end in bind, and a caller can also
 * hand an already inflated root to bind directly. bind looks up fifteen child views by resource id
 * in field order. Only when every one is found does it call the private constructor, which just
 * stores the references. The root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_ac_super_connect. Every field is non-null once bind succeeds.
 */
public final class PersonalAcSuperConnectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl5g;

  @NonNull
  public final FrameLayout flNetworkPriority;

  @NonNull
  public final FrameLayout flWifiRelay;

  @NonNull
  public final ImageView ivSwitchCloudSim;

  @NonNull
  public final ImageView ivSwitchSim;

  @NonNull
  public final LinearLayout llConnectWifi;

  @NonNull
  public final RelativeLayout rlCloudSim;

  @NonNull
  public final RelativeLayout rlSim;

  /**
   * Typed as the platform Switch, so the view at sw_wifi_relay must be a Switch or a subclass. The
   * generic lookup result is cast on assignment in bind, so any other view type throws
   * ClassCastException there; the same holds for every field.
   */
  @NonNull
  public final Switch swWifiRelay;

  @NonNull
  public final TextView tv5gSwitchStatus;

  @NonNull
  public final TextView tvCloudSimState;

  @NonNull
  public final TextView tvConnectWifiDesc;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvNetworkPrioritySwitchStatus;

  @NonNull
  public final TextView tvSimState;

  /**
   * Only bind calls this, and only after every argument has been checked for null, so the
   * constructor does no checks of its own.
   */
  private PersonalAcSuperConnectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl5g,
      @NonNull FrameLayout flNetworkPriority, @NonNull FrameLayout flWifiRelay,
      @NonNull ImageView ivSwitchCloudSim, @NonNull ImageView ivSwitchSim,
      @NonNull LinearLayout llConnectWifi, @NonNull RelativeLayout rlCloudSim,
      @NonNull RelativeLayout rlSim, @NonNull Switch swWifiRelay,
      @NonNull TextView tv5gSwitchStatus, @NonNull TextView tvCloudSimState,
      @NonNull TextView tvConnectWifiDesc, @NonNull TextView tvGoodsCount,
      @NonNull TextView tvNetworkPrioritySwitchStatus, @NonNull TextView tvSimState) {
    this.rootView = rootView;
    this.fl5g = fl5g;
    this.flNetworkPriority = flNetworkPriority;
    this.flWifiRelay = flWifiRelay;
    this.ivSwitchCloudSim = ivSwitchCloudSim;
    this.ivSwitchSim = ivSwitchSim;
    this.llConnectWifi = llConnectWifi;
    this.rlCloudSim = rlCloudSim;
    this.rlSim = rlSim;
    this.swWifiRelay = swWifiRelay;
    this.tv5gSwitchStatus = tv5gSwitchStatus;
    this.tvCloudSimState = tvCloudSimState;
    this.tvConnectWifiDesc = tvConnectWifiDesc;
    this.tvGoodsCount = tvGoodsCount;
    this.tvNetworkPrioritySwitchStatus = tvNetworkPrioritySwitchStatus;
    this.tvSimState = tvSimState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, which is the view to show or add to a parent.
    return rootView;
  }

  @NonNull
  public static PersonalAcSuperConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form: with no parent, the root gets no parent-specific layout params, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcSuperConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the right type.
    // Attachment is deferred to the next step, so the inflater returns the root itself rather than
    // the parent, and bind receives the root.
    View root = inflater.inflate(R.layout.personal_ac_super_connect, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcSuperConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor. The block ends in a return, so control reaches the error path only through a
    // break.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // For example, if fl5g is absent, the error names fl5g and none of the later ids is checked.
      id = R.id.fl5g;
      FrameLayout fl5g = ViewBindings.findChildViewById(rootView, id);
      if (fl5g == null) {
        break missingId;
      }

      id = R.id.fl_network_priority;
      FrameLayout flNetworkPriority = ViewBindings.findChildViewById(rootView, id);
      if (flNetworkPriority == null) {
        break missingId;
      }

      id = R.id.fl_wifi_relay;
      FrameLayout flWifiRelay = ViewBindings.findChildViewById(rootView, id);
      if (flWifiRelay == null) {
        break missingId;
      }

      id = R.id.iv_switch_cloud_sim;
      ImageView ivSwitchCloudSim = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCloudSim == null) {
        break missingId;
      }

      id = R.id.iv_switch_sim;
      ImageView ivSwitchSim = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSim == null) {
        break missingId;
      }

      id = R.id.ll_connect_wifi;
      LinearLayout llConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (llConnectWifi == null) {
        break missingId;
      }

      id = R.id.rl_cloud_sim;
      RelativeLayout rlCloudSim = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudSim == null) {
        break missingId;
      }

      id = R.id.rl_sim;
      RelativeLayout rlSim = ViewBindings.findChildViewById(rootView, id);
      if (rlSim == null) {
        break missingId;
      }

      id = R.id.sw_wifi_relay;
      Switch swWifiRelay = ViewBindings.findChildViewById(rootView, id);
      if (swWifiRelay == null) {
        break missingId;
      }

      id = R.id.tv5g_switch_status;
      TextView tv5gSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tv5gSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_cloud_sim_state;
      TextView tvCloudSimState = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSimState == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi_desc;
      TextView tvConnectWifiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifiDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_network_priority_switch_status;
      TextView tvNetworkPrioritySwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkPrioritySwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_sim_state;
      TextView tvSimState = ViewBindings.findChildViewById(rootView, id);
      if (tvSimState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new PersonalAcSuperConnectBinding((LinearLayout) rootView, fl5g, flNetworkPriority,
          flWifiRelay, ivSwitchCloudSim, ivSwitchSim, llConnectWifi, rlCloudSim, rlSim, swWifiRelay,
          tv5gSwitchStatus, tvCloudSimState, tvConnectWifiDesc, tvGoodsCount,
          tvNetworkPrioritySwitchStatus, tvSimState);
    }
    // Turns the numeric id into its full resource name, so the exception message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
