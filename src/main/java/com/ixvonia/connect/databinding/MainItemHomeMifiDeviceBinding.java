/*
 * Gives typed, ready-made references to the views of the main_item_home_mifi_device layout, so
 * callers don't repeat id lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each required child by id and throws on the first one that is
 * absent. Otherwise it hands the root and all nineteen children to the private constructor. A
 * binding holds nothing but these final references, so it stays tied to the one view tree it was
 * built from.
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
import com.ixvonia.ui.common.view.device_card.widget.CircleImageView;

public final class MainItemHomeMifiDeviceBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reachable only through getRoot, which returns it already
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLimitSpeed;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivFlow;

  /**
   * Typed as the project's CircleImageView, so the view under iv_head must be that class or a
   * subclass. A plain ImageView there throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBuyServer;

  @NonNull
  public final TextView tvCurrentScene;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvLimitSpeed;

  @NonNull
  public final TextView tvLimitSpeedTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUtil;

  @NonNull
  public final TextView tvRealBuyServer;

  @NonNull
  public final TextView tvTrafficRate;

  /**
   * Held as a plain View, so a widget of any class under v_line binds.
   */
  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. That is why each
   * public field can be relied on as non-null for the binding's whole life.
   */
  private MainItemHomeMifiDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLimitSpeed,
      @NonNull ConstraintLayout clPrice, @NonNull ImageView ivBattery, @NonNull ImageView ivFlow,
      @NonNull CircleImageView ivHead, @NonNull TextView tvBattery, @NonNull TextView tvBuyServer,
      @NonNull TextView tvCurrentScene, @NonNull TextView tvFlow, @NonNull TextView tvLimitSpeed,
      @NonNull TextView tvLimitSpeedTip, @NonNull TextView tvName, @NonNull TextView tvOnline,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUtil, @NonNull TextView tvRealBuyServer,
      @NonNull TextView tvTrafficRate, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clLimitSpeed = clLimitSpeed;
    this.clPrice = clPrice;
    this.ivBattery = ivBattery;
    this.ivFlow = ivFlow;
    this.ivHead = ivHead;
    this.tvBattery = tvBattery;
    this.tvBuyServer = tvBuyServer;
    this.tvCurrentScene = tvCurrentScene;
    this.tvFlow = tvFlow;
    this.tvLimitSpeed = tvLimitSpeed;
    this.tvLimitSpeedTip = tvLimitSpeedTip;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvPrice = tvPrice;
    this.tvPriceUtil = tvPriceUtil;
    this.tvRealBuyServer = tvRealBuyServer;
    this.tvTrafficRate = tvTrafficRate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller must add it to a container itself.
   */
  @NonNull
  public static MainItemHomeMifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeMifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand. An attaching inflate would
    // return the parent instead of the layout's root, and bind needs the root. The parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.main_item_home_mifi_device, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeMifiDeviceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the code after the block can name it.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both tv_name
      // and tv_online were absent, the error would name only tv_name.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_limit_speed;
      ConstraintLayout clLimitSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clLimitSpeed == null) {
        break missingId;
      }

      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_flow;
      ImageView ivFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivFlow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_buy_server;
      TextView tvBuyServer = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyServer == null) {
        break missingId;
      }

      id = R.id.tv_current_scene;
      TextView tvCurrentScene = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScene == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_limit_speed;
      TextView tvLimitSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitSpeed == null) {
        break missingId;
      }

      id = R.id.tv_limit_speed_tip;
      TextView tvLimitSpeedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitSpeedTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_util;
      TextView tvPriceUtil = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUtil == null) {
        break missingId;
      }

      id = R.id.tv_real_buy_server;
      TextView tvRealBuyServer = ViewBindings.findChildViewById(rootView, id);
      if (tvRealBuyServer == null) {
        break missingId;
      }

      id = R.id.tv_traffic_rate;
      TextView tvTrafficRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficRate == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A root that isn't a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new MainItemHomeMifiDeviceBinding((ConstraintLayout) rootView, clContent,
          clLimitSpeed, clPrice, ivBattery, ivFlow, ivHead, tvBattery, tvBuyServer,
          tvCurrentScene, tvFlow, tvLimitSpeed, tvLimitSpeedTip, tvName, tvOnline, tvPrice,
          tvPriceUtil, tvRealBuyServer, tvTrafficRate, vLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the error names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
