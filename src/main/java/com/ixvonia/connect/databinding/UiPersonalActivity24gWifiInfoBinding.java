/*
 * Holds direct references to the views of the ui_personal_activity_24g_wifi_info layout, a
 * LinearLayout root with seven required children found by id. The inflate overloads create the
 * tree and pass it to bind. bind alone decides whether an instance is made: it returns one only
 * when every id resolves and throws otherwise.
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

public final class UiPersonalActivity24gWifiInfoBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is typed LinearLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView imgScanQr;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final RelativeLayout layoutWifiInfo;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPwd;

  @NonNull
  public final View viewLine;

  /**
   * Only stores its arguments; all checking happens in bind before this runs.
   */
  private UiPersonalActivity24gWifiInfoBinding(@NonNull LinearLayout rootView,
      @NonNull View centerView, @NonNull ImageView imgScanQr, @NonNull ImageView ivWifi,
      @NonNull RelativeLayout layoutWifiInfo, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiPwd, @NonNull View viewLine) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.imgScanQr = imgScanQr;
    this.ivWifi = ivWifi;
    this.layoutWifiInfo = layoutWifiInfo;
    this.tvWifiName = tvWifiName;
    this.tvWifiPwd = tvWifiPwd;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivity24gWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivity24gWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here; the parent only shapes the root's layout params, and the view
    // is added by hand when attachToParent asks for it.
    View root = inflater.inflate(R.layout.ui_personal_activity_24g_wifi_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot work, since addView is called on the
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivity24gWifiInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups go in field order, from centerView to view_line, and the first failure ends the
    // block. If both iv_wifi and tv_wifi_pwd are absent, the error names iv_wifi.
    missingId: {
      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.img_scan_qr;
      ImageView imgScanQr = ViewBindings.findChildViewById(rootView, id);
      if (imgScanQr == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.layout_wifi_info;
      RelativeLayout layoutWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiInfo == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd;
      TextView tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwd == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new UiPersonalActivity24gWifiInfoBinding((LinearLayout) rootView, centerView, imgScanQr,
          ivWifi, layoutWifiInfo, tvWifiName, tvWifiPwd, viewLine);
    }
    // The readable resource name is fetched only on failure, from the id left by the last lookup
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
