/*
 * Builds a typed holder for a LinearLayout-rooted layout holding a button, two EditText inputs,
 * two ImageButtons, an ImageView, a RelativeLayout, three text views and a plain View. The inflate
 * overloads create the view tree and delegate to bind. bind looks up all eleven children by id in
 * a fixed order and builds the holder only when every one is found. Otherwise it throws a
 * NullPointerException with the resource name of the first id that had no match.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * The private constructor is called only from bind, so each field is set once to a non-null view
 * from one inflated tree.
 */
public final class UiPersonalActivitySettingWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetPassword;

  /**
   * Declared as a plain View, so bind accepts any view class under centerView and callers get only
   * View methods on it.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final ImageView ivScanQr;

  @NonNull
  public final ImageButton ivShowEyes;

  @NonNull
  public final RelativeLayout layoutWifi;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWifi;

  /**
   * Its type is EditText despite the tv prefix, so the layout must declare an EditText or a
   * subclass under tv_wifi_name, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvWifiName;

  /**
   * Also an EditText. Its text is read as entered, and this holder applies no masking or
   * validation of its own.
   */
  @NonNull
  public final EditText tvWifiPwd;

  @NonNull
  public final TextView tvWifiPwdLabel;

  private UiPersonalActivitySettingWifiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetPassword, @NonNull View centerView, @NonNull ImageButton ivDelete,
      @NonNull ImageView ivScanQr, @NonNull ImageButton ivShowEyes,
      @NonNull RelativeLayout layoutWifi, @NonNull TextView tvTip, @NonNull TextView tvWifi,
      @NonNull EditText tvWifiName, @NonNull EditText tvWifiPwd, @NonNull TextView tvWifiPwdLabel) {
    this.rootView = rootView;
    this.btnSetPassword = btnSetPassword;
    this.centerView = centerView;
    this.ivDelete = ivDelete;
    this.ivScanQr = ivScanQr;
    this.ivShowEyes = ivShowEyes;
    this.layoutWifi = layoutWifi;
    this.tvTip = tvTip;
    this.tvWifi = tvWifi;
    this.tvWifiName = tvWifiName;
    this.tvWifiPwd = tvWifiPwd;
    this.tvWifiPwdLabel = tvWifiPwdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivitySettingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivitySettingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind casts to
    // LinearLayout; attaching is handled separately below.
    View root = inflater.inflate(R.layout.ui_personal_activity_setting_wifi, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on the
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivitySettingWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Leaving this block by break is the only way to reach the throw, so the return inside it runs
    // only when all eleven lookups succeed.
    missingId: {
      // These R.id names mirror the layout's android:id values, so this camel-case id and the
      // snake-case ids below must each match the layout exactly.
      id = R.id.btnSetPassword;
      Button btnSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_scan_qr;
      ImageView ivScanQr = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQr == null) {
        break missingId;
      }

      id = R.id.iv_show_eyes;
      ImageButton ivShowEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivShowEyes == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      RelativeLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      EditText tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd;
      EditText tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwd == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd_label;
      TextView tvWifiPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwdLabel == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root of another type
      // fails here with ClassCastException.
      return new UiPersonalActivitySettingWifiBinding((LinearLayout) rootView, btnSetPassword,
          centerView, ivDelete, ivScanQr, ivShowEyes, layoutWifi, tvTip, tvWifi, tvWifiName,
          tvWifiPwd, tvWifiPwdLabel);
    }
    // Example: if iv_scan_qr is absent, the first three lookups succeed and the fourth breaks, so
    // the message ends with a name of the form package:id/iv_scan_qr; later missing views are not
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
