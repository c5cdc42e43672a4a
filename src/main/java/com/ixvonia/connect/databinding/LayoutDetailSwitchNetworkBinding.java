/*
 * Wraps the switch-network detail layout: a RelativeLayout root with a required SIM-manage icon
 * and label. inflate inflates the resource detached, optionally attaches it, and calls bind. bind
 * resolves both children or throws, before the private constructor stores them.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutDetailSwitchNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSimManage;

  @NonNull
  public final TextView tvSimManage;

  private LayoutDetailSwitchNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSimManage, @NonNull TextView tvSimManage) {
    this.rootView = rootView;
    this.ivSimManage = ivSimManage;
    this.tvSimManage = tvSimManage;
  }

  /**
   * Returns the root typed as RelativeLayout, so callers can use that type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailSwitchNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailSwitchNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_switch_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailSwitchNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a child is missing and id names it; falling through to the
    // return means both were found. The icon is checked first, so it is the one reported when both
    // are absent.
    missingId: {
      ImageView ivSimManage = ViewBindings.findChildViewById(rootView, R.id.iv_sim_manage);
      if (ivSimManage == null) {
        id = R.id.iv_sim_manage;
        break missingId;
      }

      TextView tvSimManage = ViewBindings.findChildViewById(rootView, R.id.tv_sim_manage);
      if (tvSimManage == null) {
        id = R.id.tv_sim_manage;
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException before any
      // instance is made.
      return new LayoutDetailSwitchNetworkBinding((RelativeLayout) rootView, ivSimManage,
          tvSimManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
