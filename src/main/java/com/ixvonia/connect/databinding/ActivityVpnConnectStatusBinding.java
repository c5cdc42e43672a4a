/*
 * Binds the activity_vpn_connect_status layout, rooted in a LinearLayout, to sixteen child views:
 * three ImageViews, two LinearLayouts, one RelativeLayout and ten TextViews. The inflate methods
 * create the view tree and delegate to bind. bind resolves every id in field order and passes the
 * views to the private constructor only when none is missing. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final references to the live
 * views, fixed for the binding's life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ActivityVpnConnectStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivToBuyVpn;

  @NonNull
  public final ImageView ivVpnLog;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final RelativeLayout layoutExpiryTime;

  @NonNull
  public final TextView tvExpiryTime;

  /**
   * Bound to tv_expiry_time, a different id from tv_expiryTime behind tvExpiryTime, so the layout
   * must contain both views.
   */
  @NonNull
  public final TextView tvExpiryTime1;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToBuyVpn;

  @NonNull
  public final TextView tvVpnCloseStatus;

  @NonNull
  public final TextView tvVpnLog;

  @NonNull
  public final TextView tvVpnOpenStatus;

  @NonNull
  public final TextView tvVpnStatus;

  @NonNull
  public final TextView tvZone;

  /**
   * The argument order must match the field list, because many parameters share the TextView type
   * and a swap would still compile.
   */
  private ActivityVpnConnectStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull ImageView ivToBuyVpn,
      @NonNull ImageView ivVpnLog, @NonNull LinearLayout layoutArea,
      @NonNull LinearLayout layoutData, @NonNull RelativeLayout layoutExpiryTime,
      @NonNull TextView tvExpiryTime, @NonNull TextView tvExpiryTime1, @NonNull TextView tvProblem,
      @NonNull TextView tvTime, @NonNull TextView tvToBuyVpn, @NonNull TextView tvVpnCloseStatus,
      @NonNull TextView tvVpnLog, @NonNull TextView tvVpnOpenStatus, @NonNull TextView tvVpnStatus,
      @NonNull TextView tvZone) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.ivToBuyVpn = ivToBuyVpn;
    this.ivVpnLog = ivVpnLog;
    this.layoutArea = layoutArea;
    this.layoutData = layoutData;
    this.layoutExpiryTime = layoutExpiryTime;
    this.tvExpiryTime = tvExpiryTime;
    this.tvExpiryTime1 = tvExpiryTime1;
    this.tvProblem = tvProblem;
    this.tvTime = tvTime;
    this.tvToBuyVpn = tvToBuyVpn;
    this.tvVpnCloseStatus = tvVpnCloseStatus;
    this.tvVpnLog = tvVpnLog;
    this.tvVpnOpenStatus = tvVpnOpenStatus;
    this.tvVpnStatus = tvVpnStatus;
    this.tvZone = tvZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnConnectStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnConnectStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step. Attachment happens in the addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_vpn_connect_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnConnectStatusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Sixteen lookups run in field order, iv_status_icon through tv_zone. The first null stops the
    // sequence, so one missing view hides any that come after it.
    missingId: {
      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_buy_vpn;
      ImageView ivToBuyVpn = ViewBindings.findChildViewById(rootView, id);
      if (ivToBuyVpn == null) {
        break missingId;
      }

      id = R.id.iv_vpn_log;
      ImageView ivVpnLog = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnLog == null) {
        break missingId;
      }

      id = R.id.layout_area;
      LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // Ids differ only in case or underscores here and just below: layout_expiryTime,
      // tv_expiryTime and tv_expiry_time are separate resources.
      id = R.id.layout_expiryTime;
      RelativeLayout layoutExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiryTime == null) {
        break missingId;
      }

      id = R.id.tv_expiryTime;
      TextView tvExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTime == null) {
        break missingId;
      }

      // If only tv_expiry_time is absent, the error names tv_expiry_time, even though the field it
      // fills is tvExpiryTime1.
      id = R.id.tv_expiry_time;
      TextView tvExpiryTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTime1 == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_buy_vpn;
      TextView tvToBuyVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvToBuyVpn == null) {
        break missingId;
      }

      id = R.id.tv_vpn_close_status;
      TextView tvVpnCloseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnCloseStatus == null) {
        break missingId;
      }

      id = R.id.tv_vpn_log;
      TextView tvVpnLog = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnLog == null) {
        break missingId;
      }

      id = R.id.tv_vpn_open_status;
      TextView tvVpnOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_vpn_status;
      TextView tvVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnStatus == null) {
        break missingId;
      }

      id = R.id.tv_zone;
      TextView tvZone = ViewBindings.findChildViewById(rootView, id);
      if (tvZone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all sixteen
      // views were found.
      return new ActivityVpnConnectStatusBinding((LinearLayout) rootView, ivStatusIcon, ivToBuyVpn,
          ivVpnLog, layoutArea, layoutData, layoutExpiryTime, tvExpiryTime, tvExpiryTime1,
          tvProblem, tvTime, tvToBuyVpn, tvVpnCloseStatus, tvVpnLog, tvVpnOpenStatus, tvVpnStatus,
          tvZone);
    }
    // getResourceName returns package:type/entry, so a missing zone label produces a message
    // ending in id/tv_zone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
