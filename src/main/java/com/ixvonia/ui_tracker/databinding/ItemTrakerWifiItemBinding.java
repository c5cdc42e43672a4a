/*
 * Binds the item_traker_wifi_item layout: one ImageView and one TextView are looked up by id. The
 * root ConstraintLayout appears twice, as the private root and as the public rootSceneSwitch
 * field. inflate feeds the new root to bind. bind throws on the first child it cannot find and
 * otherwise returns the binding.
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

import com.ixvonia.ui_tracker.R;

public final class ItemTrakerWifiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWifiSignal;

  /**
   * Holds the same object that getRoot returns; bind assigns it from rootView without any id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootSceneSwitch;

  @NonNull
  public final TextView tvWifiName;

  private ItemTrakerWifiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWifiSignal, @NonNull ConstraintLayout rootSceneSwitch,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiSignal = ivWifiSignal;
    this.rootSceneSwitch = rootSceneSwitch;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrakerWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrakerWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root itself because attach is false. The optional add that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_traker_wifi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrakerWifiItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException here. id still holds R.id.iv_wifi_signal, but the next step
      // overwrites it before any further break.
      ConstraintLayout rootSceneSwitch = (ConstraintLayout) rootView;

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new ItemTrakerWifiItemBinding((ConstraintLayout) rootView, ivWifiSignal,
          rootSceneSwitch, tvWifiName);
    }
    // Reached only after a break, with id set to R.id.iv_wifi_signal or R.id.tv_wifi_name,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
