/*
 * Connects the views of the main_activity_point_goods_detail layout to typed final fields so
 * callers can reach them without their own lookups. A caller either calls inflate, which inflates
 * the layout and hands its root to bind, or calls bind directly on a root it already has. bind
 * looks up each required id in a fixed order. It builds the object through the private constructor
 * only when every lookup succeeded, and otherwise throws a NullPointerException naming the first
 * id that was not found. Every field is final and set once, so a returned binding never holds a
 * null view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.ExpandableTextView;

/**
 * Holds one reference per required id in the layout, plus the root. An instance exists only after
 * bind has found every one of these views, so callers can use the fields without null checks.
 */
public final class MainActivityPointGoodsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract; the
   * same object is also published as parentView.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by R.id.app_bar. Like every public field here, it refers to a view inside
   * the inflated layout, so changes made through it show on screen.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout balanceDetailContainer;

  @NonNull
  public final NestedScrollView balanceDetailNestedscrollview;

  @NonNull
  public final RelativeLayout bottomViewToBuy;

  @NonNull
  public final ImageButton btnExpand;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final LinearLayout couponDetailContainer;

  @NonNull
  public final NestedScrollView couponDetailNestedscrollview;

  @NonNull
  public final FrameLayout flOnlineHelp;

  @NonNull
  public final LinearLayout goodDetailPart1;

  @NonNull
  public final LinearLayout goodDetailPart3;

  @NonNull
  public final LinearLayout goodDetailPart4;

  @NonNull
  public final LinearLayout goodDetailPart5;

  @NonNull
  public final TextView goodsDetailBuydays;

  @NonNull
  public final LinearLayout goodsDetailContainer;

  @NonNull
  public final TextView goodsDetailDayOrMonth;

  @NonNull
  public final TextView goodsDetailFlow;

  @NonNull
  public final RelativeLayout goodsDetailFlowPart;

  @NonNull
  public final TextView goodsDetailHead;

  @NonNull
  public final ImageView goodsDetailMinus;

  @NonNull
  public final ImageView goodsDetailMinusDisable;

  /**
   * This is one of three NestedScrollView fields, alongside balanceDetailNestedscrollview and
   * couponDetailNestedscrollview; each has its own id and is checked independently in bind.
   */
  @NonNull
  public final NestedScrollView goodsDetailNestedscrollview;

  @NonNull
  public final TextView goodsDetailNotice;

  @NonNull
  public final TextView goodsDetailNoticeText;

  @NonNull
  public final TextView goodsDetailPeriod;

  @NonNull
  public final RelativeLayout goodsDetailPeriodPart;

  @NonNull
  public final ImageView goodsDetailPlus;

  @NonNull
  public final ImageView goodsDetailPlusDisable;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivMessageBg;

  @NonNull
  public final LinearLayout llCouponDesc;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so parentView and getRoot() are
   * the same object for every instance.
   */
  @NonNull
  public final FrameLayout parentView;

  /**
   * Found by R.id.rv_image; this class binds only the view and sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvApplicableArea;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalancePoints;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponPoints;

  @NonNull
  public final TextView tvCouponSubTitle;

  /**
   * Typed as ExpandableTextView, so the view with R.id.tvExpandArea must be that class or a
   * subclass. The generic result of findChildViewById is cast on assignment, and a view of another
   * class would fail there with a ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvExpandArea;

  @NonNull
  public final TextView tvPayPoints;

  @NonNull
  public final TextView tvPoints;

  /**
   * Private, so the only way to get an instance is through bind, which passes each view already
   * checked for null; the arguments are stored as given, in the same order bind lists them.
   */
  private MainActivityPointGoodsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout balanceDetailContainer,
      @NonNull NestedScrollView balanceDetailNestedscrollview,
      @NonNull RelativeLayout bottomViewToBuy, @NonNull ImageButton btnExpand,
      @NonNull Button btnRedeem, @NonNull CoordinatorLayout contentView,
      @NonNull LinearLayout couponDetailContainer,
      @NonNull NestedScrollView couponDetailNestedscrollview, @NonNull FrameLayout flOnlineHelp,
      @NonNull LinearLayout goodDetailPart1, @NonNull LinearLayout goodDetailPart3,
      @NonNull LinearLayout goodDetailPart4, @NonNull LinearLayout goodDetailPart5,
      @NonNull TextView goodsDetailBuydays, @NonNull LinearLayout goodsDetailContainer,
      @NonNull TextView goodsDetailDayOrMonth, @NonNull TextView goodsDetailFlow,
      @NonNull RelativeLayout goodsDetailFlowPart, @NonNull TextView goodsDetailHead,
      @NonNull ImageView goodsDetailMinus, @NonNull ImageView goodsDetailMinusDisable,
      @NonNull NestedScrollView goodsDetailNestedscrollview, @NonNull TextView goodsDetailNotice,
      @NonNull TextView goodsDetailNoticeText, @NonNull TextView goodsDetailPeriod,
      @NonNull RelativeLayout goodsDetailPeriodPart, @NonNull ImageView goodsDetailPlus,
      @NonNull ImageView goodsDetailPlusDisable, @NonNull ImageView imgHead,
      @NonNull ImageView ivMessageBg, @NonNull LinearLayout llCouponDesc,
      @NonNull FrameLayout parentView, @NonNull RecyclerView rvImage, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvApplicableArea,
      @NonNull TextView tvBalance, @NonNull TextView tvBalancePoints,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponPoints, @NonNull TextView tvCouponSubTitle,
      @NonNull ExpandableTextView tvExpandArea, @NonNull TextView tvPayPoints,
      @NonNull TextView tvPoints) {
    // rootView and parentView receive the same object from bind: one through a cast of the root
    // argument and one through the parentView local.
    this.rootView = rootView;
    this.appBar = appBar;
    this.balanceDetailContainer = balanceDetailContainer;
    this.balanceDetailNestedscrollview = balanceDetailNestedscrollview;
    this.bottomViewToBuy = bottomViewToBuy;
    this.btnExpand = btnExpand;
    this.btnRedeem = btnRedeem;
    this.contentView = contentView;
    this.couponDetailContainer = couponDetailContainer;
    this.couponDetailNestedscrollview = couponDetailNestedscrollview;
    this.flOnlineHelp = flOnlineHelp;
    this.goodDetailPart1 = goodDetailPart1;
    this.goodDetailPart3 = goodDetailPart3;
    this.goodDetailPart4 = goodDetailPart4;
    this.goodDetailPart5 = goodDetailPart5;
    this.goodsDetailBuydays = goodsDetailBuydays;
    this.goodsDetailContainer = goodsDetailContainer;
    this.goodsDetailDayOrMonth = goodsDetailDayOrMonth;
    this.goodsDetailFlow = goodsDetailFlow;
    this.goodsDetailFlowPart = goodsDetailFlowPart;
    this.goodsDetailHead = goodsDetailHead;
    this.goodsDetailMinus = goodsDetailMinus;
    this.goodsDetailMinusDisable = goodsDetailMinusDisable;
    this.goodsDetailNestedscrollview = goodsDetailNestedscrollview;
    this.goodsDetailNotice = goodsDetailNotice;
    this.goodsDetailNoticeText = goodsDetailNoticeText;
    this.goodsDetailPeriod = goodsDetailPeriod;
    this.goodsDetailPeriodPart = goodsDetailPeriodPart;
    this.goodsDetailPlus = goodsDetailPlus;
    this.goodsDetailPlusDisable = goodsDetailPlusDisable;
    this.imgHead = imgHead;
    this.ivMessageBg = ivMessageBg;
    this.llCouponDesc = llCouponDesc;
    this.parentView = parentView;
    this.rvImage = rvImage;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvApplicableArea = tvApplicableArea;
    this.tvBalance = tvBalance;
    this.tvBalancePoints = tvBalancePoints;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponName = tvCouponName;
    this.tvCouponPoints = tvCouponPoints;
    this.tvCouponSubTitle = tvCouponSubTitle;
    this.tvExpandArea = tvExpandArea;
    this.tvPayPoints = tvPayPoints;
    this.tvPoints = tvPoints;
  }

  /**
   * Returns the same FrameLayout that bind received, which is also the parentView field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root is inflated without LayoutParams generated from a
   * parent, and the caller must place it itself.
   */
  @NonNull
  public static MainActivityPointGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPointGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from the parent's
    // attributes. attachToRoot is false so that inflate returns the layout's own root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.main_activity_point_goods_detail, parent, false);
    // Attaching is done by hand after inflation so the root is still added when asked; with
    // attachToParent true, the parent argument has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the null checks, so a layout that lacks any required id fails here with the
    // exception bind throws.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. rootView must be a FrameLayout because it is
   * cast twice below, and every required id must exist beneath it.
   */
  @NonNull
  public static MainActivityPointGoodsDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just returned null.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below. Lookups run in the order written, so only the first missing id is reported and later
    // ones are never searched. For example, if app_bar is found but balance_detail_container is
    // not, id equals R.id.balance_detail_container at the break and the exception names that
    // entry.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks for a view with this id under rootView and gives null when there
      // is none, which this code treats as a missing required view.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.balance_detail_container;
      LinearLayout balanceDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceDetailContainer == null) {
        break missingId;
      }

      id = R.id.balance_detail_nestedscrollview;
      NestedScrollView balanceDetailNestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (balanceDetailNestedscrollview == null) {
        break missingId;
      }

      id = R.id.bottom_view_to_buy;
      RelativeLayout bottomViewToBuy = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewToBuy == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      ImageButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.contentView;
      CoordinatorLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coupon_detail_container;
      LinearLayout couponDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailContainer == null) {
        break missingId;
      }

      id = R.id.coupon_detail_nestedscrollview;
      NestedScrollView couponDetailNestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailNestedscrollview == null) {
        break missingId;
      }

      id = R.id.fl_online_help;
      FrameLayout flOnlineHelp = ViewBindings.findChildViewById(rootView, id);
      if (flOnlineHelp == null) {
        break missingId;
      }

      id = R.id.good_detail_part1;
      LinearLayout goodDetailPart1 = ViewBindings.findChildViewById(rootView, id);
      if (goodDetailPart1 == null) {
        break missingId;
      }

      id = R.id.good_detail_part3;
      LinearLayout goodDetailPart3 = ViewBindings.findChildViewById(rootView, id);
      if (goodDetailPart3 == null) {
        break missingId;
      }

      id = R.id.good_detail_part4;
      LinearLayout goodDetailPart4 = ViewBindings.findChildViewById(rootView, id);
      if (goodDetailPart4 == null) {
        break missingId;
      }

      id = R.id.good_detail_part5;
      LinearLayout goodDetailPart5 = ViewBindings.findChildViewById(rootView, id);
      if (goodDetailPart5 == null) {
        break missingId;
      }

      id = R.id.goods_detail_buydays;
      TextView goodsDetailBuydays = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailBuydays == null) {
        break missingId;
      }

      id = R.id.goods_detail_container;
      LinearLayout goodsDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailContainer == null) {
        break missingId;
      }

      id = R.id.goods_detail_dayOrMonth;
      TextView goodsDetailDayOrMonth = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailDayOrMonth == null) {
        break missingId;
      }

      id = R.id.goods_detail_flow;
      TextView goodsDetailFlow = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailFlow == null) {
        break missingId;
      }

      id = R.id.goods_detail_flow_part;
      RelativeLayout goodsDetailFlowPart = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailFlowPart == null) {
        break missingId;
      }

      id = R.id.goods_detail_head;
      TextView goodsDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailHead == null) {
        break missingId;
      }

      id = R.id.goods_detail_minus;
      ImageView goodsDetailMinus = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailMinus == null) {
        break missingId;
      }

      id = R.id.goods_detail_minus_disable;
      ImageView goodsDetailMinusDisable = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailMinusDisable == null) {
        break missingId;
      }

      id = R.id.goods_detail_nestedscrollview;
      NestedScrollView goodsDetailNestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailNestedscrollview == null) {
        break missingId;
      }

      id = R.id.goods_detail_notice;
      TextView goodsDetailNotice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailNotice == null) {
        break missingId;
      }

      id = R.id.goods_detail_notice_text;
      TextView goodsDetailNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailNoticeText == null) {
        break missingId;
      }

      id = R.id.goods_detail_period;
      TextView goodsDetailPeriod = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailPeriod == null) {
        break missingId;
      }

      id = R.id.goods_detail_period_part;
      RelativeLayout goodsDetailPeriodPart = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailPeriodPart == null) {
        break missingId;
      }

      id = R.id.goods_detail_plus;
      ImageView goodsDetailPlus = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailPlus == null) {
        break missingId;
      }

      id = R.id.goods_detail_plus_disable;
      ImageView goodsDetailPlusDisable = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailPlusDisable == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_message_bg;
      ImageView ivMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageBg == null) {
        break missingId;
      }

      id = R.id.ll_coupon_desc;
      LinearLayout llCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCouponDesc == null) {
        break missingId;
      }

      // The root itself fills this role, so there is no lookup and no null check. If rootView is
      // not a FrameLayout, this cast throws a ClassCastException instead of the
      // NullPointerException used for missing ids.
      FrameLayout parentView = (FrameLayout) rootView;

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvApplicableArea;
      TextView tvApplicableArea = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableArea == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_points;
      TextView tvBalancePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePoints == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_points;
      TextView tvCouponPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPoints == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sub_title;
      TextView tvCouponSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubTitle == null) {
        break missingId;
      }

      id = R.id.tvExpandArea;
      ExpandableTextView tvExpandArea = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandArea == null) {
        break missingId;
      }

      id = R.id.tv_pay_points;
      TextView tvPayPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPoints == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again here, so the constructor's
      // rootView and parentView arguments are one object.
      return new MainActivityPointGoodsDetailBinding((FrameLayout) rootView, appBar,
          balanceDetailContainer, balanceDetailNestedscrollview, bottomViewToBuy, btnExpand,
          btnRedeem, contentView, couponDetailContainer, couponDetailNestedscrollview, flOnlineHelp,
          goodDetailPart1, goodDetailPart3, goodDetailPart4, goodDetailPart5, goodsDetailBuydays,
          goodsDetailContainer, goodsDetailDayOrMonth, goodsDetailFlow, goodsDetailFlowPart,
          goodsDetailHead, goodsDetailMinus, goodsDetailMinusDisable, goodsDetailNestedscrollview,
          goodsDetailNotice, goodsDetailNoticeText, goodsDetailPeriod, goodsDetailPeriodPart,
          goodsDetailPlus, goodsDetailPlusDisable, imgHead, ivMessageBg, llCouponDesc, parentView,
          rvImage, toolbar, toolbarLayout, tvApplicableArea, tvBalance, tvBalancePoints,
          tvCouponDesc, tvCouponName, tvCouponPoints, tvCouponSubTitle, tvExpandArea, tvPayPoints,
          tvPoints);
    }
    // Reached only after a break. getResourceName returns the full name in package:type/entry
    // form, for example "com.ixvonia.connect:id/tv_points" when tv_points was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException matches the non-null promise of the fields: a binding is either
    // complete or not created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
