/*
 * Collects typed references to the 91 views of the comm_activity_pay layout, so a screen can read
 * and update them as fields instead of looking up ids over and over. An instance comes from
 * inflate, which builds the view tree from the layout and passes its root to bind, or from bind
 * called directly on a tree that already exists. bind resolves every id in a fixed order. Only
 * when all of them are found does it call the private constructor, which copies each reference
 * into a final field. The first absent id ends the process with a NullPointerException that names
 * that resource, so a returned binding never holds a null field.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.XEditText;
import com.ixvonia.ui.common.view.pay.PayView;

/**
 * Each public view field is final and is assigned once, in the constructor. The root is kept
 * private and is exposed only through getRoot, as the ViewBinding interface requires.
 */
public final class CommActivityPayBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout only after every id
   * lookup has succeeded. A tree whose root is another type therefore fails with
   * ClassCastException at the very end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters, constructor assignments, bind lookups and constructor
   * arguments all follow the same order, alphabetical by id. Adding or removing a view means
   * changing all five places at matching positions.
   */
  @NonNull
  public final CheckBox cbPlicy;

  @NonNull
  public final ConstraintLayout clFlightInfo;

  @NonNull
  public final ConstraintLayout clRecommendTitle;

  /**
   * Typed as the XEditText class, not a platform widget. The view under et_esim_email must be an
   * XEditText or a subclass, otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XEditText etEsimEmail;

  @NonNull
  public final FrameLayout flActualToAccount;

  @NonNull
  public final FrameLayout flAmountGiven;

  /**
   * This field is a LinearLayout, unlike most fl fields, which are FrameLayouts. The view under
   * fl_coupons must be a LinearLayout or subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout flCoupons;

  @NonNull
  public final FrameLayout flDeduction;

  @NonNull
  public final FrameLayout flEffectiveTime;

  /**
   * Like flCoupons and flRealPrice, this fl field is typed as LinearLayout rather than
   * FrameLayout. Changing the element type in the layout requires changing this declaration, the
   * constructor parameter and the local in bind together.
   */
  @NonNull
  public final LinearLayout flOriginalPrice;

  @NonNull
  public final FrameLayout flPrilcy;

  @NonNull
  public final LinearLayout flRealPrice;

  @NonNull
  public final FrameLayout flTopUp;

  @NonNull
  public final FrameLayout flVipDiscount;

  @NonNull
  public final ImageView ivCouponArrow;

  @NonNull
  public final ImageView ivDetailMinus;

  @NonNull
  public final ImageView ivDetailMinusDisable;

  @NonNull
  public final ImageView ivDetailPlus;

  @NonNull
  public final ImageView ivDetailPlusDisable;

  @NonNull
  public final ImageView ivDeviceArrow;

  @NonNull
  public final ImageView ivDeviceError;

  @NonNull
  public final ImageView ivSimError;

  /**
   * The only RelativeLayout in the binding. Its children that carry ids are reached through their
   * own fields, not through this container.
   */
  @NonNull
  public final RelativeLayout layoutAct;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutBuyLxcx;

  @NonNull
  public final LinearLayout layoutCommonGoods;

  @NonNull
  public final LinearLayout layoutLxcx;

  @NonNull
  public final LinearLayout layoutRecommendSales;

  @NonNull
  public final LinearLayout layoutSelectAct;

  @NonNull
  public final LinearLayout layoutTransferTips;

  @NonNull
  public final LinearLayout layoutVipPackages;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llDevices;

  @NonNull
  public final LinearLayout llEasyBuy;

  @NonNull
  public final LinearLayout llEsimEmail;

  @NonNull
  public final LinearLayout llSelectDeviceTip;

  @NonNull
  public final LinearLayout llSims;

  /**
   * First of five RecyclerView fields, rvActive through rvVipPackages. bind only finds these views
   * and sets no adapter or layout manager on them, so the caller must attach both after bind
   * returns.
   */
  @NonNull
  public final RecyclerView rvActive;

  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final RecyclerView rvEasyBuy;

  @NonNull
  public final RecyclerView rvSelectedDevices;

  @NonNull
  public final RecyclerView rvVipPackages;

  /**
   * TextView fields run from here down to uiEffectiveTime. They are only references; bind reads no
   * text from them and writes none to them.
   */
  @NonNull
  public final TextView tvActAgainCoupon;

  @NonNull
  public final TextView tvActName;

  @NonNull
  public final TextView tvActSalePrice;

  @NonNull
  public final TextView tvActualToAccount;

  @NonNull
  public final TextView tvAmountGiven;

  @NonNull
  public final TextView tvCheckAgreementOfLxcx;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCouponAgainAct;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvCouponsSize;

  @NonNull
  public final TextView tvDeduction;

  @NonNull
  public final TextView tvDeductionAmount;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameTitle;

  @NonNull
  public final TextView tvDeviceTip;

  @NonNull
  public final TextView tvEasyBuy;

  @NonNull
  public final TextView tvEffectiveTime;

  @NonNull
  public final TextView tvFlightInfo;

  @NonNull
  public final TextView tvFlightInfoTitle;

  @NonNull
  public final TextView tvFlightNumber;

  @NonNull
  public final TextView tvFlightNumberTitle;

  @NonNull
  public final TextView tvLxPriceDesc;

  @NonNull
  public final TextView tvLxcxGoodsName;

  @NonNull
  public final TextView tvLxcxPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpening;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPreferentialPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRecommendOriginalPrice;

  @NonNull
  public final TextView tvRecommendPkgName;

  @NonNull
  public final TextView tvRecommendRealPrice;

  @NonNull
  public final TextView tvSimAdd;

  @NonNull
  public final TextView tvSimIccid;

  @NonNull
  public final TextView tvSimTip;

  @NonNull
  public final TextView tvSimTitle;

  @NonNull
  public final TextView tvTipEmailCorrect;

  @NonNull
  public final TextView tvTopUp;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVipDiscount;

  @NonNull
  public final TextView tvVipEnjoyDiscount;

  @NonNull
  public final TextView tvVipSaveUpMoney;

  @NonNull
  public final TextView uiCommonPayAmount;

  @NonNull
  public final TextView uiEffectiveTime;

  /**
   * Declared as plain View, so any view class under v_count satisfies bind. A caller that needs a
   * subtype must cast it.
   */
  @NonNull
  public final View vCount;

  /**
   * Typed as PayView. The view under v_pay must be a PayView or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PayView vPay;

  /**
   * Like vCount, this is typed as plain View, so its lookup in bind cannot fail on class, only on
   * absence.
   */
  @NonNull
  public final View viewPlicy;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null value for each
   * parameter. Many neighbouring parameters share a type, such as the long run of TextViews.
   * Swapping two of them in the argument list would still compile but would wire a field to the
   * wrong view, so argument order in bind must match exactly.
   */
  private CommActivityPayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPlicy,
      @NonNull ConstraintLayout clFlightInfo, @NonNull ConstraintLayout clRecommendTitle,
      @NonNull XEditText etEsimEmail, @NonNull FrameLayout flActualToAccount,
      @NonNull FrameLayout flAmountGiven, @NonNull LinearLayout flCoupons,
      @NonNull FrameLayout flDeduction, @NonNull FrameLayout flEffectiveTime,
      @NonNull LinearLayout flOriginalPrice, @NonNull FrameLayout flPrilcy,
      @NonNull LinearLayout flRealPrice, @NonNull FrameLayout flTopUp,
      @NonNull FrameLayout flVipDiscount, @NonNull ImageView ivCouponArrow,
      @NonNull ImageView ivDetailMinus, @NonNull ImageView ivDetailMinusDisable,
      @NonNull ImageView ivDetailPlus, @NonNull ImageView ivDetailPlusDisable,
      @NonNull ImageView ivDeviceArrow, @NonNull ImageView ivDeviceError,
      @NonNull ImageView ivSimError, @NonNull RelativeLayout layoutAct,
      @NonNull LinearLayout layoutAgreement, @NonNull LinearLayout layoutBuyLxcx,
      @NonNull LinearLayout layoutCommonGoods, @NonNull LinearLayout layoutLxcx,
      @NonNull LinearLayout layoutRecommendSales, @NonNull LinearLayout layoutSelectAct,
      @NonNull LinearLayout layoutTransferTips, @NonNull LinearLayout layoutVipPackages,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llDevices,
      @NonNull LinearLayout llEasyBuy, @NonNull LinearLayout llEsimEmail,
      @NonNull LinearLayout llSelectDeviceTip, @NonNull LinearLayout llSims,
      @NonNull RecyclerView rvActive, @NonNull RecyclerView rvDiscount,
      @NonNull RecyclerView rvEasyBuy, @NonNull RecyclerView rvSelectedDevices,
      @NonNull RecyclerView rvVipPackages, @NonNull TextView tvActAgainCoupon,
      @NonNull TextView tvActName, @NonNull TextView tvActSalePrice,
      @NonNull TextView tvActualToAccount, @NonNull TextView tvAmountGiven,
      @NonNull TextView tvCheckAgreementOfLxcx, @NonNull TextView tvCount,
      @NonNull TextView tvCouponAgainAct, @NonNull TextView tvCoupons,
      @NonNull TextView tvCouponsSize, @NonNull TextView tvDeduction,
      @NonNull TextView tvDeductionAmount, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameTitle, @NonNull TextView tvDeviceTip,
      @NonNull TextView tvEasyBuy, @NonNull TextView tvEffectiveTime,
      @NonNull TextView tvFlightInfo, @NonNull TextView tvFlightInfoTitle,
      @NonNull TextView tvFlightNumber, @NonNull TextView tvFlightNumberTitle,
      @NonNull TextView tvLxPriceDesc, @NonNull TextView tvLxcxGoodsName,
      @NonNull TextView tvLxcxPrice, @NonNull TextView tvName, @NonNull TextView tvOpening,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPayment, @NonNull TextView tvPolicy,
      @NonNull TextView tvPreferentialPrice, @NonNull TextView tvRealPrice,
      @NonNull TextView tvRecommendOriginalPrice, @NonNull TextView tvRecommendPkgName,
      @NonNull TextView tvRecommendRealPrice, @NonNull TextView tvSimAdd,
      @NonNull TextView tvSimIccid, @NonNull TextView tvSimTip, @NonNull TextView tvSimTitle,
      @NonNull TextView tvTipEmailCorrect, @NonNull TextView tvTopUp, @NonNull TextView tvUnit,
      @NonNull TextView tvVipDiscount, @NonNull TextView tvVipEnjoyDiscount,
      @NonNull TextView tvVipSaveUpMoney, @NonNull TextView uiCommonPayAmount,
      @NonNull TextView uiEffectiveTime, @NonNull View vCount, @NonNull PayView vPay,
      @NonNull View viewPlicy) {
    // These are plain assignments with no checks. The guarantee that every field is non-null comes
    // from bind, not from this constructor.
    this.rootView = rootView;
    this.cbPlicy = cbPlicy;
    this.clFlightInfo = clFlightInfo;
    this.clRecommendTitle = clRecommendTitle;
    this.etEsimEmail = etEsimEmail;
    this.flActualToAccount = flActualToAccount;
    this.flAmountGiven = flAmountGiven;
    this.flCoupons = flCoupons;
    this.flDeduction = flDeduction;
    this.flEffectiveTime = flEffectiveTime;
    this.flOriginalPrice = flOriginalPrice;
    this.flPrilcy = flPrilcy;
    this.flRealPrice = flRealPrice;
    this.flTopUp = flTopUp;
    this.flVipDiscount = flVipDiscount;
    this.ivCouponArrow = ivCouponArrow;
    this.ivDetailMinus = ivDetailMinus;
    this.ivDetailMinusDisable = ivDetailMinusDisable;
    this.ivDetailPlus = ivDetailPlus;
    this.ivDetailPlusDisable = ivDetailPlusDisable;
    this.ivDeviceArrow = ivDeviceArrow;
    this.ivDeviceError = ivDeviceError;
    this.ivSimError = ivSimError;
    this.layoutAct = layoutAct;
    this.layoutAgreement = layoutAgreement;
    this.layoutBuyLxcx = layoutBuyLxcx;
    this.layoutCommonGoods = layoutCommonGoods;
    this.layoutLxcx = layoutLxcx;
    this.layoutRecommendSales = layoutRecommendSales;
    this.layoutSelectAct = layoutSelectAct;
    this.layoutTransferTips = layoutTransferTips;
    this.layoutVipPackages = layoutVipPackages;
    this.llCount = llCount;
    this.llDevices = llDevices;
    this.llEasyBuy = llEasyBuy;
    this.llEsimEmail = llEsimEmail;
    this.llSelectDeviceTip = llSelectDeviceTip;
    this.llSims = llSims;
    this.rvActive = rvActive;
    this.rvDiscount = rvDiscount;
    this.rvEasyBuy = rvEasyBuy;
    this.rvSelectedDevices = rvSelectedDevices;
    this.rvVipPackages = rvVipPackages;
    this.tvActAgainCoupon = tvActAgainCoupon;
    this.tvActName = tvActName;
    this.tvActSalePrice = tvActSalePrice;
    this.tvActualToAccount = tvActualToAccount;
    this.tvAmountGiven = tvAmountGiven;
    this.tvCheckAgreementOfLxcx = tvCheckAgreementOfLxcx;
    this.tvCount = tvCount;
    this.tvCouponAgainAct = tvCouponAgainAct;
    this.tvCoupons = tvCoupons;
    this.tvCouponsSize = tvCouponsSize;
    this.tvDeduction = tvDeduction;
    this.tvDeductionAmount = tvDeductionAmount;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
    this.tvDeviceTip = tvDeviceTip;
    this.tvEasyBuy = tvEasyBuy;
    this.tvEffectiveTime = tvEffectiveTime;
    this.tvFlightInfo = tvFlightInfo;
    this.tvFlightInfoTitle = tvFlightInfoTitle;
    this.tvFlightNumber = tvFlightNumber;
    this.tvFlightNumberTitle = tvFlightNumberTitle;
    this.tvLxPriceDesc = tvLxPriceDesc;
    this.tvLxcxGoodsName = tvLxcxGoodsName;
    this.tvLxcxPrice = tvLxcxPrice;
    this.tvName = tvName;
    this.tvOpening = tvOpening;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayment = tvPayment;
    this.tvPolicy = tvPolicy;
    this.tvPreferentialPrice = tvPreferentialPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvRecommendOriginalPrice = tvRecommendOriginalPrice;
    this.tvRecommendPkgName = tvRecommendPkgName;
    this.tvRecommendRealPrice = tvRecommendRealPrice;
    this.tvSimAdd = tvSimAdd;
    this.tvSimIccid = tvSimIccid;
    this.tvSimTip = tvSimTip;
    this.tvSimTitle = tvSimTitle;
    this.tvTipEmailCorrect = tvTipEmailCorrect;
    this.tvTopUp = tvTopUp;
    this.tvUnit = tvUnit;
    this.tvVipDiscount = tvVipDiscount;
    this.tvVipEnjoyDiscount = tvVipEnjoyDiscount;
    this.tvVipSaveUpMoney = tvVipSaveUpMoney;
    this.uiCommonPayAmount = uiCommonPayAmount;
    this.uiEffectiveTime = uiEffectiveTime;
    this.vCount = vCount;
    this.vPay = vPay;
    this.viewPlicy = viewPlicy;
  }

  /**
   * Returns the same view that was handed to bind. For inflate that is the newly inflated layout
   * root, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by passing a null parent. With no parent, LayoutInflater creates no
   * LayoutParams for the layout root, so the root's own layout attributes take effect only once
   * the caller places it in a container.
   */
  @NonNull
  public static CommActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If parent is given without attaching, it
   * still shapes the root's LayoutParams, but the caller keeps control of when the root is added.
   */
  @NonNull
  public static CommActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching. LayoutInflater still uses a
    // non-null parent to build the root's LayoutParams. Attaching separately keeps the returned
    // view the layout root, whereas inflate with true would return the parent, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.comm_activity_pay, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup in bind runs against the freshly inflated root, so a layout missing any
    // required id fails here, before any caller code touches the views.
    return bind(root);
  }

  /**
   * Works on any tree that contains the expected ids, whether it was inflated by this class or
   * elsewhere. Each call walks the hierarchy once per field, 91 lookups in all, with no caching.
   * Nothing is stored until all of them succeed.
   */
  @NonNull
  public static CommActivityPayBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed. Each step assigns id before searching, which is what lets the final message
    // name the right view.
    int id;
    // Labelled block used as a forward jump. Any failed lookup breaks out to the throw after the
    // block, and only passing all 91 checks reaches the return inside it. The String local named
    // missingId further down does not clash with this label, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.cb_plicy;
      // findChildViewById is generic, so assigning its result to a CheckBox local inserts a cast.
      // A view of the wrong class under this id throws ClassCastException here, not the
      // NullPointerException used for an absent id.
      CheckBox cbPlicy = ViewBindings.findChildViewById(rootView, id);
      // A null means no view with this id was found within rootView. The break skips every
      // remaining lookup, so only the first missing id in this order is reported. For example, if
      // both cb_plicy and v_pay were absent, the message would name cb_plicy alone.
      if (cbPlicy == null) {
        break missingId;
      }

      // Needs a ConstraintLayout or subclass; a plain layout of another kind under cl_flight_info
      // fails the typed assignment.
      id = R.id.cl_flight_info;
      ConstraintLayout clFlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFlightInfo == null) {
        break missingId;
      }

      id = R.id.cl_recommend_title;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      // The only lookup whose type comes from the project's own view classes rather than the
      // platform or AndroidX, apart from v_pay further down.
      id = R.id.et_esim_email;
      XEditText etEsimEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEsimEmail == null) {
        break missingId;
      }

      id = R.id.fl_actual_to_account;
      FrameLayout flActualToAccount = ViewBindings.findChildViewById(rootView, id);
      if (flActualToAccount == null) {
        break missingId;
      }

      id = R.id.fl_amount_given;
      FrameLayout flAmountGiven = ViewBindings.findChildViewById(rootView, id);
      if (flAmountGiven == null) {
        break missingId;
      }

      // Typed as LinearLayout to match the flCoupons field. If this local and the field disagreed,
      // the constructor call below would not compile.
      id = R.id.fl_coupons;
      LinearLayout flCoupons = ViewBindings.findChildViewById(rootView, id);
      if (flCoupons == null) {
        break missingId;
      }

      id = R.id.fl_deduction;
      FrameLayout flDeduction = ViewBindings.findChildViewById(rootView, id);
      if (flDeduction == null) {
        break missingId;
      }

      id = R.id.fl_effective_time;
      FrameLayout flEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (flEffectiveTime == null) {
        break missingId;
      }

      id = R.id.fl_original_price;
      LinearLayout flOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (flOriginalPrice == null) {
        break missingId;
      }

      id = R.id.fl_prilcy;
      FrameLayout flPrilcy = ViewBindings.findChildViewById(rootView, id);
      if (flPrilcy == null) {
        break missingId;
      }

      id = R.id.fl_real_price;
      LinearLayout flRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (flRealPrice == null) {
        break missingId;
      }

      id = R.id.fl_top_up;
      FrameLayout flTopUp = ViewBindings.findChildViewById(rootView, id);
      if (flTopUp == null) {
        break missingId;
      }

      id = R.id.fl_vip_discount;
      FrameLayout flVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (flVipDiscount == null) {
        break missingId;
      }

      // ivCouponArrow and the image lookups that follow are independent, required ids. bind links
      // none of them to another. For instance, ivDetailMinus and ivDetailMinusDisable must both
      // exist even if a caller only ever shows one of them.
      id = R.id.iv_coupon_arrow;
      ImageView ivCouponArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponArrow == null) {
        break missingId;
      }

      id = R.id.iv_detail_minus;
      ImageView ivDetailMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailMinus == null) {
        break missingId;
      }

      id = R.id.iv_detail_minus_disable;
      ImageView ivDetailMinusDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailMinusDisable == null) {
        break missingId;
      }

      id = R.id.iv_detail_plus;
      ImageView ivDetailPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPlus == null) {
        break missingId;
      }

      id = R.id.iv_detail_plus_disable;
      ImageView ivDetailPlusDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPlusDisable == null) {
        break missingId;
      }

      id = R.id.iv_device_arrow;
      ImageView ivDeviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceArrow == null) {
        break missingId;
      }

      id = R.id.iv_device_error;
      ImageView ivDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceError == null) {
        break missingId;
      }

      id = R.id.iv_sim_error;
      ImageView ivSimError = ViewBindings.findChildViewById(rootView, id);
      if (ivSimError == null) {
        break missingId;
      }

      // The single RelativeLayout lookup. A different layout class under layout_act fails here
      // with ClassCastException, not as a missing view.
      id = R.id.layout_act;
      RelativeLayout layoutAct = ViewBindings.findChildViewById(rootView, id);
      if (layoutAct == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layout_buy_lxcx;
      LinearLayout layoutBuyLxcx = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyLxcx == null) {
        break missingId;
      }

      id = R.id.layout_common_goods;
      LinearLayout layoutCommonGoods = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonGoods == null) {
        break missingId;
      }

      id = R.id.layout_lxcx;
      LinearLayout layoutLxcx = ViewBindings.findChildViewById(rootView, id);
      if (layoutLxcx == null) {
        break missingId;
      }

      id = R.id.layout_recommend_sales;
      LinearLayout layoutRecommendSales = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendSales == null) {
        break missingId;
      }

      id = R.id.layout_select_act;
      LinearLayout layoutSelectAct = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAct == null) {
        break missingId;
      }

      id = R.id.layout_transfer_tips;
      LinearLayout layoutTransferTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferTips == null) {
        break missingId;
      }

      id = R.id.layout_vip_packages;
      LinearLayout layoutVipPackages = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipPackages == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_devices;
      LinearLayout llDevices = ViewBindings.findChildViewById(rootView, id);
      if (llDevices == null) {
        break missingId;
      }

      id = R.id.ll_easy_buy;
      LinearLayout llEasyBuy = ViewBindings.findChildViewById(rootView, id);
      if (llEasyBuy == null) {
        break missingId;
      }

      id = R.id.ll_esim_email;
      LinearLayout llEsimEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEsimEmail == null) {
        break missingId;
      }

      id = R.id.ll_select_device_tip;
      LinearLayout llSelectDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDeviceTip == null) {
        break missingId;
      }

      id = R.id.ll_sims;
      LinearLayout llSims = ViewBindings.findChildViewById(rootView, id);
      if (llSims == null) {
        break missingId;
      }

      // The five RecyclerView lookups start here. Each is only found and checked; none is
      // configured by this method.
      id = R.id.rv_active;
      RecyclerView rvActive = ViewBindings.findChildViewById(rootView, id);
      if (rvActive == null) {
        break missingId;
      }

      id = R.id.rv_discount;
      RecyclerView rvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscount == null) {
        break missingId;
      }

      id = R.id.rv_easy_buy;
      RecyclerView rvEasyBuy = ViewBindings.findChildViewById(rootView, id);
      if (rvEasyBuy == null) {
        break missingId;
      }

      id = R.id.rv_selected_devices;
      RecyclerView rvSelectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedDevices == null) {
        break missingId;
      }

      id = R.id.rv_vip_packages;
      RecyclerView rvVipPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPackages == null) {
        break missingId;
      }

      // From here through ui_effective_time every lookup targets a TextView. A Button or EditText
      // under one of these ids would still pass, since both extend TextView.
      id = R.id.tv_act_again_coupon;
      TextView tvActAgainCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvActAgainCoupon == null) {
        break missingId;
      }

      id = R.id.tv_act_name;
      TextView tvActName = ViewBindings.findChildViewById(rootView, id);
      if (tvActName == null) {
        break missingId;
      }

      id = R.id.tv_act_sale_price;
      TextView tvActSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_actual_to_account;
      TextView tvActualToAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvActualToAccount == null) {
        break missingId;
      }

      id = R.id.tv_amount_given;
      TextView tvAmountGiven = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountGiven == null) {
        break missingId;
      }

      id = R.id.tv_check_agreement_of_lxcx;
      TextView tvCheckAgreementOfLxcx = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAgreementOfLxcx == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_again_act;
      TextView tvCouponAgainAct = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAgainAct == null) {
        break missingId;
      }

      id = R.id.tv_coupons;
      TextView tvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_coupons_size;
      TextView tvCouponsSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsSize == null) {
        break missingId;
      }

      id = R.id.tv_deduction;
      TextView tvDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeduction == null) {
        break missingId;
      }

      id = R.id.tv_deduction_amount;
      TextView tvDeductionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionAmount == null) {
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

      id = R.id.tv_device_tip;
      TextView tvDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_easy_buy;
      TextView tvEasyBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyBuy == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_flight_info;
      TextView tvFlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightInfo == null) {
        break missingId;
      }

      id = R.id.tv_flight_info_title;
      TextView tvFlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_flight_number;
      TextView tvFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumber == null) {
        break missingId;
      }

      id = R.id.tv_flight_number_title;
      TextView tvFlightNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_lx_price_desc;
      TextView tvLxPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLxPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_lxcx_goods_name;
      TextView tvLxcxGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvLxcxGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_lxcx_price;
      TextView tvLxcxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLxcxPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_opening;
      TextView tvOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvOpening == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_preferential_price;
      TextView tvPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_original_price;
      TextView tvRecommendOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_pkg_name;
      TextView tvRecommendPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendPkgName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_real_price;
      TextView tvRecommendRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_sim_add;
      TextView tvSimAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSimAdd == null) {
        break missingId;
      }

      id = R.id.tv_sim_iccid;
      TextView tvSimIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvSimIccid == null) {
        break missingId;
      }

      id = R.id.tv_sim_tip;
      TextView tvSimTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSimTip == null) {
        break missingId;
      }

      id = R.id.tv_sim_title;
      TextView tvSimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_email_correct;
      TextView tvTipEmailCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvTipEmailCorrect == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      TextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount;
      TextView tvVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscount == null) {
        break missingId;
      }

      id = R.id.tv_vip_enjoy_discount;
      TextView tvVipEnjoyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEnjoyDiscount == null) {
        break missingId;
      }

      id = R.id.tv_vip_save_up_money;
      TextView tvVipSaveUpMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSaveUpMoney == null) {
        break missingId;
      }

      // Its prefix differs from its neighbours, but this id is required and checked in the same
      // way as every other lookup.
      id = R.id.ui_common_pay_amount;
      TextView uiCommonPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonPayAmount == null) {
        break missingId;
      }

      id = R.id.ui_effective_time;
      TextView uiEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (uiEffectiveTime == null) {
        break missingId;
      }

      // Typed as View, so this check can only fail when v_count is absent from the tree.
      id = R.id.v_count;
      View vCount = ViewBindings.findChildViewById(rootView, id);
      if (vCount == null) {
        break missingId;
      }

      // Needs a PayView or subclass under v_pay. A plain View with this id would fail the typed
      // assignment.
      id = R.id.v_pay;
      PayView vPay = ViewBindings.findChildViewById(rootView, id);
      if (vPay == null) {
        break missingId;
      }

      // Last lookup. Falling through its check means all 91 references are non-null.
      id = R.id.view_plicy;
      View viewPlicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPlicy == null) {
        break missingId;
      }

      // Reached only when every local is non-null. rootView is cast to LinearLayout here, so a
      // tree with all ids present but a different root type fails at this line with
      // ClassCastException.
      return new CommActivityPayBinding((LinearLayout) rootView, cbPlicy, clFlightInfo,
          clRecommendTitle, etEsimEmail, flActualToAccount, flAmountGiven, flCoupons, flDeduction,
          flEffectiveTime, flOriginalPrice, flPrilcy, flRealPrice, flTopUp, flVipDiscount,
          ivCouponArrow, ivDetailMinus, ivDetailMinusDisable, ivDetailPlus, ivDetailPlusDisable,
          ivDeviceArrow, ivDeviceError, ivSimError, layoutAct, layoutAgreement, layoutBuyLxcx,
          layoutCommonGoods, layoutLxcx, layoutRecommendSales, layoutSelectAct, layoutTransferTips,
          layoutVipPackages, llCount, llDevices, llEasyBuy, llEsimEmail, llSelectDeviceTip, llSims,
          rvActive, rvDiscount, rvEasyBuy, rvSelectedDevices, rvVipPackages, tvActAgainCoupon,
          tvActName, tvActSalePrice, tvActualToAccount, tvAmountGiven, tvCheckAgreementOfLxcx,
          tvCount, tvCouponAgainAct, tvCoupons, tvCouponsSize, tvDeduction, tvDeductionAmount,
          tvDeviceName, tvDeviceNameTitle, tvDeviceTip, tvEasyBuy, tvEffectiveTime, tvFlightInfo,
          tvFlightInfoTitle, tvFlightNumber, tvFlightNumberTitle, tvLxPriceDesc, tvLxcxGoodsName,
          tvLxcxPrice, tvName, tvOpening, tvOriginalPrice, tvPayment, tvPolicy, tvPreferentialPrice,
          tvRealPrice, tvRecommendOriginalPrice, tvRecommendPkgName, tvRecommendRealPrice, tvSimAdd,
          tvSimIccid, tvSimTip, tvSimTitle, tvTipEmailCorrect, tvTopUp, tvUnit, tvVipDiscount,
          tvVipEnjoyDiscount, tvVipSaveUpMoney, uiCommonPayAmount, uiEffectiveTime, vCount, vPay,
          viewPlicy);
    }
    // Reached only through a break, when id holds the failed lookup. getResourceName turns the
    // numeric id into its package:type/entry form, so a failure at the first lookup yields a name
    // ending in id/cb_plicy.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing required view. Its message carries the resource
    // name, which makes a mismatch between this class and the layout easy to trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
