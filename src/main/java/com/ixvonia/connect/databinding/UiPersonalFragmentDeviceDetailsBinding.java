/*
 * Holds typed references to the views of the ui_personal_fragment_device_details layout, so
 * callers read fields instead of searching the view tree themselves. Instances come only from
 * bind. bind works on an already inflated tree, and the two inflate methods first inflate the
 * layout and then pass its root to bind. bind looks up each ID under the root in the order the
 * fields are declared, stops at the first one that is absent, and throws a NullPointerException
 * naming it. A binding therefore either holds every view or is never created. The root
 * RelativeLayout is kept privately, returned by getRoot, and also exposed as rlBg.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

/**
 * ui_personal_fragment_device_details布局的ViewBinding类
 */
public final class UiPersonalFragmentDeviceDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind passes the same object into rlBg, so the two
   * fields always refer to one view, and a change made through either one affects the root of the
   * whole tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup in bind that
   * succeeded. It is non-null for the life of the binding, so callers need no null check. Each
   * name is the camelCase form of the ID it was found under; for example, close_vpn_status becomes
   * closeVpnStatus.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView closeVpnStatus;

  @NonNull
  public final TextView connectDeviceWifiCount;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSceneInfoContainer;

  @NonNull
  public final ImageView imgActMore;

  @NonNull
  public final ImageView imgAddDevice;

  @NonNull
  public final ImageView imgCloseTips;

  @NonNull
  public final ImageView imgDeviceType;

  @NonNull
  public final ImageView imgPowerInfo;

  @NonNull
  public final ImageView imgSignalInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConnectedDevices;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDeviceManagement;

  @NonNull
  public final ImageView ivDeviceVerify;

  @NonNull
  public final ImageView ivNumenHotspot;

  @NonNull
  public final ImageView ivSimManage;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivVpnStatus;

  @NonNull
  public final LinearLayout layoutDeviceCommon;

  @NonNull
  public final RelativeLayout layoutDeviceHasConnected;

  @NonNull
  public final RelativeLayout layoutDeviceImei;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final LinearLayout layoutDeviceManageTips;

  @NonNull
  public final RelativeLayout layoutDeviceManagement;

  @NonNull
  public final ConstraintLayout layoutDeviceManager2;

  @NonNull
  public final LinearLayout layoutDeviceManager3;

  @NonNull
  public final LinearLayout layoutDeviceManager4;

  @NonNull
  public final RelativeLayout layoutDeviceName;

  @NonNull
  public final RelativeLayout layoutDeviceVerify;

  @NonNull
  public final RelativeLayout layoutFactoryReset;

  @NonNull
  public final RelativeLayout layoutPayAsGo;

  @NonNull
  public final RelativeLayout layoutSetSimCard;

  @NonNull
  public final RelativeLayout layoutShutdownDevice;

  @NonNull
  public final LinearLayout layoutSignPower;

  @NonNull
  public final RelativeLayout layoutTrafficProtect;

  @NonNull
  public final LinearLayout layoutVpn;

  @NonNull
  public final ConstraintLayout layoutVpnStatus;

  @NonNull
  public final RelativeLayout layoutWifi;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llEmergency;

  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPositionLocation;

  @NonNull
  public final LinearLayout llVpn;

  @NonNull
  public final LinearLayout llVpnSales;

  @NonNull
  public final LinearLayout llVpnStatus;

  @NonNull
  public final NestedScrollView nestedScrollviewDevice;

  @NonNull
  public final TextView openVpnStatus;

  /**
   * Unlike the other fields, this one is not found by ID. bind casts the root view itself into it,
   * so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  /**
   * The type is the androidx appcompat Toolbar imported above, not the platform
   * android.widget.Toolbar. The view under the toolbar ID must be that class or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBuyVpn;

  @NonNull
  public final TextView tvCommonBuyVpn;

  @NonNull
  public final TextView tvConnectedDevices;

  @NonNull
  public final TextView tvConnectedStatus;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDeviceImei;

  @NonNull
  public final TextView tvDeviceManagement;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameTitle;

  @NonNull
  public final TextView tvDeviceRestart;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDeviceVerifyStatus;

  /**
   * Declared as AppCompatTextView rather than TextView. The view under tv_emergency must therefore
   * be an AppCompatTextView or a subclass, and a plain TextView there makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvEmergency;

  @NonNull
  public final TextView tvExpiryTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumenHotspot;

  /**
   * Same rule as tvEmergency: the view under tv_position_location must be an AppCompatTextView,
   * because the field is typed that way.
   */
  @NonNull
  public final AppCompatTextView tvPositionLocation;

  @NonNull
  public final TextView tvPowerInfo;

  @NonNull
  public final TextView tvSimManage;

  @NonNull
  public final TextView tvToBuyVpn;

  @NonNull
  public final TextView tvVpnService;

  @NonNull
  public final TextView tvVpnStatus;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View viewDeviceRestartLine;

  @NonNull
  public final View viewShutdownDeviceLine;

  /**
   * Uses the BannerViewPager type from the shared ui.common.view.banner package. Its ID is the
   * last one bind checks, so a missing banner is reported only after every other lookup has
   * succeeded.
   */
  @NonNull
  public final BannerViewPager vpBanner;

  private UiPersonalFragmentDeviceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView closeVpnStatus,
      @NonNull TextView connectDeviceWifiCount, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flSceneInfoContainer,
      @NonNull ImageView imgActMore, @NonNull ImageView imgAddDevice, @NonNull ImageView imgCloseTips,
      @NonNull ImageView imgDeviceType, @NonNull ImageView imgPowerInfo,
      @NonNull ImageView imgSignalInfo, @NonNull ImageView ivBack,
      @NonNull ImageView ivConnectedDevices, @NonNull ImageView ivDeviceIcon,
      @NonNull ImageView ivDeviceManagement, @NonNull ImageView ivDeviceVerify,
      @NonNull ImageView ivNumenHotspot, @NonNull ImageView ivSimManage,
      @NonNull ImageView ivStatusIcon, @NonNull ImageView ivVpnStatus,
      @NonNull LinearLayout layoutDeviceCommon, @NonNull RelativeLayout layoutDeviceHasConnected,
      @NonNull RelativeLayout layoutDeviceImei, @NonNull LinearLayout layoutDeviceInfo,
      @NonNull LinearLayout layoutDeviceManageTips,
      @NonNull RelativeLayout layoutDeviceManagement,
      @NonNull ConstraintLayout layoutDeviceManager2,
      @NonNull LinearLayout layoutDeviceManager3,
      @NonNull LinearLayout layoutDeviceManager4,
      @NonNull RelativeLayout layoutDeviceName,
      @NonNull RelativeLayout layoutDeviceVerify,
      @NonNull RelativeLayout layoutFactoryReset,
      @NonNull RelativeLayout layoutPayAsGo,
      @NonNull RelativeLayout layoutSetSimCard,
      @NonNull RelativeLayout layoutShutdownDevice,
      @NonNull LinearLayout layoutSignPower,
      @NonNull RelativeLayout layoutTrafficProtect,
      @NonNull LinearLayout layoutVpn,
      @NonNull ConstraintLayout layoutVpnStatus,
      @NonNull RelativeLayout layoutWifi,
      @NonNull LinearLayout llAddDevice,
      @NonNull LinearLayout llEmergency,
      @NonNull RelativeLayout llHead,
      @NonNull LinearLayout llMore,
      @NonNull LinearLayout llPositionLocation,
      @NonNull LinearLayout llVpn,
      @NonNull LinearLayout llVpnSales,
      @NonNull LinearLayout llVpnStatus,
      @NonNull NestedScrollView nestedScrollviewDevice,
      @NonNull TextView openVpnStatus, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlTop,
      @NonNull SmartRefreshLayout smartrefresh,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvBuyVpn, @NonNull TextView tvCommonBuyVpn,
      @NonNull TextView tvConnectedDevices, @NonNull TextView tvConnectedStatus,
      @NonNull TextView tvCopy, @NonNull TextView tvDeviceImei,
      @NonNull TextView tvDeviceManagement,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameTitle,
      @NonNull TextView tvDeviceRestart,
      @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvDeviceVerifyStatus,
      @NonNull AppCompatTextView tvEmergency,
      @NonNull TextView tvExpiryTime, @NonNull TextView tvName,
      @NonNull TextView tvNumenHotspot, @NonNull AppCompatTextView tvPositionLocation,
      @NonNull TextView tvPowerInfo, @NonNull TextView tvSimManage, @NonNull TextView tvToBuyVpn,
      @NonNull TextView tvVpnService, @NonNull TextView tvVpnStatus,
      @NonNull View viewDeviceRestartLine, @NonNull View viewShutdownDeviceLine,
      @NonNull BannerViewPager vpBanner) {
    // Plain stores only. Every field is final, so after construction the binding never changes
    // which views its fields point to.
    this.rootView = rootView;
    this.appBar = appBar;
    this.closeVpnStatus = closeVpnStatus;
    this.connectDeviceWifiCount = connectDeviceWifiCount;
    this.flBack = flBack;
    this.flContent = flContent;
    this.flSceneInfoContainer = flSceneInfoContainer;
    this.imgActMore = imgActMore;
    this.imgAddDevice = imgAddDevice;
    this.imgCloseTips = imgCloseTips;
    this.imgDeviceType = imgDeviceType;
    this.imgPowerInfo = imgPowerInfo;
    this.imgSignalInfo = imgSignalInfo;
    this.ivBack = ivBack;
    this.ivConnectedDevices = ivConnectedDevices;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceManagement = ivDeviceManagement;
    this.ivDeviceVerify = ivDeviceVerify;
    this.ivNumenHotspot = ivNumenHotspot;
    this.ivSimManage = ivSimManage;
    this.ivStatusIcon = ivStatusIcon;
    this.ivVpnStatus = ivVpnStatus;
    this.layoutDeviceCommon = layoutDeviceCommon;
    this.layoutDeviceHasConnected = layoutDeviceHasConnected;
    this.layoutDeviceImei = layoutDeviceImei;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutDeviceManageTips = layoutDeviceManageTips;
    this.layoutDeviceManagement = layoutDeviceManagement;
    this.layoutDeviceManager2 = layoutDeviceManager2;
    this.layoutDeviceManager3 = layoutDeviceManager3;
    this.layoutDeviceManager4 = layoutDeviceManager4;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutDeviceVerify = layoutDeviceVerify;
    this.layoutFactoryReset = layoutFactoryReset;
    this.layoutPayAsGo = layoutPayAsGo;
    this.layoutSetSimCard = layoutSetSimCard;
    this.layoutShutdownDevice = layoutShutdownDevice;
    this.layoutSignPower = layoutSignPower;
    this.layoutTrafficProtect = layoutTrafficProtect;
    this.layoutVpn = layoutVpn;
    this.layoutVpnStatus = layoutVpnStatus;
    this.layoutWifi = layoutWifi;
    this.llAddDevice = llAddDevice;
    this.llEmergency = llEmergency;
    this.llHead = llHead;
    this.llMore = llMore;
    this.llPositionLocation = llPositionLocation;
    this.llVpn = llVpn;
    this.llVpnSales = llVpnSales;
    this.llVpnStatus = llVpnStatus;
    this.nestedScrollviewDevice = nestedScrollviewDevice;
    this.openVpnStatus = openVpnStatus;
    this.rlBg = rlBg;
    this.rlTop = rlTop;
    this.smartrefresh = smartrefresh;
    this.toolbar = toolbar;
    this.tvBuyVpn = tvBuyVpn;
    this.tvCommonBuyVpn = tvCommonBuyVpn;
    this.tvConnectedDevices = tvConnectedDevices;
    this.tvConnectedStatus = tvConnectedStatus;
    this.tvCopy = tvCopy;
    this.tvDeviceImei = tvDeviceImei;
    this.tvDeviceManagement = tvDeviceManagement;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
    this.tvDeviceRestart = tvDeviceRestart;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceVerifyStatus = tvDeviceVerifyStatus;
    this.tvEmergency = tvEmergency;
    this.tvExpiryTime = tvExpiryTime;
    this.tvName = tvName;
    this.tvNumenHotspot = tvNumenHotspot;
    this.tvPositionLocation = tvPositionLocation;
    this.tvPowerInfo = tvPowerInfo;
    this.tvSimManage = tvSimManage;
    this.tvToBuyVpn = tvToBuyVpn;
    this.tvVpnService = tvVpnService;
    this.tvVpnStatus = tvVpnStatus;
    this.viewDeviceRestartLine = viewDeviceRestartLine;
    this.viewShutdownDeviceLine = viewShutdownDeviceLine;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the same object held in rlBg.
    return rootView;
  }

  /**
   * Variant for callers that will add the returned root to a view tree themselves.
   */
  @NonNull
  public static UiPersonalFragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching. With no container, LayoutInflater has nothing to
    // build the root's layout params from, and the returned root belongs to no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed whenever attachToParent is true. With attachToParent false, parent
   * may be null and is used only during inflation.
   */
  @NonNull
  public static UiPersonalFragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout's root, and bind would then cast and search the wrong view. Passing parent
    // still lets the inflater build the root's layout params from the parent's type.
    View root = inflater.inflate(R.layout.ui_personal_fragment_device_details, parent, false);
    // Attaching is done as a separate step after inflation. Calling with attachToParent true and a
    // null parent fails at the addView call with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs. If bind then throws for a missing ID, a root added to
    // parent above stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated. rootView must be a RelativeLayout, because it is
   * cast to one, and every ID looked up below must exist among its descendants.
   * ViewBindings.findChildViewById searches the children of rootView and their subtrees, never
   * rootView itself, so the root is taken by cast instead of by lookup.
   */
  @NonNull
  public static UiPersonalFragmentDeviceDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed. The error message after the block reads it from here.
    int id;
    // Every lookup follows one pattern: store the ID in id, look the view up, and break out of
    // this block if the result is null. The only normal exit from the block is the return at its
    // end, so reaching the code after the block always means some lookup failed.
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of an incompatible class under this ID throws ClassCastException here rather than
      // reaching the missing-ID path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups continue in the order the fields are declared. That order matters only when
      // several IDs are missing: if both close_vpn_status and tv_copy are absent, only
      // close_vpn_status is named, because the block is left at the first null.
      id = R.id.close_vpn_status;
      TextView closeVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (closeVpnStatus == null) {
        break missingId;
      }

      id = R.id.connect_device_wifi_count;
      TextView connectDeviceWifiCount = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceWifiCount == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_scene_info_container;
      FrameLayout flSceneInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSceneInfoContainer == null) {
        break missingId;
      }

      id = R.id.img_act_more;
      ImageView imgActMore = ViewBindings.findChildViewById(rootView, id);
      if (imgActMore == null) {
        break missingId;
      }

      id = R.id.img_add_device;
      ImageView imgAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgAddDevice == null) {
        break missingId;
      }

      id = R.id.img_close_tips;
      ImageView imgCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTips == null) {
        break missingId;
      }

      id = R.id.img_device_type;
      ImageView imgDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceType == null) {
        break missingId;
      }

      id = R.id.img_power_info;
      ImageView imgPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerInfo == null) {
        break missingId;
      }

      id = R.id.img_signal_info;
      ImageView imgSignalInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgSignalInfo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_connected_devices;
      ImageView ivConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectedDevices == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_management;
      ImageView ivDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceManagement == null) {
        break missingId;
      }

      id = R.id.iv_device_verify;
      ImageView ivDeviceVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceVerify == null) {
        break missingId;
      }

      id = R.id.iv_numen_hotspot;
      ImageView ivNumenHotspot = ViewBindings.findChildViewById(rootView, id);
      if (ivNumenHotspot == null) {
        break missingId;
      }

      id = R.id.iv_sim_manage;
      ImageView ivSimManage = ViewBindings.findChildViewById(rootView, id);
      if (ivSimManage == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_vpn_status;
      ImageView ivVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnStatus == null) {
        break missingId;
      }

      id = R.id.layout_device_common;
      LinearLayout layoutDeviceCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceCommon == null) {
        break missingId;
      }

      id = R.id.layout_device_has_connected;
      RelativeLayout layoutDeviceHasConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceHasConnected == null) {
        break missingId;
      }

      id = R.id.layout_device_imei;
      RelativeLayout layoutDeviceImei = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceImei == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      LinearLayout layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layout_device_manage_tips;
      LinearLayout layoutDeviceManageTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManageTips == null) {
        break missingId;
      }

      id = R.id.layout_device_management;
      RelativeLayout layoutDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManagement == null) {
        break missingId;
      }

      // The three numbered manager containers have different declared types: a ConstraintLayout
      // here, then two LinearLayouts. Each view in the layout must match its own field's type.
      id = R.id.layout_device_manager_2;
      ConstraintLayout layoutDeviceManager2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManager2 == null) {
        break missingId;
      }

      id = R.id.layout_device_manager_3;
      LinearLayout layoutDeviceManager3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManager3 == null) {
        break missingId;
      }

      id = R.id.layout_device_manager_4;
      LinearLayout layoutDeviceManager4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManager4 == null) {
        break missingId;
      }

      id = R.id.layout_device_name;
      RelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_device_verify;
      RelativeLayout layoutDeviceVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceVerify == null) {
        break missingId;
      }

      id = R.id.layout_factory_reset;
      RelativeLayout layoutFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutFactoryReset == null) {
        break missingId;
      }

      id = R.id.layout_pay_as_go;
      RelativeLayout layoutPayAsGo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAsGo == null) {
        break missingId;
      }

      id = R.id.layout_set_sim_card;
      RelativeLayout layoutSetSimCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetSimCard == null) {
        break missingId;
      }

      id = R.id.layout_shutdown_device;
      RelativeLayout layoutShutdownDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutShutdownDevice == null) {
        break missingId;
      }

      id = R.id.layout_sign_power;
      LinearLayout layoutSignPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignPower == null) {
        break missingId;
      }

      id = R.id.layout_traffic_protect;
      RelativeLayout layoutTrafficProtect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrafficProtect == null) {
        break missingId;
      }

      id = R.id.layout_vpn;
      LinearLayout layoutVpn = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpn == null) {
        break missingId;
      }

      id = R.id.layout_vpn_status;
      ConstraintLayout layoutVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpnStatus == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      RelativeLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.ll_emergency;
      LinearLayout llEmergency = ViewBindings.findChildViewById(rootView, id);
      if (llEmergency == null) {
        break missingId;
      }

      // Typed as RelativeLayout, unlike the LinearLayout fields looked up around it. The view
      // under ll_head must be a RelativeLayout or a subclass.
      id = R.id.ll_head;
      RelativeLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_position_location;
      LinearLayout llPositionLocation = ViewBindings.findChildViewById(rootView, id);
      if (llPositionLocation == null) {
        break missingId;
      }

      id = R.id.ll_vpn;
      LinearLayout llVpn = ViewBindings.findChildViewById(rootView, id);
      if (llVpn == null) {
        break missingId;
      }

      id = R.id.ll_vpn_sales;
      LinearLayout llVpnSales = ViewBindings.findChildViewById(rootView, id);
      if (llVpnSales == null) {
        break missingId;
      }

      id = R.id.ll_vpn_status;
      LinearLayout llVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (llVpnStatus == null) {
        break missingId;
      }

      id = R.id.nested_scrollview_device;
      NestedScrollView nestedScrollviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollviewDevice == null) {
        break missingId;
      }

      id = R.id.open_vpn_status;
      TextView openVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (openVpnStatus == null) {
        break missingId;
      }

      // No lookup and no null check, so this view can never be the reported missing one. The cast
      // throws ClassCastException if rootView is not a RelativeLayout, and that happens before any
      // later lookup runs.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from the imported refresh-layout library. Its ID, smartrefresh,
      // has no underscores, so the field name keeps the same all-lowercase form.
      id = R.id.smartrefresh;
      SmartRefreshLayout smartrefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartrefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy_vpn;
      TextView tvBuyVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVpn == null) {
        break missingId;
      }

      id = R.id.tv_common_buy_vpn;
      TextView tvCommonBuyVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonBuyVpn == null) {
        break missingId;
      }

      id = R.id.tv_connected_devices;
      TextView tvConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDevices == null) {
        break missingId;
      }

      id = R.id.tv_connected_status;
      TextView tvConnectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedStatus == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_device_imei;
      TextView tvDeviceImei = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceImei == null) {
        break missingId;
      }

      id = R.id.tv_device_management;
      TextView tvDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManagement == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_title;
      TextView tvDeviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_restart;
      TextView tvDeviceRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRestart == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_verify_status;
      TextView tvDeviceVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVerifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_emergency;
      AppCompatTextView tvEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergency == null) {
        break missingId;
      }

      // This ID is written tv_expiryTime, with its own mixed casing, and it still maps to the
      // field tvExpiryTime.
      id = R.id.tv_expiryTime;
      TextView tvExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_numen_hotspot;
      TextView tvNumenHotspot = ViewBindings.findChildViewById(rootView, id);
      if (tvNumenHotspot == null) {
        break missingId;
      }

      id = R.id.tv_position_location;
      AppCompatTextView tvPositionLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLocation == null) {
        break missingId;
      }

      id = R.id.tv_power_info;
      TextView tvPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerInfo == null) {
        break missingId;
      }

      id = R.id.tv_sim_manage;
      TextView tvSimManage = ViewBindings.findChildViewById(rootView, id);
      if (tvSimManage == null) {
        break missingId;
      }

      id = R.id.tv_to_buy_vpn;
      TextView tvToBuyVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvToBuyVpn == null) {
        break missingId;
      }

      id = R.id.tv_vpn_service;
      TextView tvVpnService = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnService == null) {
        break missingId;
      }

      id = R.id.tv_vpn_status;
      TextView tvVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnStatus == null) {
        break missingId;
      }

      id = R.id.view_device_restart_line;
      View viewDeviceRestartLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceRestartLine == null) {
        break missingId;
      }

      id = R.id.view_shutdown_device_line;
      View viewShutdownDeviceLine = ViewBindings.findChildViewById(rootView, id);
      if (viewShutdownDeviceLine == null) {
        break missingId;
      }

      // The final lookup. Passing this check means every ID in the list was found under rootView.
      id = R.id.vp_banner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the private
      // rootView field, so rootView and rlBg are one object. The arguments must follow the
      // constructor's parameter order exactly.
      return new UiPersonalFragmentDeviceDetailsBinding((RelativeLayout) rootView, appBar,
          closeVpnStatus, connectDeviceWifiCount, flBack, flContent, flSceneInfoContainer,
          imgActMore, imgAddDevice, imgCloseTips, imgDeviceType, imgPowerInfo, imgSignalInfo,
          ivBack, ivConnectedDevices, ivDeviceIcon, ivDeviceManagement, ivDeviceVerify,
          ivNumenHotspot, ivSimManage, ivStatusIcon, ivVpnStatus, layoutDeviceCommon,
          layoutDeviceHasConnected, layoutDeviceImei, layoutDeviceInfo, layoutDeviceManageTips,
          layoutDeviceManagement, layoutDeviceManager2, layoutDeviceManager3, layoutDeviceManager4,
          layoutDeviceName, layoutDeviceVerify, layoutFactoryReset, layoutPayAsGo,
          layoutSetSimCard, layoutShutdownDevice, layoutSignPower, layoutTrafficProtect, layoutVpn,
          layoutVpnStatus, layoutWifi, llAddDevice, llEmergency, llHead, llMore, llPositionLocation,
          llVpn, llVpnSales, llVpnStatus, nestedScrollviewDevice, openVpnStatus, rlBg, rlTop,
          smartrefresh, toolbar, tvBuyVpn, tvCommonBuyVpn, tvConnectedDevices, tvConnectedStatus,
          tvCopy, tvDeviceImei, tvDeviceManagement, tvDeviceName, tvDeviceNameTitle,
          tvDeviceRestart, tvDeviceStatus, tvDeviceVerifyStatus, tvEmergency, tvExpiryTime, tvName,
          tvNumenHotspot, tvPositionLocation, tvPowerInfo, tvSimManage, tvToBuyVpn, tvVpnService,
          tvVpnStatus, viewDeviceRestartLine, viewShutdownDeviceLine, vpBanner);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into a readable
    // name of the form package:type/entry. For example, if tv_copy is absent, every earlier lookup
    // succeeded, id was set to R.id.tv_copy, the lookup returned null, the block was left, and the
    // message ends with id/tv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers get no compile-time reminder to handle it. No binding is created, and
    // any views found before the failure are not kept anywhere.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
