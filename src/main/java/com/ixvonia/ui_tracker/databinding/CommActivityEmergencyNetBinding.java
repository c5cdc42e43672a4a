/*
 * Gives typed access to the twenty public views of the emergency network layout, from two buttons,
 * an animation view and a refresh container to a constraint Group and many text views. inflate
 * creates the layout and delegates to bind. bind looks up every child except the root by id, in
 * the order the constructor takes them, and throws on the first one missing. The root serves
 * twice: it is the private rootView returned by getRoot and also the public clRoot field, so both
 * refer to one object.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.ui_tracker.R;

public final class CommActivityEmergencyNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyAgain;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView. It is taken from the root rather than searched for, because
   * findChildViewById looks only beneath the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group: a helper that sets the visibility of the views it references rather
   * than containing them.
   */
  @NonNull
  public final Group groupWifi;

  @NonNull
  public final AppCompatImageView ivDurationBg;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final SmartRefreshLayout srUse;

  @NonNull
  public final TextView tvDeviceUseDesc;

  @NonNull
  public final TextView tvLimitDesc;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvRemainingDuration;

  @NonNull
  public final TextView tvRemainingDurationTitle;

  @NonNull
  public final TextView tvUsageDuration;

  @NonNull
  public final TextView tvUseHint;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiPasswordCopy;

  @NonNull
  public final TextView tvWifiPwd;

  /**
   * Typed as plain View, as is viewWifiDriver below, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View viewWifiBg;

  @NonNull
  public final View viewWifiDriver;

  /**
   * Takes rootView and clRoot as separate parameters, although bind passes the same root for both.
   */
  private CommActivityEmergencyNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuyAgain, @NonNull AppCompatButton btnUse,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull Group groupWifi, @NonNull AppCompatImageView ivDurationBg,
      @NonNull LottieAnimationView lottieLoading, @NonNull SmartRefreshLayout srUse,
      @NonNull TextView tvDeviceUseDesc, @NonNull TextView tvLimitDesc,
      @NonNull TextView tvLimitTitle, @NonNull TextView tvRemainingDuration,
      @NonNull TextView tvRemainingDurationTitle, @NonNull TextView tvUsageDuration,
      @NonNull TextView tvUseHint, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiPasswordCopy, @NonNull TextView tvWifiPwd, @NonNull View viewWifiBg,
      @NonNull View viewWifiDriver) {
    this.rootView = rootView;
    this.btnBuyAgain = btnBuyAgain;
    this.btnUse = btnUse;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.groupWifi = groupWifi;
    this.ivDurationBg = ivDurationBg;
    this.lottieLoading = lottieLoading;
    this.srUse = srUse;
    this.tvDeviceUseDesc = tvDeviceUseDesc;
    this.tvLimitDesc = tvLimitDesc;
    this.tvLimitTitle = tvLimitTitle;
    this.tvRemainingDuration = tvRemainingDuration;
    this.tvRemainingDurationTitle = tvRemainingDurationTitle;
    this.tvUsageDuration = tvUsageDuration;
    this.tvUseHint = tvUseHint;
    this.tvWifiName = tvWifiName;
    this.tvWifiPasswordCopy = tvWifiPasswordCopy;
    this.tvWifiPwd = tvWifiPwd;
    this.viewWifiBg = viewWifiBg;
    this.viewWifiDriver = viewWifiDriver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityEmergencyNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout params, then attaches manually when attachToParent is
   * true. That case needs a non-null parent, and the view stays attached even if bind later
   * throws.
   */
  @NonNull
  public static CommActivityEmergencyNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_activity_emergency_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityEmergencyNetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order matters only for which id gets reported: the lookups stop at the first null, so later
    // ids are never checked.
    missingId: {
      id = R.id.btn_buy_again;
      AppCompatButton btnBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      id = R.id.btn_use;
      AppCompatButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup and no id assignment here: the root is cast directly. If it is not a
      // ConstraintLayout, a ClassCastException is thrown at this point, before group_wifi and the
      // later views are searched, and the missing-view message never covers it.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.group_wifi;
      Group groupWifi = ViewBindings.findChildViewById(rootView, id);
      if (groupWifi == null) {
        break missingId;
      }

      id = R.id.iv_duration_bg;
      AppCompatImageView ivDurationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationBg == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.sr_use;
      SmartRefreshLayout srUse = ViewBindings.findChildViewById(rootView, id);
      if (srUse == null) {
        break missingId;
      }

      id = R.id.tv_device_use_desc;
      TextView tvDeviceUseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUseDesc == null) {
        break missingId;
      }

      id = R.id.tv_limit_desc;
      TextView tvLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDesc == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration;
      TextView tvRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration_title;
      TextView tvRemainingDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_usage_duration;
      TextView tvUsageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageDuration == null) {
        break missingId;
      }

      id = R.id.tv_use_hint;
      TextView tvUseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHint == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_password_copy;
      TextView tvWifiPasswordCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPasswordCopy == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd;
      TextView tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwd == null) {
        break missingId;
      }

      id = R.id.view_wifi_bg;
      View viewWifiBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWifiBg == null) {
        break missingId;
      }

      id = R.id.view_wifi_driver;
      View viewWifiDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewWifiDriver == null) {
        break missingId;
      }

      // All nineteen lookups succeeded; rootView is cast again and passed as both rootView and
      // clRoot.
      return new CommActivityEmergencyNetBinding((ConstraintLayout) rootView, btnBuyAgain, btnUse,
          clContent, clRoot, groupWifi, ivDurationBg, lottieLoading, srUse, tvDeviceUseDesc,
          tvLimitDesc, tvLimitTitle, tvRemainingDuration, tvRemainingDurationTitle, tvUsageDuration,
          tvUseHint, tvWifiName, tvWifiPasswordCopy, tvWifiPwd, viewWifiBg, viewWifiDriver);
    }
    // Example: if btn_buy_again, btn_use and cl_content are found but group_wifi is not, id was
    // last set to R.id.group_wifi, since the clRoot step left it unchanged, so that is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
