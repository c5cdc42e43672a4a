/*
 * Binds the fragment_u5_detail layout: a LinearLayout root with 31 child views looked up by id and
 * two included layouts wrapped in their own binding classes. Both inflate overloads produce the
 * tree and pass its root to bind. bind resolves every id in a fixed order, stops at the first one
 * that is absent and reports it by resource name. Only when every lookup and both nested bind
 * calls complete does the private constructor store the results in public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.ixvonia.ui.common.view.banner.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for fragment_u5_detail. Every field is non-null once bind succeeds.
 */
public final class FragmentU5DetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view given to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's BannerViewPager, so the view under device_detail_banner must be that
   * class or a subclass; otherwise the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BannerViewPager deviceDetailBanner;

  @NonNull
  public final FrameLayout flChannelMobileNetwork;

  @NonNull
  public final FrameLayout flChannelWifiNetwork;

  @NonNull
  public final FrameLayout flNetworkStatusMobile;

  @NonNull
  public final ImageView ivHyperlinkIntroduce;

  @NonNull
  public final ImageView ivNetworkStatusMobileSignalLevel;

  @NonNull
  public final ImageView ivNetworkStatusUnfold;

  @NonNull
  public final ImageView ivNetworkStatusWifiLevel;

  /**
   * Holds a binding object, not a View: the include found under layout_detail_connect_card is
   * passed to LayoutDetailConnectCardBinding.bind and that result is kept, so the include's inner
   * views are reached through this field.
   */
  @NonNull
  public final LayoutDetailConnectCardBinding layoutDetailConnectCard;

  @NonNull
  public final LinearLayout llChannelInfoDetail;

  @NonNull
  public final LinearLayout llOptimization;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llSuperConnect;

  @NonNull
  public final LinearLayout llTvNetworkStatus;

  @NonNull
  public final LinearLayout llU5;

  @NonNull
  public final RelativeLayout rlChildOnlineControl;

  /**
   * Declared as ConstraintLayout, as rlConnectedWifi below also is, so the views under
   * rl_connected_devices and rl_connected_wifi must be ConstraintLayouts for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout rlConnectedDevices;

  @NonNull
  public final ConstraintLayout rlConnectedWifi;

  /**
   * Typed as the SmartRefreshLayout class from the imported refresh library; the view under sr_u5
   * must be an instance of it for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout srU5;

  @NonNull
  public final TextView tvConnectedCount;

  @NonNull
  public final TextView tvFinalQuality;

  @NonNull
  public final TextView tvMobileNetworkName;

  @NonNull
  public final TextView tvMobileQuality;

  @NonNull
  public final TextView tvMobileStatus;

  @NonNull
  public final TextView tvNetworkQuality;

  @NonNull
  public final TextView tvNetworkStatusDesc;

  @NonNull
  public final TextView tvNetworkStatusException;

  @NonNull
  public final TextView tvNetworkStatusMobileRat;

  @NonNull
  public final TextView tvNetworkStatusPlus;

  @NonNull
  public final TextView tvOptimization;

  @NonNull
  public final TextView tvWifiQuality;

  @NonNull
  public final TextView tvWifiStatus;

  /**
   * Like layoutDetailConnectCard, this is a nested binding, built by
   * UiPersonalDevicesNewFragmentBinding.bind from the view under ui_personal_devices_new_fragment.
   */
  @NonNull
  public final UiPersonalDevicesNewFragmentBinding uiPersonalDevicesNewFragment;

  /**
   * Only bind calls this constructor. The arguments must keep the same positions as these
   * parameters, because many share a type (for example 13 TextViews and 6 LinearLayouts), so
   * swapping two of them still compiles but wires each field to the other's view.
   */
  private FragmentU5DetailBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager deviceDetailBanner, @NonNull FrameLayout flChannelMobileNetwork,
      @NonNull FrameLayout flChannelWifiNetwork, @NonNull FrameLayout flNetworkStatusMobile,
      @NonNull ImageView ivHyperlinkIntroduce, @NonNull ImageView ivNetworkStatusMobileSignalLevel,
      @NonNull ImageView ivNetworkStatusUnfold, @NonNull ImageView ivNetworkStatusWifiLevel,
      @NonNull LayoutDetailConnectCardBinding layoutDetailConnectCard,
      @NonNull LinearLayout llChannelInfoDetail, @NonNull LinearLayout llOptimization,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout llSuperConnect,
      @NonNull LinearLayout llTvNetworkStatus, @NonNull LinearLayout llU5,
      @NonNull RelativeLayout rlChildOnlineControl, @NonNull ConstraintLayout rlConnectedDevices,
      @NonNull ConstraintLayout rlConnectedWifi, @NonNull SmartRefreshLayout srU5,
      @NonNull TextView tvConnectedCount, @NonNull TextView tvFinalQuality,
      @NonNull TextView tvMobileNetworkName, @NonNull TextView tvMobileQuality,
      @NonNull TextView tvMobileStatus, @NonNull TextView tvNetworkQuality,
      @NonNull TextView tvNetworkStatusDesc, @NonNull TextView tvNetworkStatusException,
      @NonNull TextView tvNetworkStatusMobileRat, @NonNull TextView tvNetworkStatusPlus,
      @NonNull TextView tvOptimization, @NonNull TextView tvWifiQuality,
      @NonNull TextView tvWifiStatus,
      @NonNull UiPersonalDevicesNewFragmentBinding uiPersonalDevicesNewFragment) {
    // Each field is assigned once here and, being final, keeps the same reference for the
    // binding's lifetime.
    this.rootView = rootView;
    this.deviceDetailBanner = deviceDetailBanner;
    this.flChannelMobileNetwork = flChannelMobileNetwork;
    this.flChannelWifiNetwork = flChannelWifiNetwork;
    this.flNetworkStatusMobile = flNetworkStatusMobile;
    this.ivHyperlinkIntroduce = ivHyperlinkIntroduce;
    this.ivNetworkStatusMobileSignalLevel = ivNetworkStatusMobileSignalLevel;
    this.ivNetworkStatusUnfold = ivNetworkStatusUnfold;
    this.ivNetworkStatusWifiLevel = ivNetworkStatusWifiLevel;
    this.layoutDetailConnectCard = layoutDetailConnectCard;
    this.llChannelInfoDetail = llChannelInfoDetail;
    this.llOptimization = llOptimization;
    this.llSettings = llSettings;
    this.llSuperConnect = llSuperConnect;
    this.llTvNetworkStatus = llTvNetworkStatus;
    this.llU5 = llU5;
    this.rlChildOnlineControl = rlChildOnlineControl;
    this.rlConnectedDevices = rlConnectedDevices;
    this.rlConnectedWifi = rlConnectedWifi;
    this.srU5 = srU5;
    this.tvConnectedCount = tvConnectedCount;
    this.tvFinalQuality = tvFinalQuality;
    this.tvMobileNetworkName = tvMobileNetworkName;
    this.tvMobileQuality = tvMobileQuality;
    this.tvMobileStatus = tvMobileStatus;
    this.tvNetworkQuality = tvNetworkQuality;
    this.tvNetworkStatusDesc = tvNetworkStatusDesc;
    this.tvNetworkStatusException = tvNetworkStatusException;
    this.tvNetworkStatusMobileRat = tvNetworkStatusMobileRat;
    this.tvNetworkStatusPlus = tvNetworkStatusPlus;
    this.tvOptimization = tvOptimization;
    this.tvWifiQuality = tvWifiQuality;
    this.tvWifiStatus = tvWifiStatus;
    this.uiPersonalDevicesNewFragment = uiPersonalDevicesNewFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received; the covariant LinearLayout return type
    // saves callers a cast.
    return rootView;
  }

  @NonNull
  public static FragmentU5DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root has no layout parameters from a container
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentU5DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent and bind sees the expected LinearLayout; when parent is non-null it still supplies
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_u5_detail, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent with a null parent throws
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentU5DetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, and because
    // id is set just before each lookup, it still names the failed id after the break. For
    // example, if every view up to ll_settings is found but ll_super_connect is not, the exception
    // names ll_super_connect and no later lookup runs.
    missingId: {
      id = R.id.device_detail_banner;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when none
      // has the id. Its generic result is cast to the declared local type, so a view of another
      // class fails here with ClassCastException rather than returning null.
      BannerViewPager deviceDetailBanner = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailBanner == null) {
        break missingId;
      }

      id = R.id.fl_channel_mobile_network;
      FrameLayout flChannelMobileNetwork = ViewBindings.findChildViewById(rootView, id);
      if (flChannelMobileNetwork == null) {
        break missingId;
      }

      id = R.id.fl_channel_wifi_network;
      FrameLayout flChannelWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (flChannelWifiNetwork == null) {
        break missingId;
      }

      id = R.id.fl_network_status_mobile;
      FrameLayout flNetworkStatusMobile = ViewBindings.findChildViewById(rootView, id);
      if (flNetworkStatusMobile == null) {
        break missingId;
      }

      id = R.id.iv_hyperlink_introduce;
      ImageView ivHyperlinkIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivHyperlinkIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_network_status_mobile_signal_level;
      ImageView ivNetworkStatusMobileSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkStatusMobileSignalLevel == null) {
        break missingId;
      }

      id = R.id.iv_network_status_unfold;
      ImageView ivNetworkStatusUnfold = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkStatusUnfold == null) {
        break missingId;
      }

      id = R.id.iv_network_status_wifi_level;
      ImageView ivNetworkStatusWifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkStatusWifiLevel == null) {
        break missingId;
      }

      id = R.id.layout_detail_connect_card;
      // Found as a plain View because only the included layout's root is needed here; its typed
      // children come from the nested binding built next.
      View layoutDetailConnectCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailConnectCard == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so any exception it throws
      // leaves this method immediately and the later ids are never checked.
      LayoutDetailConnectCardBinding binding_layoutDetailConnectCard = LayoutDetailConnectCardBinding.bind(layoutDetailConnectCard);

      id = R.id.ll_channel_info_detail;
      LinearLayout llChannelInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (llChannelInfoDetail == null) {
        break missingId;
      }

      id = R.id.ll_optimization;
      LinearLayout llOptimization = ViewBindings.findChildViewById(rootView, id);
      if (llOptimization == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_super_connect;
      LinearLayout llSuperConnect = ViewBindings.findChildViewById(rootView, id);
      if (llSuperConnect == null) {
        break missingId;
      }

      id = R.id.ll_tv_network_status;
      LinearLayout llTvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTvNetworkStatus == null) {
        break missingId;
      }

      id = R.id.ll_u5;
      LinearLayout llU5 = ViewBindings.findChildViewById(rootView, id);
      if (llU5 == null) {
        break missingId;
      }

      id = R.id.rl_child_online_control;
      RelativeLayout rlChildOnlineControl = ViewBindings.findChildViewById(rootView, id);
      if (rlChildOnlineControl == null) {
        break missingId;
      }

      id = R.id.rl_connected_devices;
      ConstraintLayout rlConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectedDevices == null) {
        break missingId;
      }

      id = R.id.rl_connected_wifi;
      ConstraintLayout rlConnectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectedWifi == null) {
        break missingId;
      }

      id = R.id.sr_u5;
      SmartRefreshLayout srU5 = ViewBindings.findChildViewById(rootView, id);
      if (srU5 == null) {
        break missingId;
      }

      id = R.id.tv_connected_count;
      TextView tvConnectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedCount == null) {
        break missingId;
      }

      id = R.id.tv_final_quality;
      TextView tvFinalQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalQuality == null) {
        break missingId;
      }

      id = R.id.tv_mobile_network_name;
      TextView tvMobileNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNetworkName == null) {
        break missingId;
      }

      id = R.id.tv_mobile_quality;
      TextView tvMobileQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileQuality == null) {
        break missingId;
      }

      id = R.id.tv_mobile_status;
      TextView tvMobileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileStatus == null) {
        break missingId;
      }

      id = R.id.tv_network_quality;
      TextView tvNetworkQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkQuality == null) {
        break missingId;
      }

      id = R.id.tv_network_status_desc;
      TextView tvNetworkStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_network_status_exception;
      TextView tvNetworkStatusException = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusException == null) {
        break missingId;
      }

      id = R.id.tv_network_status_mobile_rat;
      TextView tvNetworkStatusMobileRat = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusMobileRat == null) {
        break missingId;
      }

      id = R.id.tv_network_status_plus;
      TextView tvNetworkStatusPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusPlus == null) {
        break missingId;
      }

      id = R.id.tv_optimization;
      TextView tvOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimization == null) {
        break missingId;
      }

      id = R.id.tv_wifi_quality;
      TextView tvWifiQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiQuality == null) {
        break missingId;
      }

      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // Located as a plain View for the same reason as layout_detail_connect_card.
      id = R.id.ui_personal_devices_new_fragment;
      View uiPersonalDevicesNewFragment = ViewBindings.findChildViewById(rootView, id);
      if (uiPersonalDevicesNewFragment == null) {
        break missingId;
      }
      // Same pattern as the connect-card include: this second nested binding is built only after
      // every plain lookup has succeeded.
      UiPersonalDevicesNewFragmentBinding binding_uiPersonalDevicesNewFragment = UiPersonalDevicesNewFragmentBinding.bind(uiPersonalDevicesNewFragment);

      // Reached only when all 33 lookups and both nested binds have completed; the cast throws
      // ClassCastException if rootView is not a LinearLayout, and it is the last check made.
      return new FragmentU5DetailBinding((LinearLayout) rootView, deviceDetailBanner,
          flChannelMobileNetwork, flChannelWifiNetwork, flNetworkStatusMobile, ivHyperlinkIntroduce,
          ivNetworkStatusMobileSignalLevel, ivNetworkStatusUnfold, ivNetworkStatusWifiLevel,
          binding_layoutDetailConnectCard, llChannelInfoDetail, llOptimization, llSettings,
          llSuperConnect, llTvNetworkStatus, llU5, rlChildOnlineControl, rlConnectedDevices,
          rlConnectedWifi, srU5, tvConnectedCount, tvFinalQuality, tvMobileNetworkName,
          tvMobileQuality, tvMobileStatus, tvNetworkQuality, tvNetworkStatusDesc,
          tvNetworkStatusException, tvNetworkStatusMobileRat, tvNetworkStatusPlus, tvOptimization,
          tvWifiQuality, tvWifiStatus, binding_uiPersonalDevicesNewFragment);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name, so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
