/*
 * Builds a typed holder for a FrameLayout-rooted layout: two clickable LinearLayouts, image views,
 * text views, a WaveView, and two included sub-layouts that are exposed as their own binding
 * objects. inflate creates the view tree and passes its root to bind. bind finds each required
 * child by id in a fixed order and wraps the two included views with their own bind methods. It
 * constructs the holder only when every lookup succeeds; the first absent id stops the search and
 * is reported by its resource name in a NullPointerException.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.sdk.pet.view.animation.WaveView;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * and refers to a view in the same inflated tree.
 */
public final class UiPersonalActivitySearchDeviceBinding implements ViewBinding {
  /**
   * The same view that inflate produced; getRoot returns it typed as FrameLayout, matching the
   * cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnPosition;

  @NonNull
  public final LinearLayout btnRingtone;

  @NonNull
  public final FrameLayout flRingtone;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final ImageView ivTagDevice;

  /**
   * Holds a nested binding rather than a View; it is built in bind from the view found under
   * R.id.layout_ble_un_connected, and callers reach the included layout's views through its
   * fields.
   */
  @NonNull
  public final UiPersonalTipBleReconnectBinding layoutBleUnConnected;

  /**
   * Also a nested binding, built from the view found under R.id.layout_location_permission_tips.
   */
  @NonNull
  public final UiPersonalLayoutPositionPermissionBinding layoutLocationPermissionTips;

  @NonNull
  public final TextView tvCommonConnectBluetooth;

  @NonNull
  public final TextView tvCommonStatus;

  @NonNull
  public final TextView tvHotspotSleepTitle;

  @NonNull
  public final TextView tvHowFindPhone;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvRemindBody1;

  @NonNull
  public final TextView tvRemindBody2;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextView tvRingtoneContext;

  /**
   * Typed as the custom WaveView, so the layout must declare that class, or a subclass of it,
   * under wv_ringtone.
   */
  @NonNull
  public final WaveView wvRingtone;

  private UiPersonalActivitySearchDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnPosition, @NonNull LinearLayout btnRingtone,
      @NonNull FrameLayout flRingtone, @NonNull ImageView ivPosition, @NonNull ImageView ivRing,
      @NonNull ImageView ivTagDevice, @NonNull UiPersonalTipBleReconnectBinding layoutBleUnConnected,
      @NonNull UiPersonalLayoutPositionPermissionBinding layoutLocationPermissionTips,
      @NonNull TextView tvCommonConnectBluetooth, @NonNull TextView tvCommonStatus,
      @NonNull TextView tvHotspotSleepTitle, @NonNull TextView tvHowFindPhone,
      @NonNull TextView tvPositionTitle, @NonNull TextView tvRemindBody1,
      @NonNull TextView tvRemindBody2, @NonNull TextView tvRemindTitle,
      @NonNull TextView tvRingtoneContext, @NonNull WaveView wvRingtone) {
    this.rootView = rootView;
    this.btnPosition = btnPosition;
    this.btnRingtone = btnRingtone;
    this.flRingtone = flRingtone;
    this.ivPosition = ivPosition;
    this.ivRing = ivRing;
    this.ivTagDevice = ivTagDevice;
    this.layoutBleUnConnected = layoutBleUnConnected;
    this.layoutLocationPermissionTips = layoutLocationPermissionTips;
    this.tvCommonConnectBluetooth = tvCommonConnectBluetooth;
    this.tvCommonStatus = tvCommonStatus;
    this.tvHotspotSleepTitle = tvHotspotSleepTitle;
    this.tvHowFindPhone = tvHowFindPhone;
    this.tvPositionTitle = tvPositionTitle;
    this.tvRemindBody1 = tvRemindBody1;
    this.tvRemindBody2 = tvRemindBody2;
    this.tvRemindTitle = tvRemindTitle;
    this.tvRingtoneContext = tvRingtoneContext;
    this.wvRingtone = wvRingtone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the new root rather than the parent, which
    // bind needs; the parent is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.ui_personal_activity_search_device, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A lookup that returns null breaks out with id still holding that lookup's id; the return
    // inside the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.btn_position;
      LinearLayout btnPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.btn_ringtone;
      LinearLayout btnRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnRingtone == null) {
        break missingId;
      }

      id = R.id.fl_ringtone;
      FrameLayout flRingtone = ViewBindings.findChildViewById(rootView, id);
      if (flRingtone == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.iv_tag_device;
      ImageView ivTagDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivTagDevice == null) {
        break missingId;
      }

      id = R.id.layout_ble_un_connected;
      // Found as a plain View because only its presence is checked here; the nested binding
      // created next gives typed access to its contents.
      View layoutBleUnConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleUnConnected == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the found view. An
      // exception thrown inside that bind leaves this method directly instead of going through the
      // missing-id message below.
      UiPersonalTipBleReconnectBinding binding_layoutBleUnConnected = UiPersonalTipBleReconnectBinding.bind(layoutBleUnConnected);

      id = R.id.layout_location_permission_tips;
      View layoutLocationPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionTips == null) {
        break missingId;
      }
      // Built the same way as the reconnect binding above, but from the location-permission
      // include.
      UiPersonalLayoutPositionPermissionBinding binding_layoutLocationPermissionTips = UiPersonalLayoutPositionPermissionBinding.bind(layoutLocationPermissionTips);

      id = R.id.tv_common_connect_bluetooth;
      TextView tvCommonConnectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonConnectBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_common_status;
      TextView tvCommonStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonStatus == null) {
        break missingId;
      }

      id = R.id.tv_hotspot_sleep_title;
      TextView tvHotspotSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotSleepTitle == null) {
        break missingId;
      }

      id = R.id.tv_how_find_phone;
      TextView tvHowFindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHowFindPhone == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_remind_body_1;
      TextView tvRemindBody1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBody1 == null) {
        break missingId;
      }

      id = R.id.tv_remind_body_2;
      TextView tvRemindBody2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBody2 == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_ringtone_context;
      TextView tvRingtoneContext = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtoneContext == null) {
        break missingId;
      }

      id = R.id.wv_ringtone;
      // findChildViewById is generic, so the view is cast to WaveView at this assignment. A view
      // of another class under this id throws ClassCastException here and does not take the
      // missing-id path.
      WaveView wvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (wvRingtone == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups succeed, so a root of another type
      // fails here and not with the missing-id message.
      return new UiPersonalActivitySearchDeviceBinding((FrameLayout) rootView, btnPosition,
          btnRingtone, flRingtone, ivPosition, ivRing, ivTagDevice, binding_layoutBleUnConnected,
          binding_layoutLocationPermissionTips, tvCommonConnectBluetooth, tvCommonStatus,
          tvHotspotSleepTitle, tvHowFindPhone, tvPositionTitle, tvRemindBody1, tvRemindBody2,
          tvRemindTitle, tvRingtoneContext, wvRingtone);
    }
    // Example: if only tv_how_find_phone is absent, the first eleven lookups and both nested binds
    // succeed, the twelfth breaks, and the message ends with a name of the form
    // package:id/tv_how_find_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
