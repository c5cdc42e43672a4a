/*
 * Wraps the VPN detail layout, a LinearLayout root holding status, sales, expiry and buy views, in
 * nine typed fields. inflate inflates the resource without attaching, attaches it on request, and
 * passes the root to bind. bind looks up eight children one after another in a labelled block and
 * takes the ninth field straight from the root. It builds the instance only when every lookup
 * succeeds; otherwise it throws with the name of the first missing id.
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

public final class LayoutDetailVpnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeVpnStatus;

  @NonNull
  public final ImageView ivVpnStatus;

  /**
   * Same object as rootView, not a child; bind assigns it from the cast root.
   */
  @NonNull
  public final LinearLayout layoutVpnStatus;

  @NonNull
  public final LinearLayout llVpnSales;

  @NonNull
  public final TextView openVpnStatus;

  @NonNull
  public final TextView tvCommonBuyVpn;

  @NonNull
  public final TextView tvExpiryTime;

  @NonNull
  public final TextView tvToBuyVpn;

  @NonNull
  public final TextView tvVpnStatus;

  /**
   * Private, so only bind, with every view already checked, can create an instance; argument order
   * matches the field order.
   */
  private LayoutDetailVpnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeVpnStatus, @NonNull ImageView ivVpnStatus,
      @NonNull LinearLayout layoutVpnStatus, @NonNull LinearLayout llVpnSales,
      @NonNull TextView openVpnStatus, @NonNull TextView tvCommonBuyVpn,
      @NonNull TextView tvExpiryTime, @NonNull TextView tvToBuyVpn, @NonNull TextView tvVpnStatus) {
    this.rootView = rootView;
    this.closeVpnStatus = closeVpnStatus;
    this.ivVpnStatus = ivVpnStatus;
    this.layoutVpnStatus = layoutVpnStatus;
    this.llVpnSales = llVpnSales;
    this.openVpnStatus = openVpnStatus;
    this.tvCommonBuyVpn = tvCommonBuyVpn;
    this.tvExpiryTime = tvExpiryTime;
    this.tvToBuyVpn = tvToBuyVpn;
    this.tvVpnStatus = tvVpnStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is done by the branch below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_detail_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVpnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id and breaks out on a null result, so only the first missing child is
    // reported. For example, if both ll_vpn_sales and tv_vpn_status were absent, the message would
    // name ll_vpn_sales because it is checked earlier.
    missingId: {
      TextView closeVpnStatus = ViewBindings.findChildViewById(rootView, R.id.close_vpn_status);
      if (closeVpnStatus == null) {
        id = R.id.close_vpn_status;
        break missingId;
      }

      ImageView ivVpnStatus = ViewBindings.findChildViewById(rootView, R.id.iv_vpn_status);
      if (ivVpnStatus == null) {
        id = R.id.iv_vpn_status;
        break missingId;
      }

      // This cast sits between two lookups but cannot break out; a root that is not a LinearLayout
      // throws ClassCastException here rather than reporting a missing id.
      LinearLayout layoutVpnStatus = (LinearLayout) rootView;

      LinearLayout llVpnSales = ViewBindings.findChildViewById(rootView, R.id.ll_vpn_sales);
      if (llVpnSales == null) {
        id = R.id.ll_vpn_sales;
        break missingId;
      }

      TextView openVpnStatus = ViewBindings.findChildViewById(rootView, R.id.open_vpn_status);
      if (openVpnStatus == null) {
        id = R.id.open_vpn_status;
        break missingId;
      }

      TextView tvCommonBuyVpn = ViewBindings.findChildViewById(rootView, R.id.tv_common_buy_vpn);
      if (tvCommonBuyVpn == null) {
        id = R.id.tv_common_buy_vpn;
        break missingId;
      }

      TextView tvExpiryTime = ViewBindings.findChildViewById(rootView, R.id.tv_expiryTime);
      if (tvExpiryTime == null) {
        id = R.id.tv_expiryTime;
        break missingId;
      }

      TextView tvToBuyVpn = ViewBindings.findChildViewById(rootView, R.id.tv_to_buy_vpn);
      if (tvToBuyVpn == null) {
        id = R.id.tv_to_buy_vpn;
        break missingId;
      }

      TextView tvVpnStatus = ViewBindings.findChildViewById(rootView, R.id.tv_vpn_status);
      if (tvVpnStatus == null) {
        id = R.id.tv_vpn_status;
        break missingId;
      }

      return new LayoutDetailVpnBinding((LinearLayout) rootView, closeVpnStatus, ivVpnStatus,
          layoutVpnStatus, llVpnSales, openVpnStatus, tvCommonBuyVpn, tvExpiryTime, tvToBuyVpn,
          tvVpnStatus);
    }
    // Runs only after a break, with id set to the missing child's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
