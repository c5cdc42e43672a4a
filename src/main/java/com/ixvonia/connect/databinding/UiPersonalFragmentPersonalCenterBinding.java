/*
 * Connects the personal center layout's view tree to typed fields, so callers reach each of its 62
 * child views without repeating lookups. Both inflate overloads inflate the layout and pass the
 * result to bind. bind looks up each child by id, in a fixed order, inside a labeled block. The
 * first lookup that returns null breaks out, and the method throws NullPointerException naming
 * that id. Only when every lookup succeeds does bind call the private constructor, which stores
 * the root and each view in final fields, so a constructed binding never holds a null view. The
 * object keeps no other state; callers read the public fields and use getRoot() as the content
 * view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

/**
 * View binding for the personal center fragment layout.
 */
public final class UiPersonalFragmentPersonalCenterBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed only through getRoot(). bind casts
   * the view it receives to RelativeLayout, so a root of any other class fails with
   * ClassCastException and no binding is created.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and is assigned once by the private constructor. bind calls
   * that constructor only after all 62 lookups return non-null, so code holding a binding can read
   * any field without a null check. Holding the binding keeps every one of these views reachable.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final FrameLayout flSettings;

  @NonNull
  public final ImageButton imgSettings;

  /**
   * A separate view from imgSettings, bound to its own id imgSettings_1. The two are looked up
   * independently, so the layout must contain both.
   */
  @NonNull
  public final ImageButton imgSettings1;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivBalanceArrow;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivPointArrow;

  @NonNull
  public final ImageView ivServiceArrow;

  @NonNull
  public final ImageView ivSettingVersionTip;

  @NonNull
  public final ImageView ivSettingVersionTip1;

  @NonNull
  public final ImageView ivTraffic;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final ImageView ivUserHead1;

  @NonNull
  public final RelativeLayout layoutCommonProblem;

  @NonNull
  public final RelativeLayout layoutContactUs;

  @NonNull
  public final RelativeLayout layoutDeviceManual;

  @NonNull
  public final RelativeLayout layoutOnlineSupport;

  @NonNull
  public final RelativeLayout layoutOtaSimCard;

  @NonNull
  public final RelativeLayout layoutRateUs;

  @NonNull
  public final RelativeLayout layoutRealnameVerify;

  @NonNull
  public final RelativeLayout layoutReferralEntry;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  /**
   * Typed ConstraintLayout, while layoutUserInfo is a RelativeLayout. Each lookup result is cast
   * to the type shown, so changing either element's class in the layout means changing its field,
   * its constructor parameter and its local in bind together.
   */
  @NonNull
  public final ConstraintLayout layoutUserInfo1;

  @NonNull
  public final RelativeLayout layoutVipInfo;

  @NonNull
  public final LinearLayout layoutVipOff;

  @NonNull
  public final LinearLayout layoutVipOn;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPart3;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llTraffic;

  @NonNull
  public final LinearLayout llVipStatus;

  @NonNull
  public final ImageView personalCenterBackground;

  /**
   * Only found and stored here; nothing in this class sets an adapter or layout manager on it, so
   * it shows no items until other code does.
   */
  @NonNull
  public final RecyclerView rvEarnPoints;

  /**
   * This is the androidx AppCompat Toolbar, not android.widget.Toolbar. The element with id
   * toolbar must be this class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccount1;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvEarnPoints;

  @NonNull
  public final TextView tvOpenVipPrice;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointTitle;

  @NonNull
  public final TextView tvRealnameVerify;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvTraffic;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Typed as plain View, so only base View methods are reachable without a further cast; the same
   * holds for vServiceBottom.
   */
  @NonNull
  public final View vPointCenterLine;

  @NonNull
  public final View vServiceBottom;

  /**
   * An ImageView bound to id vip_status, distinct from the LinearLayout llVipStatus; bind requires
   * both to be present.
   */
  @NonNull
  public final ImageView vipStatus;

  /**
   * A pager type from the com.ixvonia.ui.common package. bind locates it like any other child and
   * configures nothing on it.
   */
  @NonNull
  public final BannerViewPager vpReferralBanner;

  /**
   * Private, so bind is the only way to build an instance, and bind guarantees every argument is
   * non-null. The constructor stores references in parameter order and checks nothing itself.
   * Adding a view therefore means adding a field, a parameter, an assignment, a lookup in bind and
   * an argument at the matching position in bind's constructor call.
   */
  private UiPersonalFragmentPersonalCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clBalance,
      @NonNull ConstraintLayout clPoint, @NonNull ConstraintLayout clService,
      @NonNull FrameLayout flSettings, @NonNull ImageButton imgSettings,
      @NonNull ImageButton imgSettings1, @NonNull ImageButton ivBack, @NonNull ImageView ivBalance,
      @NonNull ImageView ivBalanceArrow, @NonNull ImageView ivCoupon, @NonNull ImageView ivOrder,
      @NonNull ImageView ivPoint, @NonNull ImageView ivPointArrow,
      @NonNull ImageView ivServiceArrow, @NonNull ImageView ivSettingVersionTip,
      @NonNull ImageView ivSettingVersionTip1, @NonNull ImageView ivTraffic,
      @NonNull ImageView ivUserHead, @NonNull ImageView ivUserHead1,
      @NonNull RelativeLayout layoutCommonProblem, @NonNull RelativeLayout layoutContactUs,
      @NonNull RelativeLayout layoutDeviceManual, @NonNull RelativeLayout layoutOnlineSupport,
      @NonNull RelativeLayout layoutOtaSimCard, @NonNull RelativeLayout layoutRateUs,
      @NonNull RelativeLayout layoutRealnameVerify, @NonNull RelativeLayout layoutReferralEntry,
      @NonNull RelativeLayout layoutUserInfo, @NonNull ConstraintLayout layoutUserInfo1,
      @NonNull RelativeLayout layoutVipInfo, @NonNull LinearLayout layoutVipOff,
      @NonNull LinearLayout layoutVipOn, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llOrder, @NonNull LinearLayout llPart3,
      @NonNull LinearLayout llService, @NonNull LinearLayout llTraffic,
      @NonNull LinearLayout llVipStatus, @NonNull ImageView personalCenterBackground,
      @NonNull RecyclerView rvEarnPoints, @NonNull Toolbar toolbar, @NonNull TextView tvAccount,
      @NonNull TextView tvAccount1, @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvCoupon, @NonNull TextView tvEarnPoints, @NonNull TextView tvOpenVipPrice,
      @NonNull TextView tvOrder, @NonNull TextView tvPoint, @NonNull TextView tvPointTitle,
      @NonNull TextView tvRealnameVerify, @NonNull TextView tvService,
      @NonNull TextView tvServiceTitle, @NonNull TextView tvTraffic, @NonNull TextView tvValidTime,
      @NonNull TextView tvVipPrice, @NonNull View vPointCenterLine, @NonNull View vServiceBottom,
      @NonNull ImageView vipStatus, @NonNull BannerViewPager vpReferralBanner) {
    // Assignments only copy references; no view is measured, styled or modified here, so each
    // keeps whatever state it had when bind found it.
    this.rootView = rootView;
    this.appBar = appBar;
    this.clBalance = clBalance;
    this.clPoint = clPoint;
    this.clService = clService;
    this.flSettings = flSettings;
    this.imgSettings = imgSettings;
    this.imgSettings1 = imgSettings1;
    this.ivBack = ivBack;
    this.ivBalance = ivBalance;
    this.ivBalanceArrow = ivBalanceArrow;
    this.ivCoupon = ivCoupon;
    this.ivOrder = ivOrder;
    this.ivPoint = ivPoint;
    this.ivPointArrow = ivPointArrow;
    this.ivServiceArrow = ivServiceArrow;
    this.ivSettingVersionTip = ivSettingVersionTip;
    this.ivSettingVersionTip1 = ivSettingVersionTip1;
    this.ivTraffic = ivTraffic;
    this.ivUserHead = ivUserHead;
    this.ivUserHead1 = ivUserHead1;
    this.layoutCommonProblem = layoutCommonProblem;
    this.layoutContactUs = layoutContactUs;
    this.layoutDeviceManual = layoutDeviceManual;
    this.layoutOnlineSupport = layoutOnlineSupport;
    this.layoutOtaSimCard = layoutOtaSimCard;
    this.layoutRateUs = layoutRateUs;
    this.layoutRealnameVerify = layoutRealnameVerify;
    this.layoutReferralEntry = layoutReferralEntry;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfo1 = layoutUserInfo1;
    this.layoutVipInfo = layoutVipInfo;
    this.layoutVipOff = layoutVipOff;
    this.layoutVipOn = layoutVipOn;
    this.llCoupon = llCoupon;
    this.llOrder = llOrder;
    this.llPart3 = llPart3;
    this.llService = llService;
    this.llTraffic = llTraffic;
    this.llVipStatus = llVipStatus;
    this.personalCenterBackground = personalCenterBackground;
    this.rvEarnPoints = rvEarnPoints;
    this.toolbar = toolbar;
    this.tvAccount = tvAccount;
    this.tvAccount1 = tvAccount1;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCoupon = tvCoupon;
    this.tvEarnPoints = tvEarnPoints;
    this.tvOpenVipPrice = tvOpenVipPrice;
    this.tvOrder = tvOrder;
    this.tvPoint = tvPoint;
    this.tvPointTitle = tvPointTitle;
    this.tvRealnameVerify = tvRealnameVerify;
    this.tvService = tvService;
    this.tvServiceTitle = tvServiceTitle;
    this.tvTraffic = tvTraffic;
    this.tvValidTime = tvValidTime;
    this.tvVipPrice = tvVipPrice;
    this.vPointCenterLine = vPointCenterLine;
    this.vServiceBottom = vServiceBottom;
    this.vipStatus = vipStatus;
    this.vpReferralBanner = vpReferralBanner;
  }

  /**
   * Returns the same view that was passed to bind, narrowed from the View declared by ViewBinding
   * to RelativeLayout, so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater builds no LayoutParams
   * for the root, so layout_ attributes on the root element are ignored until whoever adds the
   * view supplies params.
   */
  @NonNull
  public static UiPersonalFragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, the root is handed
   * to parent.addView, so a parent is needed in that case.
   */
  @NonNull
  public static UiPersonalFragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach, because with true inflate
    // returns the parent rather than the layout's own root, and bind would then search and cast
    // the wrong view. Passing parent still lets the inflater build LayoutParams of the parent's
    // type from the root element's attributes.
    View root = inflater.inflate(R.layout.ui_personal_fragment_personal_center, parent, false);
    // Attaching happens after inflation and before bind. The lookups search only the root's own
    // subtree, so they find the same views whether or not the root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated tree of this layout. rootView must be a RelativeLayout whose
   * descendants carry all 62 ids. Otherwise it throws NullPointerException for the first missing
   * id, or ClassCastException for a type mismatch, and no binding is returned.
   */
  @NonNull
  public static UiPersonalFragmentPersonalCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id so the error below can name it.
    int id;
    // Order matters only for error reporting. Lookups stop at the first null, so if both cl_point
    // and toolbar were absent, the message would name cl_point because it is checked first. The
    // locals declared inside the block are in scope only there, which is why the constructor call
    // sits at its end.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView for this id and returns null when
      // nothing matches. Its generic result is cast to the local's declared type on assignment, so
      // a view of another class fails here with ClassCastException rather than producing null.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_balance;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_point;
      ConstraintLayout clPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.cl_service;
      ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      id = R.id.fl_settings;
      FrameLayout flSettings = ViewBindings.findChildViewById(rootView, id);
      if (flSettings == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageButton imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      // Field and local names follow the ids with underscores dropped and the next letter
      // capitalised. For example, iv_balance_arrow gives ivBalanceArrow and imgSettings_1 gives
      // imgSettings1, keeping ids that differ only by a suffix in separate fields.
      id = R.id.imgSettings_1;
      ImageButton imgSettings1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings1 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_balance;
      ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.iv_balance_arrow;
      ImageView ivBalanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceArrow == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_point_arrow;
      ImageView ivPointArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPointArrow == null) {
        break missingId;
      }

      id = R.id.iv_service_arrow;
      ImageView ivServiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceArrow == null) {
        break missingId;
      }

      id = R.id.iv_setting_version_tip;
      ImageView ivSettingVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingVersionTip == null) {
        break missingId;
      }

      id = R.id.iv_setting_version_tip_1;
      ImageView ivSettingVersionTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingVersionTip1 == null) {
        break missingId;
      }

      id = R.id.iv_traffic;
      ImageView ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ivUserHead1;
      ImageView ivUserHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead1 == null) {
        break missingId;
      }

      id = R.id.layout_common_problem;
      RelativeLayout layoutCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonProblem == null) {
        break missingId;
      }

      id = R.id.layout_contact_us;
      RelativeLayout layoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactUs == null) {
        break missingId;
      }

      id = R.id.layout_device_manual;
      RelativeLayout layoutDeviceManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceManual == null) {
        break missingId;
      }

      id = R.id.layout_online_support;
      RelativeLayout layoutOnlineSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineSupport == null) {
        break missingId;
      }

      id = R.id.layout_ota_sim_card;
      RelativeLayout layoutOtaSimCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtaSimCard == null) {
        break missingId;
      }

      id = R.id.layout_rate_us;
      RelativeLayout layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.layout_realname_verify;
      RelativeLayout layoutRealnameVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealnameVerify == null) {
        break missingId;
      }

      id = R.id.layout_referral_entry;
      RelativeLayout layoutReferralEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralEntry == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_info1;
      ConstraintLayout layoutUserInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo1 == null) {
        break missingId;
      }

      id = R.id.layout_vip_info;
      RelativeLayout layoutVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipInfo == null) {
        break missingId;
      }

      id = R.id.layout_vip_off;
      LinearLayout layoutVipOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipOff == null) {
        break missingId;
      }

      id = R.id.layout_vip_on;
      LinearLayout layoutVipOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipOn == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_part_3;
      LinearLayout llPart3 = ViewBindings.findChildViewById(rootView, id);
      if (llPart3 == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_traffic;
      LinearLayout llTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llTraffic == null) {
        break missingId;
      }

      id = R.id.ll_vip_status;
      LinearLayout llVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (llVipStatus == null) {
        break missingId;
      }

      id = R.id.personal_center_background;
      ImageView personalCenterBackground = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBackground == null) {
        break missingId;
      }

      id = R.id.rv_earn_points;
      RecyclerView rvEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvEarnPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccount1;
      TextView tvAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount1 == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_earn_points;
      TextView tvEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPoints == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_price;
      TextView tvOpenVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_title;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      id = R.id.tv_realname_verify;
      TextView tvRealnameVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvRealnameVerify == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_traffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.v_point_center_line;
      View vPointCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vPointCenterLine == null) {
        break missingId;
      }

      id = R.id.v_service_bottom;
      View vServiceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vServiceBottom == null) {
        break missingId;
      }

      id = R.id.vip_status;
      ImageView vipStatus = ViewBindings.findChildViewById(rootView, id);
      if (vipStatus == null) {
        break missingId;
      }

      // Last of the 62 lookups; passing this check means every required view was found.
      id = R.id.vp_referral_banner;
      BannerViewPager vpReferralBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpReferralBanner == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type; for example, ivBalance and ivBalanceArrow are both ImageView, so swapping two would
      // compile and bind fields to the wrong views. A root of another class passes every lookup
      // and fails only at this cast.
      return new UiPersonalFragmentPersonalCenterBinding((RelativeLayout) rootView, appBar,
          clBalance, clPoint, clService, flSettings, imgSettings, imgSettings1, ivBack, ivBalance,
          ivBalanceArrow, ivCoupon, ivOrder, ivPoint, ivPointArrow, ivServiceArrow,
          ivSettingVersionTip, ivSettingVersionTip1, ivTraffic, ivUserHead, ivUserHead1,
          layoutCommonProblem, layoutContactUs, layoutDeviceManual, layoutOnlineSupport,
          layoutOtaSimCard, layoutRateUs, layoutRealnameVerify, layoutReferralEntry,
          layoutUserInfo, layoutUserInfo1, layoutVipInfo, layoutVipOff, layoutVipOn, llCoupon,
          llOrder, llPart3, llService, llTraffic, llVipStatus, personalCenterBackground,
          rvEarnPoints, toolbar, tvAccount, tvAccount1, tvBalance, tvBalanceTitle, tvCoupon,
          tvEarnPoints, tvOpenVipPrice, tvOrder, tvPoint, tvPointTitle, tvRealnameVerify, tvService,
          tvServiceTitle, tvTraffic, tvValidTime, tvVipPrice, vPointCenterLine, vServiceBottom,
          vipStatus, vpReferralBanner);
    }
    // Reached only through a break, with id holding the id of the lookup that returned null.
    // getResourceName turns it into a package:type/entry string, so the message ends in something
    // like id/cl_point rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view. A caller that catches it gets no partial
    // binding, since the constructor was never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
