/*
 * Binds the views of the ui_personal_fragment_tag_device_details layout to typed, final fields so
 * callers can reach them without their own findViewById calls. Both inflate overloads lead into
 * bind, which looks up each required child id below the root one at a time, keeps each view in a
 * local, and passes all of them to the private constructor. Nothing is cached between calls: each
 * inflate or bind produces a new instance whose fields reference the views of that one tree. If a
 * required child is absent, bind stops at the first gap and throws, so a returned instance never
 * holds a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

/**
 * Only bind can create instances, because the constructor is private. The class holds no state
 * beyond these view references and adds no behaviour to the views, so reading a field simply hands
 * back a view that lives in the inflated hierarchy.
 */
public final class UiPersonalFragmentTagDeviceDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as rlBg, because bind
   * casts the root itself rather than searching for it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are non-null by construction, since bind refuses to build the binding
   * when any lookup fails. Each field is typed to the class the layout must declare for that id,
   * and a mismatch surfaces as a ClassCastException inside bind rather than later at a use site.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView closeVpnStatus;

  @NonNull
  public final TextView connectDeviceWifiCount;

  /**
   * Fields are final and assigned once in the constructor, so a binding keeps pointing at the
   * views of the tree it was built from. Inflating again yields a new binding rather than
   * refreshing this one.
   */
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
  public final ImageView ivBtStatusIcon;

  @NonNull
  public final ImageView ivConnectedDevices;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDeviceManagement;

  @NonNull
  public final ImageView ivDeviceSearch;

  @NonNull
  public final ImageView ivHotspotSleep;

  @NonNull
  public final ImageView ivNumenHotspot;

  @NonNull
  public final ImageView ivSimManage;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivVpnStatus;

  /**
   * The layout_ group mixes LinearLayout and RelativeLayout types. Changing a container's class in
   * the XML means changing its type here, in the constructor parameter and in the local in bind,
   * or the assignment in bind throws ClassCastException.
   */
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
  public final LinearLayout layoutDeviceManager2;

  @NonNull
  public final LinearLayout layoutDeviceManager3;

  @NonNull
  public final LinearLayout layoutDeviceManager4;

  @NonNull
  public final LinearLayout layoutDeviceManagerBle;

  @NonNull
  public final RelativeLayout layoutDeviceName;

  @NonNull
  public final RelativeLayout layoutDeviceSearch;

  @NonNull
  public final RelativeLayout layoutDeviceVerify;

  @NonNull
  public final RelativeLayout layoutDeviceVersion;

  @NonNull
  public final LinearLayout layoutFactoryReset;

  @NonNull
  public final RelativeLayout layoutHotspotSleep;

  @NonNull
  public final RelativeLayout layoutPayAsGo;

  @NonNull
  public final RelativeLayout layoutSetSimCard;

  @NonNull
  public final LinearLayout layoutShutdownDevice;

  @NonNull
  public final LinearLayout layoutSignPower;

  @NonNull
  public final LinearLayout layoutTrafficProtect;

  @NonNull
  public final LinearLayout layoutVpn;

  @NonNull
  public final LinearLayout layoutVpnStatus;

  @NonNull
  public final RelativeLayout layoutWifi;

  /**
   * Declared as plain View, so the layout may use any view class for line_view, and callers get
   * only View methods through this reference.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llBtStatus;

  /**
   * Typed as RelativeLayout despite the ll prefix. The field type follows the class declared for
   * R.id.ll_head, not the name.
   */
  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llVpn;

  @NonNull
  public final LinearLayout llVpnSales;

  @NonNull
  public final LinearLayout llWifiStatus;

  @NonNull
  public final NestedScrollView nestedScrollviewDevice;

  @NonNull
  public final TextView openVpnStatus;

  /**
   * Not looked up by id: this references the root RelativeLayout itself. Changes made through
   * rlBg, such as background, padding or visibility, therefore apply to the whole tree returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Typed to SmartRefreshLayout from the imported refresh library, so the layout must declare that
   * class or a subclass for R.id.smartrefresh.
   */
  @NonNull
  public final SmartRefreshLayout smartrefresh;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout declaring the
   * platform class would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBtDeviceStatus;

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
  public final TextView tvDeviceSearchContent;

  @NonNull
  public final TextView tvDeviceSearchTitle;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDeviceVerifyStatus;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvDeviceVersionTitle;

  @NonNull
  public final TextView tvExpiryTime;

  @NonNull
  public final TextView tvHotspotSleepTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumenHotspot;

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
   * BannerViewPager comes from the app's common UI package; the same subclass rule applies to
   * R.id.vp_banner.
   */
  @NonNull
  public final BannerViewPager vpBanner;

  /**
   * Plain field assignment in parameter order. The argument list in bind must follow this same
   * order. Many neighbouring parameters share a type (dozens of TextView and ImageView), so a
   * swapped pair would still compile but wire the wrong view to a field.
   */
  private UiPersonalFragmentTagDeviceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView closeVpnStatus,
      @NonNull TextView connectDeviceWifiCount, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flSceneInfoContainer,
      @NonNull ImageView imgActMore, @NonNull ImageView imgAddDevice,
      @NonNull ImageView imgCloseTips, @NonNull ImageView imgDeviceType,
      @NonNull ImageView imgPowerInfo, @NonNull ImageView imgSignalInfo, @NonNull ImageView ivBack,
      @NonNull ImageView ivBtStatusIcon, @NonNull ImageView ivConnectedDevices,
      @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivDeviceManagement,
      @NonNull ImageView ivDeviceSearch, @NonNull ImageView ivHotspotSleep,
      @NonNull ImageView ivNumenHotspot, @NonNull ImageView ivSimManage,
      @NonNull ImageView ivStatusIcon, @NonNull ImageView ivVpnStatus,
      @NonNull LinearLayout layoutDeviceCommon,
      @NonNull RelativeLayout layoutDeviceHasConnected, @NonNull RelativeLayout layoutDeviceImei,
      @NonNull LinearLayout layoutDeviceInfo, @NonNull LinearLayout layoutDeviceManageTips,
      @NonNull RelativeLayout layoutDeviceManagement, @NonNull LinearLayout layoutDeviceManager2,
      @NonNull LinearLayout layoutDeviceManager3, @NonNull LinearLayout layoutDeviceManager4,
      @NonNull LinearLayout layoutDeviceManagerBle, @NonNull RelativeLayout layoutDeviceName,
      @NonNull RelativeLayout layoutDeviceSearch, @NonNull RelativeLayout layoutDeviceVerify,
      @NonNull RelativeLayout layoutDeviceVersion, @NonNull LinearLayout layoutFactoryReset,
      @NonNull RelativeLayout layoutHotspotSleep, @NonNull RelativeLayout layoutPayAsGo,
      @NonNull RelativeLayout layoutSetSimCard, @NonNull LinearLayout layoutShutdownDevice,
      @NonNull LinearLayout layoutSignPower, @NonNull LinearLayout layoutTrafficProtect,
      @NonNull LinearLayout layoutVpn, @NonNull LinearLayout layoutVpnStatus,
      @NonNull RelativeLayout layoutWifi, @NonNull View lineView,
      @NonNull LinearLayout llAddDevice, @NonNull LinearLayout llBtStatus,
      @NonNull RelativeLayout llHead, @NonNull LinearLayout llMore, @NonNull LinearLayout llVpn,
      @NonNull LinearLayout llVpnSales, @NonNull LinearLayout llWifiStatus,
      @NonNull NestedScrollView nestedScrollviewDevice, @NonNull TextView openVpnStatus,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlTop,
      @NonNull SmartRefreshLayout smartrefresh, @NonNull Toolbar toolbar,
      @NonNull TextView tvBtDeviceStatus, @NonNull TextView tvBuyVpn,
      @NonNull TextView tvCommonBuyVpn, @NonNull TextView tvConnectedDevices,
      @NonNull TextView tvConnectedStatus, @NonNull TextView tvCopy, @NonNull TextView tvDeviceImei,
      @NonNull TextView tvDeviceManagement, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameTitle, @NonNull TextView tvDeviceRestart,
      @NonNull TextView tvDeviceSearchContent, @NonNull TextView tvDeviceSearchTitle,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvDeviceVerifyStatus,
      @NonNull TextView tvDeviceVersion, @NonNull TextView tvDeviceVersionTitle,
      @NonNull TextView tvExpiryTime, @NonNull TextView tvHotspotSleepTitle,
      @NonNull TextView tvName, @NonNull TextView tvNumenHotspot, @NonNull TextView tvPowerInfo,
      @NonNull TextView tvSimManage, @NonNull TextView tvToBuyVpn, @NonNull TextView tvVpnService,
      @NonNull TextView tvVpnStatus, @NonNull BannerViewPager vpBanner) {
    // rootView and rlBg receive the same object from bind, so both fields alias one
    // RelativeLayout.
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
    this.ivBtStatusIcon = ivBtStatusIcon;
    this.ivConnectedDevices = ivConnectedDevices;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceManagement = ivDeviceManagement;
    this.ivDeviceSearch = ivDeviceSearch;
    this.ivHotspotSleep = ivHotspotSleep;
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
    this.layoutDeviceManagerBle = layoutDeviceManagerBle;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutDeviceSearch = layoutDeviceSearch;
    this.layoutDeviceVerify = layoutDeviceVerify;
    this.layoutDeviceVersion = layoutDeviceVersion;
    this.layoutFactoryReset = layoutFactoryReset;
    this.layoutHotspotSleep = layoutHotspotSleep;
    this.layoutPayAsGo = layoutPayAsGo;
    this.layoutSetSimCard = layoutSetSimCard;
    this.layoutShutdownDevice = layoutShutdownDevice;
    this.layoutSignPower = layoutSignPower;
    this.layoutTrafficProtect = layoutTrafficProtect;
    this.layoutVpn = layoutVpn;
    this.layoutVpnStatus = layoutVpnStatus;
    this.layoutWifi = layoutWifi;
    this.lineView = lineView;
    this.llAddDevice = llAddDevice;
    this.llBtStatus = llBtStatus;
    this.llHead = llHead;
    this.llMore = llMore;
    this.llVpn = llVpn;
    this.llVpnSales = llVpnSales;
    this.llWifiStatus = llWifiStatus;
    this.nestedScrollviewDevice = nestedScrollviewDevice;
    this.openVpnStatus = openVpnStatus;
    this.rlBg = rlBg;
    this.rlTop = rlTop;
    this.smartrefresh = smartrefresh;
    this.toolbar = toolbar;
    this.tvBtDeviceStatus = tvBtDeviceStatus;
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
    this.tvDeviceSearchContent = tvDeviceSearchContent;
    this.tvDeviceSearchTitle = tvDeviceSearchTitle;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceVerifyStatus = tvDeviceVerifyStatus;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvDeviceVersionTitle = tvDeviceVersionTitle;
    this.tvExpiryTime = tvExpiryTime;
    this.tvHotspotSleepTitle = tvHotspotSleepTitle;
    this.tvName = tvName;
    this.tvNumenHotspot = tvNumenHotspot;
    this.tvPowerInfo = tvPowerInfo;
    this.tvSimManage = tvSimManage;
    this.tvToBuyVpn = tvToBuyVpn;
    this.tvVpnService = tvVpnService;
    this.tvVpnStatus = tvVpnStatus;
    this.vpBanner = vpBanner;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same stored reference on every call, the same object as rlBg.
    return rootView;
  }

  /**
   * Inflates without a parent. Layout params declared on the layout's root element are not
   * resolved against any container, and the tree stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static UiPersonalFragmentTagDeviceDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so all inflation goes through the
    // three-argument path.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, the inflater uses it to create the root's layout params but does not
   * add the view, because false is passed; attachment happens below only if attachToParent is
   * true. Passing attachToParent true with a null parent fails at addView with a
   * NullPointerException, so that combination needs a real parent.
   */
  @NonNull
  public static UiPersonalFragmentTagDeviceDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent. With true it
    // would return parent, bind would search that tree instead, and the RelativeLayout cast would
    // apply to parent.
    View root = inflater.inflate(R.layout.ui_personal_fragment_tag_device_details, parent, false);
    if (attachToParent) {
      // Adding the view by hand gives the same attachment as inflating with true, while root still
      // refers to the layout's own top view.
      parent.addView(root);
    }
    // Binding runs after addView. If a required id is missing, the exception is thrown with the
    // tree already attached to parent.
    return bind(root);
  }

  /**
   * Resolves a fixed list of required ids under rootView, keeping each in a local, and constructs
   * the binding only when every lookup succeeds. It also works on a view inflated elsewhere, as
   * long as that view is a RelativeLayout root containing all the ids. A missing id throws
   * NullPointerException naming the first absent view. A root that is a ViewGroup but not a
   * RelativeLayout fails with ClassCastException once the lookups before rlBg have succeeded.
   */
  @NonNull
  public static UiPersonalFragmentTagDeviceDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. It is declared outside the labeled block
    // so the code after the block can still read it and name the view that was not found.
    int id;
    // Each failed check does break missingId, jumping past the return to the error code at the
    // end. A successful run never leaves the block normally, because it ends in a return. This
    // keeps the long run of checks flat instead of nesting one if inside another.
    missingId: {
      // Assigning id before each lookup is what lets the error message report the exact failing
      // view. If an assignment were moved below its findChildViewById call, a failure would report
      // the previous id.
      id = R.id.appBar;
      // findChildViewById returns a generic type, so the result is cast to the declared local type
      // at this assignment. It searches the descendants of rootView and returns null when the id
      // is not present.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.close_vpn_status;
      // Lookups run in a fixed order, alphabetical by id name, and only the first missing id is
      // reported. Further gaps surface one at a time as earlier ones are restored.
      TextView closeVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (closeVpnStatus == null) {
        break missingId;
      }

      id = R.id.connect_device_wifi_count;
      TextView connectDeviceWifiCount = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceWifiCount == null) {
        break missingId;
      }

      // If the layout lacked R.id.fl_back, the three lookups above would succeed, id would become
      // R.id.fl_back here, and the null check would break out. The thrown message would then read
      // "Missing required view with ID: " followed by a name of the form package:id/fl_back.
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

      id = R.id.iv_bt_status_icon;
      ImageView ivBtStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtStatusIcon == null) {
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

      id = R.id.iv_device_search;
      ImageView ivDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSearch == null) {
        break missingId;
      }

      id = R.id.iv_hotspot_sleep;
      ImageView ivHotspotSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivHotspotSleep == null) {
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
      // A RelativeLayout local: if the XML declared a different container for this id, the
      // implicit cast here throws before the null check is reached.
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

      id = R.id.layout_device_manager_2;
      // The _2, _3, _4 and _ble containers are separate ids with separate fields, and each one is
      // required on its own; removing any of them from the XML makes bind throw.
      LinearLayout layoutDeviceManager2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_device_manager_ble;
      LinearLayout layoutDeviceManagerBle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManagerBle == null) {
        break missingId;
      }

      id = R.id.layout_device_name;
      RelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_device_search;
      RelativeLayout layoutDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceSearch == null) {
        break missingId;
      }

      id = R.id.layout_device_verify;
      RelativeLayout layoutDeviceVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceVerify == null) {
        break missingId;
      }

      id = R.id.layout_device_version;
      RelativeLayout layoutDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceVersion == null) {
        break missingId;
      }

      id = R.id.layout_factory_reset;
      LinearLayout layoutFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutFactoryReset == null) {
        break missingId;
      }

      id = R.id.layout_hotspot_sleep;
      RelativeLayout layoutHotspotSleep = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotspotSleep == null) {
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
      LinearLayout layoutShutdownDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutShutdownDevice == null) {
        break missingId;
      }

      id = R.id.layout_sign_power;
      LinearLayout layoutSignPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignPower == null) {
        break missingId;
      }

      id = R.id.layout_traffic_protect;
      LinearLayout layoutTrafficProtect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrafficProtect == null) {
        break missingId;
      }

      id = R.id.layout_vpn;
      LinearLayout layoutVpn = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpn == null) {
        break missingId;
      }

      id = R.id.layout_vpn_status;
      LinearLayout layoutVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpnStatus == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      RelativeLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Typed as View, so any view class declared for line_view passes this assignment. Only
      // absence of the id breaks the block.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.ll_bt_status;
      LinearLayout llBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (llBtStatus == null) {
        break missingId;
      }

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

      id = R.id.ll_wifi_status;
      LinearLayout llWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWifiStatus == null) {
        break missingId;
      }

      id = R.id.nested_scrollview_device;
      // NestedScrollView here is the androidx.core class imported above; the declared element must
      // be that class or a subclass.
      NestedScrollView nestedScrollviewDevice = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollviewDevice == null) {
        break missingId;
      }

      id = R.id.open_vpn_status;
      TextView openVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (openVpnStatus == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup because findChildViewById searches only below
      // rootView and would never return rootView itself. The cast throws ClassCastException if the
      // root is not a RelativeLayout, and it runs only after every earlier lookup has succeeded.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // No id was assigned for rlBg, so id kept R.id.open_vpn_status until this line. That does
      // not matter, because the cast above cannot break out of the block.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.smartrefresh;
      // SmartRefreshLayout is resolved like any other child. A layout declaring a different
      // refresh class for this id fails at this assignment rather than at the null check.
      SmartRefreshLayout smartrefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartrefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The local is the appcompat Toolbar type, so a platform Toolbar in the XML would throw
      // ClassCastException here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bt_device_status;
      TextView tvBtDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBtDeviceStatus == null) {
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

      id = R.id.tv_device_search_content;
      TextView tvDeviceSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSearchContent == null) {
        break missingId;
      }

      id = R.id.tv_device_search_title;
      TextView tvDeviceSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSearchTitle == null) {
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

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_version_title;
      TextView tvDeviceVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersionTitle == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling. R fields are case-sensitive identifiers, so this
      // reference must match the XML id exactly.
      id = R.id.tv_expiryTime;
      TextView tvExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTime == null) {
        break missingId;
      }

      id = R.id.tv_hotspot_sleep_title;
      TextView tvHotspotSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotSleepTitle == null) {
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

      id = R.id.vp_banner;
      // Final lookup. Once it passes, every local passed below is non-null.
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. rootView is cast again here
      // and passed alongside rlBg, so the two fields receive the same object.
      return new UiPersonalFragmentTagDeviceDetailsBinding((RelativeLayout) rootView, appBar,
          closeVpnStatus, connectDeviceWifiCount, flBack, flContent, flSceneInfoContainer,
          imgActMore, imgAddDevice, imgCloseTips, imgDeviceType, imgPowerInfo, imgSignalInfo, ivBack,
          ivBtStatusIcon, ivConnectedDevices, ivDeviceIcon, ivDeviceManagement, ivDeviceSearch,
          ivHotspotSleep, ivNumenHotspot, ivSimManage, ivStatusIcon, ivVpnStatus,
          layoutDeviceCommon, layoutDeviceHasConnected, layoutDeviceImei, layoutDeviceInfo,
          layoutDeviceManageTips, layoutDeviceManagement, layoutDeviceManager2, layoutDeviceManager3,
          layoutDeviceManager4, layoutDeviceManagerBle, layoutDeviceName, layoutDeviceSearch,
          layoutDeviceVerify, layoutDeviceVersion, layoutFactoryReset, layoutHotspotSleep,
          layoutPayAsGo, layoutSetSimCard, layoutShutdownDevice, layoutSignPower,
          layoutTrafficProtect, layoutVpn, layoutVpnStatus, layoutWifi, lineView, llAddDevice,
          llBtStatus, llHead, llMore, llVpn, llVpnSales, llWifiStatus, nestedScrollviewDevice,
          openVpnStatus, rlBg, rlTop, smartrefresh, toolbar, tvBtDeviceStatus, tvBuyVpn,
          tvCommonBuyVpn, tvConnectedDevices, tvConnectedStatus, tvCopy, tvDeviceImei,
          tvDeviceManagement, tvDeviceName, tvDeviceNameTitle, tvDeviceRestart, tvDeviceSearchContent,
          tvDeviceSearchTitle, tvDeviceStatus, tvDeviceVerifyStatus, tvDeviceVersion,
          tvDeviceVersionTitle, tvExpiryTime, tvHotspotSleepTitle, tvName, tvNumenHotspot,
          tvPowerInfo, tvSimManage, tvToBuyVpn, tvVpnService, tvVpnStatus, vpBanner);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, which identifies the missing view in the message far more readably
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // need a null check; failure always ends the call with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
