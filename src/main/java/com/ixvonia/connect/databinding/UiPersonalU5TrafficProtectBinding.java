/*
 * Binds a traffic-protect layout whose LinearLayout root holds a FrameLayout, a Switch and three
 * text views. It uses the same traffic_switch id as UiPersonalTrafficProtectBinding but a
 * different layout resource. inflate builds the tree and passes it to bind. bind checks all five
 * children in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalU5TrafficProtectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBlackRoaming;

  @NonNull
  public final Switch trafficSwitch;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTraffic;

  private UiPersonalU5TrafficProtectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBlackRoaming, @NonNull Switch trafficSwitch,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTraffic) {
    this.rootView = rootView;
    this.flBlackRoaming = flBlackRoaming;
    this.trafficSwitch = trafficSwitch;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTraffic = tvTraffic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalU5TrafficProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalU5TrafficProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given. Adding the view requires a non-null parent and
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_u5_traffic_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalU5TrafficProtectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      id = R.id.fl_black_roaming;
      // Lookup order is fl_black_roaming, traffic_switch, tv_tips_1, tv_tips_2, tv_traffic. With
      // several views absent, only the first in this order is reported.
      FrameLayout flBlackRoaming = ViewBindings.findChildViewById(rootView, id);
      if (flBlackRoaming == null) {
        break missingId;
      }

      id = R.id.traffic_switch;
      // The cast to Switch happens on assignment, so a view with this id of another type fails
      // with ClassCastException.
      Switch trafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficSwitch == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_traffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      // tvTips1, tvTips2 and tvTraffic are all TextView, so swapping them here would compile; they
      // must follow the constructor's parameter order.
      return new UiPersonalU5TrafficProtectBinding((LinearLayout) rootView, flBlackRoaming,
          trafficSwitch, tvTips1, tvTips2, tvTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the frame layout and switch are found but tv_tips_1 is not, id holds
    // R.id.tv_tips_1 and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
