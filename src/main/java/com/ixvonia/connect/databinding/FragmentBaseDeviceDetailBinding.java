/*
 * Holds typed references to the views of the fragment_base_device_detail layout so callers can
 * reach them without looking up IDs themselves. Either inflate overload ends in bind, which finds
 * each required view under the root and wraps each included sub-layout in its own binding class
 * before calling the private constructor. All fields are final and set once, so a binding stays
 * tied to the one view tree it was built from. If any required ID is absent, bind throws a
 * NullPointerException that names that ID, and no binding is returned.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

/**
 * Instances exist only through bind, so every public field refers to a view inside the tree whose
 * root getRoot returns.
 */
public final class FragmentBaseDeviceDetailBinding implements ViewBinding {
  /**
   * This is the same object as llRoot, because bind passes the cast root for both. It is kept
   * private so that getRoot is the only interface-level way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clConnectCard;

  /**
   * Each Layout...Binding field wraps an included sub-layout rather than a single view, so its
   * inner views are reached one level down, for example layoutDetailVpn.someView, through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutBaseDetailConnectCardBinding layoutBaseDetailConnectCard;

  /**
   * This field's name does not follow its type: it is bound from
   * R.id.layout_base_detail_device_display but typed as LayoutDetailDeviceDisplayBinding. Renaming
   * either side changes what callers must write.
   */
  @NonNull
  public final LayoutDetailDeviceDisplayBinding layoutBaseDetailDeviceDisplay;

  @NonNull
  public final LayoutDetailAiMeetingSummaryBinding layoutDetailAiMeetingSummary;

  @NonNull
  public final LayoutDetailBannerBinding layoutDetailBanner;

  @NonNull
  public final LayoutDetailDeviceInfoBinding layoutDetailDeviceInfo;

  @NonNull
  public final LayoutDetailDeviceManagementBinding layoutDetailDeviceManagement;

  @NonNull
  public final LayoutDetailDeviceTipBinding layoutDetailDeviceTip;

  @NonNull
  public final LayoutDetailEmergencyBinding layoutDetailEmergency;

  @NonNull
  public final LayoutDetailHyperLinkBinding layoutDetailHyperLink;

  @NonNull
  public final LayoutDetailLocationBinding layoutDetailLocation;

  @NonNull
  public final LayoutDetailPackageBinding layoutDetailPackage;

  @NonNull
  public final LayoutDetailSatelliteSmsBinding layoutDetailSatelliteSms;

  @NonNull
  public final LayoutDetailSwitchNetworkBinding layoutDetailSwitchNetwork;

  @NonNull
  public final LayoutDetailVpnBinding layoutDetailVpn;

  @NonNull
  public final LayoutDetailWifiManagerBinding layoutDetailWifiManager;

  @NonNull
  public final LayoutMifiDetailTopBinding layoutMifiDetailTop;

  /**
   * This is the root view itself, not a child found by ID, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final SmartRefreshLayout srRoot;

  private FragmentBaseDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clConnectCard,
      @NonNull LayoutBaseDetailConnectCardBinding layoutBaseDetailConnectCard,
      @NonNull LayoutDetailDeviceDisplayBinding layoutBaseDetailDeviceDisplay,
      @NonNull LayoutDetailAiMeetingSummaryBinding layoutDetailAiMeetingSummary,
      @NonNull LayoutDetailBannerBinding layoutDetailBanner,
      @NonNull LayoutDetailDeviceInfoBinding layoutDetailDeviceInfo,
      @NonNull LayoutDetailDeviceManagementBinding layoutDetailDeviceManagement,
      @NonNull LayoutDetailDeviceTipBinding layoutDetailDeviceTip,
      @NonNull LayoutDetailEmergencyBinding layoutDetailEmergency,
      @NonNull LayoutDetailHyperLinkBinding layoutDetailHyperLink,
      @NonNull LayoutDetailLocationBinding layoutDetailLocation,
      @NonNull LayoutDetailPackageBinding layoutDetailPackage,
      @NonNull LayoutDetailSatelliteSmsBinding layoutDetailSatelliteSms,
      @NonNull LayoutDetailSwitchNetworkBinding layoutDetailSwitchNetwork,
      @NonNull LayoutDetailVpnBinding layoutDetailVpn,
      @NonNull LayoutDetailWifiManagerBinding layoutDetailWifiManager,
      @NonNull LayoutMifiDetailTopBinding layoutMifiDetailTop, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSettings, @NonNull SmartRefreshLayout srRoot) {
    this.rootView = rootView;
    this.clConnectCard = clConnectCard;
    this.layoutBaseDetailConnectCard = layoutBaseDetailConnectCard;
    this.layoutBaseDetailDeviceDisplay = layoutBaseDetailDeviceDisplay;
    this.layoutDetailAiMeetingSummary = layoutDetailAiMeetingSummary;
    this.layoutDetailBanner = layoutDetailBanner;
    this.layoutDetailDeviceInfo = layoutDetailDeviceInfo;
    this.layoutDetailDeviceManagement = layoutDetailDeviceManagement;
    this.layoutDetailDeviceTip = layoutDetailDeviceTip;
    this.layoutDetailEmergency = layoutDetailEmergency;
    this.layoutDetailHyperLink = layoutDetailHyperLink;
    this.layoutDetailLocation = layoutDetailLocation;
    this.layoutDetailPackage = layoutDetailPackage;
    this.layoutDetailSatelliteSms = layoutDetailSatelliteSms;
    this.layoutDetailSwitchNetwork = layoutDetailSwitchNetwork;
    this.layoutDetailVpn = layoutDetailVpn;
    this.layoutDetailWifiManager = layoutDetailWifiManager;
    this.layoutMifiDetailTop = layoutMifiDetailTop;
    this.llRoot = llRoot;
    this.llSettings = llSettings;
    this.srRoot = srRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout instead of View, a narrower return type than the ViewBinding interface
    // declares, so callers get the root's real type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentBaseDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root cannot be resolved against a
    // container, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is refused here so that the parent can supply layout
    // params while inflate returns the layout's own root. Attaching at this point would return the
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_base_device_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException, so
      // callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    // The root is bound after it has been attached, so a missing-view exception from bind comes
    // after the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBaseDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Because id is
    // reassigned before each lookup, it still holds the ID that failed. Only the return at the end
    // of the block skips the throw.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both
      // cl_connect_card and sr_root are absent, only cl_connect_card is named in the error.
      id = R.id.cl_connect_card;
      ConstraintLayout clConnectCard = ViewBindings.findChildViewById(rootView, id);
      if (clConnectCard == null) {
        break missingId;
      }

      id = R.id.layout_base_detail_connect_card;
      // An included layout is fetched as a plain View because only its root is needed here. The
      // nested binding then resolves the views inside it.
      View layoutBaseDetailConnectCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseDetailConnectCard == null) {
        break missingId;
      }
      // Anything the nested bind throws passes straight out of this method, since the labeled
      // block only intercepts the null checks written here.
      LayoutBaseDetailConnectCardBinding binding_layoutBaseDetailConnectCard = LayoutBaseDetailConnectCardBinding.bind(layoutBaseDetailConnectCard);

      id = R.id.layout_base_detail_device_display;
      View layoutBaseDetailDeviceDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseDetailDeviceDisplay == null) {
        break missingId;
      }
      LayoutDetailDeviceDisplayBinding binding_layoutBaseDetailDeviceDisplay = LayoutDetailDeviceDisplayBinding.bind(layoutBaseDetailDeviceDisplay);

      id = R.id.layout_detail_ai_meeting_summary;
      View layoutDetailAiMeetingSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailAiMeetingSummary == null) {
        break missingId;
      }
      LayoutDetailAiMeetingSummaryBinding binding_layoutDetailAiMeetingSummary = LayoutDetailAiMeetingSummaryBinding.bind(layoutDetailAiMeetingSummary);

      id = R.id.layout_detail_banner;
      View layoutDetailBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailBanner == null) {
        break missingId;
      }
      LayoutDetailBannerBinding binding_layoutDetailBanner = LayoutDetailBannerBinding.bind(layoutDetailBanner);

      id = R.id.layout_detail_device_info;
      View layoutDetailDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailDeviceInfo == null) {
        break missingId;
      }
      LayoutDetailDeviceInfoBinding binding_layoutDetailDeviceInfo = LayoutDetailDeviceInfoBinding.bind(layoutDetailDeviceInfo);

      id = R.id.layout_detail_device_management;
      View layoutDetailDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailDeviceManagement == null) {
        break missingId;
      }
      LayoutDetailDeviceManagementBinding binding_layoutDetailDeviceManagement = LayoutDetailDeviceManagementBinding.bind(layoutDetailDeviceManagement);

      id = R.id.layout_detail_device_tip;
      View layoutDetailDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailDeviceTip == null) {
        break missingId;
      }
      LayoutDetailDeviceTipBinding binding_layoutDetailDeviceTip = LayoutDetailDeviceTipBinding.bind(layoutDetailDeviceTip);

      id = R.id.layout_detail_emergency;
      View layoutDetailEmergency = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailEmergency == null) {
        break missingId;
      }
      LayoutDetailEmergencyBinding binding_layoutDetailEmergency = LayoutDetailEmergencyBinding.bind(layoutDetailEmergency);

      id = R.id.layout_detail_hyper_link;
      View layoutDetailHyperLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailHyperLink == null) {
        break missingId;
      }
      LayoutDetailHyperLinkBinding binding_layoutDetailHyperLink = LayoutDetailHyperLinkBinding.bind(layoutDetailHyperLink);

      id = R.id.layout_detail_location;
      View layoutDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailLocation == null) {
        break missingId;
      }
      LayoutDetailLocationBinding binding_layoutDetailLocation = LayoutDetailLocationBinding.bind(layoutDetailLocation);

      id = R.id.layout_detail_package;
      View layoutDetailPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailPackage == null) {
        break missingId;
      }
      LayoutDetailPackageBinding binding_layoutDetailPackage = LayoutDetailPackageBinding.bind(layoutDetailPackage);

      id = R.id.layout_detail_satellite_sms;
      View layoutDetailSatelliteSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailSatelliteSms == null) {
        break missingId;
      }
      LayoutDetailSatelliteSmsBinding binding_layoutDetailSatelliteSms = LayoutDetailSatelliteSmsBinding.bind(layoutDetailSatelliteSms);

      id = R.id.layout_detail_switch_network;
      View layoutDetailSwitchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailSwitchNetwork == null) {
        break missingId;
      }
      LayoutDetailSwitchNetworkBinding binding_layoutDetailSwitchNetwork = LayoutDetailSwitchNetworkBinding.bind(layoutDetailSwitchNetwork);

      id = R.id.layout_detail_vpn;
      View layoutDetailVpn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailVpn == null) {
        break missingId;
      }
      LayoutDetailVpnBinding binding_layoutDetailVpn = LayoutDetailVpnBinding.bind(layoutDetailVpn);

      id = R.id.layout_detail_wifi_manager;
      View layoutDetailWifiManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWifiManager == null) {
        break missingId;
      }
      LayoutDetailWifiManagerBinding binding_layoutDetailWifiManager = LayoutDetailWifiManagerBinding.bind(layoutDetailWifiManager);

      id = R.id.layout_mifi_detail_top;
      View layoutMifiDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMifiDetailTop == null) {
        break missingId;
      }
      LayoutMifiDetailTopBinding binding_layoutMifiDetailTop = LayoutMifiDetailTopBinding.bind(layoutMifiDetailTop);

      // The root is cast instead of looked up, because findChildViewById searches below rootView
      // rather than at it. If the root is not a LinearLayout, this line throws a
      // ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.sr_root;
      SmartRefreshLayout srRoot = ViewBindings.findChildViewById(rootView, id);
      if (srRoot == null) {
        break missingId;
      }

      // This line is reached only when all nineteen ID lookups returned non-null, so every
      // constructor argument is non-null.
      return new FragmentBaseDeviceDetailBinding((LinearLayout) rootView, clConnectCard,
          binding_layoutBaseDetailConnectCard, binding_layoutBaseDetailDeviceDisplay,
          binding_layoutDetailAiMeetingSummary, binding_layoutDetailBanner,
          binding_layoutDetailDeviceInfo, binding_layoutDetailDeviceManagement,
          binding_layoutDetailDeviceTip, binding_layoutDetailEmergency,
          binding_layoutDetailHyperLink, binding_layoutDetailLocation, binding_layoutDetailPackage,
          binding_layoutDetailSatelliteSms, binding_layoutDetailSwitchNetwork,
          binding_layoutDetailVpn, binding_layoutDetailWifiManager, binding_layoutMifiDetailTop,
          llRoot, llSettings, srRoot);
    }
    // getResourceName gives the full name in the form package:id/entry. A missing sr_root, for
    // example, is reported with its id/sr_root entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null being returned, so callers never receive
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
