/*
 * Gives typed access to thirteen views of gy_layout_edit_wifi. These are a Baidu MapView, a name
 * EditText, a FrameLayout map container, a back ImageButton, a wifi-select ImageView, lyRight, the
 * rl_phone_connected_wifi_info RelativeLayout, and six text views: address, cancel, ensure, phone
 * wifi name, phone wifi name use, and wifi title. The inflate overloads read the layout and pass
 * its root to bind. Bind looks up every id in a fixed order and either builds the holder or throws
 * a NullPointerException naming the first id not found.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

import com.baidu.mapapi.map.MapView;

/**
 * View binding for gy_layout_edit_wifi. Every field is non-null once bind succeeds.
 */
public final class GyLayoutEditWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The holder keeps only the reference and forwards no lifecycle calls to this map view.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flMapContainer;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivWifiSelect;

  @NonNull
  public final LinearLayout lyRight;

  /**
   * tvPhoneWifiName and tvPhoneWifiNameUse are looked up from the root, not from this layout, so
   * bind does not require them to sit inside it.
   */
  @NonNull
  public final RelativeLayout rlPhoneConnectedWifiInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvPhoneWifiName;

  @NonNull
  public final TextView tvPhoneWifiNameUse;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * Private: instances come only from bind, once all thirteen lookups have returned a view.
   */
  private GyLayoutEditWifiBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapView,
      @NonNull EditText etName, @NonNull FrameLayout flMapContainer, @NonNull ImageButton ivBack,
      @NonNull ImageView ivWifiSelect, @NonNull LinearLayout lyRight,
      @NonNull RelativeLayout rlPhoneConnectedWifiInfo, @NonNull TextView tvAddress,
      @NonNull TextView tvCancel, @NonNull TextView tvEnsure, @NonNull TextView tvPhoneWifiName,
      @NonNull TextView tvPhoneWifiNameUse, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.etName = etName;
    this.flMapContainer = flMapContainer;
    this.ivBack = ivBack;
    this.ivWifiSelect = ivWifiSelect;
    this.lyRight = lyRight;
    this.rlPhoneConnectedWifiInfo = rlPhoneConnectedWifiInfo;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvPhoneWifiName = tvPhoneWifiName;
    this.tvPhoneWifiNameUse = tvPhoneWifiNameUse;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-based layout params and is not attached anywhere.
   */
  @NonNull
  public static GyLayoutEditWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false only to size the root's layout params. It is
   * added below only when attachToParent is true, and then a null parent makes addView fail.
   */
  @NonNull
  public static GyLayoutEditWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gy_layout_edit_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyLayoutEditWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups run in this order: bmapView, et_name, fl_map_container, iv_back,
    // iv_wifi_select, ly_right, rl_phone_connected_wifi_info, tv_address, tv_cancel, tv_ensure,
    // tv_phone_wifi_name, tv_phone_wifi_name_use, tv_wifi_title. id is overwritten before each
    // one. If all up to tv_phone_wifi_name are found and tv_phone_wifi_name_use is not, the break
    // leaves id on tv_phone_wifi_name_use, tv_wifi_title is never searched, and that name appears
    // in the error.
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wifi_select;
      // The lookup casts to the declared type, so if the view with iv_wifi_select is not an
      // ImageView this throws ClassCastException rather than the missing-id error.
      ImageView ivWifiSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSelect == null) {
        break missingId;
      }

      id = R.id.ly_right;
      LinearLayout lyRight = ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.rl_phone_connected_wifi_info;
      RelativeLayout rlPhoneConnectedWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneConnectedWifiInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_phone_wifi_name;
      TextView tvPhoneWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneWifiName == null) {
        break missingId;
      }

      id = R.id.tv_phone_wifi_name_use;
      TextView tvPhoneWifiNameUse = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneWifiNameUse == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind must be given the layout's root; a child view
      // throws ClassCastException.
      return new GyLayoutEditWifiBinding((LinearLayout) rootView, bmapView, etName, flMapContainer,
          ivBack, ivWifiSelect, lyRight, rlPhoneConnectedWifiInfo, tvAddress, tvCancel, tvEnsure,
          tvPhoneWifiName, tvPhoneWifiNameUse, tvWifiTitle);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
