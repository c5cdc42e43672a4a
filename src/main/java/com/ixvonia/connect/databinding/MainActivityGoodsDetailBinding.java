/*
 * Holds typed references to the views of the main_activity_goods_detail layout, so callers reach
 * each one through a field instead of their own id lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up every required child by resource id and
 * then calls the private constructor with all of them. If any lookup finds nothing, bind stops at
 * once and throws a NullPointerException that names that id, so an instance exists only when all
 * of its views were found. Every field is final and set once, so an instance keeps the same view
 * references for its whole life.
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
import com.ixvonia.ui.common.view.banner.AutoSizeBannerViewPager;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Each public field is
 * the view that bind found beneath that root under the matching layout id.
 */
public final class MainActivityGoodsDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, typed as FrameLayout. bind casts it only after every child lookup has
   * passed, so a root of another type fails at that cast and not earlier.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is non-null in any instance, because bind calls the
   * constructor only after this lookup succeeded. The annotation records that rule but does not
   * enforce it.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottomViewToBuy;

  @NonNull
  public final ImageButton btnExpand;

  /**
   * A child found under R.id.contentView, not the root. getRoot returns rootView, which is a
   * different view from this one.
   */
  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final FrameLayout flOnlineHelp;

  @NonNull
  public final LinearLayout goodDetailPart1;

  @NonNull
  public final LinearLayout goodDetailPart2;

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

  /**
   * goodsDetailCurprice, goodsDetailCurpriceLx and goodsDetailCurpriceNormal are three separate
   * TextViews with distinct ids. bind requires all three, so every instance has all of them, and a
   * null test on one can never decide which applies.
   */
  @NonNull
  public final TextView goodsDetailCurprice;

  @NonNull
  public final TextView goodsDetailCurpriceLx;

  @NonNull
  public final TextView goodsDetailCurpriceNormal;

  @NonNull
  public final TextView goodsDetailDayOrMonth;

  @NonNull
  public final TextView goodsDetailFlow;

  @NonNull
  public final RelativeLayout goodsDetailFlowPart;

  @NonNull
  public final TextView goodsDetailHead;

  /**
   * goodsDetailMinus and goodsDetailMinusDisable are distinct ImageViews, as are the plus pair
   * further down. Both views of each pair are present in every instance.
   */
  @NonNull
  public final ImageView goodsDetailMinus;

  @NonNull
  public final ImageView goodsDetailMinusDisable;

  @NonNull
  public final NestedScrollView goodsDetailNestedscrollview;

  @NonNull
  public final TextView goodsDetailNotice;

  @NonNull
  public final TextView goodsDetailNoticeText;

  @NonNull
  public final Button goodsDetailOrder;

  @NonNull
  public final TextView goodsDetailPeriod;

  @NonNull
  public final RelativeLayout goodsDetailPeriodPart;

  @NonNull
  public final ImageView goodsDetailPlus;

  @NonNull
  public final ImageView goodsDetailPlusDisable;

  @NonNull
  public final TextView goodsDetailSales;

  @NonNull
  public final TextView goodsDetailTotalprice;

  @NonNull
  public final ImageView imgActMore;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivMessageBg;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final ImageView ivVipFlagNormal;

  @NonNull
  public final LinearLayout layoutLxby;

  @NonNull
  public final RelativeLayout layoutOpenVip;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RelativeLayout layoutSelectLx;

  @NonNull
  public final LinearLayout layoutSelectNormal;

  @NonNull
  public final RelativeLayout layoutVipBanner;

  /**
   * Despite its name, this field is unrelated to the parent argument of inflate. It is an ordinary
   * child looked up by R.id.parentView, like the others.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout rlVipDiscountHint;

  /**
   * This class stores only the RecyclerView references and sets no adapter or layout manager on
   * rvCoupon or rvImage. A RecyclerView shows no items until it has both.
   */
  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * Only the reference is stored. Nothing here installs the toolbar as an action bar or configures
   * it, nor the CollapsingToolbarLayout below.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvApplicableArea;

  /**
   * Typed as the project's ExpandableTextView. The assignment in bind casts to this class, so a
   * view of another class under tvExpandArea fails with ClassCastException rather than producing
   * null.
   */
  @NonNull
  public final ExpandableTextView tvExpandArea;

  @NonNull
  public final TextView tvLxPriceDesc;

  @NonNull
  public final TextView tvOpenVipDesc;

  /**
   * tvOriginalPrice, tvOriginalPriceLx and tvOriginalPriceNormal follow the same pattern as the
   * current-price fields: three required, distinct TextViews that are all present in any instance.
   */
  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPriceLx;

  @NonNull
  public final TextView tvOriginalPriceNormal;

  @NonNull
  public final TextView tvVipDiscountHint;

  /**
   * Same casting rule as tvExpandArea: the vip_banner id must resolve to an
   * AutoSizeBannerViewPager or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final AutoSizeBannerViewPager vipBanner;

  /**
   * Private, so bind is the only way to build an instance. The constructor copies each argument
   * into its field without checks and relies on bind for the non-null guarantee. The argument
   * order must match the call in bind exactly: many neighbouring parameters share a type, so a
   * swap would still compile but would wire the wrong view to a field.
   */
  private MainActivityGoodsDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout bottomViewToBuy, @NonNull ImageButton btnExpand,
      @NonNull CoordinatorLayout contentView, @NonNull FrameLayout flOnlineHelp,
      @NonNull LinearLayout goodDetailPart1, @NonNull LinearLayout goodDetailPart2,
      @NonNull LinearLayout goodDetailPart3, @NonNull LinearLayout goodDetailPart4,
      @NonNull LinearLayout goodDetailPart5, @NonNull TextView goodsDetailBuydays,
      @NonNull LinearLayout goodsDetailContainer, @NonNull TextView goodsDetailCurprice,
      @NonNull TextView goodsDetailCurpriceLx, @NonNull TextView goodsDetailCurpriceNormal,
      @NonNull TextView goodsDetailDayOrMonth, @NonNull TextView goodsDetailFlow,
      @NonNull RelativeLayout goodsDetailFlowPart, @NonNull TextView goodsDetailHead,
      @NonNull ImageView goodsDetailMinus, @NonNull ImageView goodsDetailMinusDisable,
      @NonNull NestedScrollView goodsDetailNestedscrollview, @NonNull TextView goodsDetailNotice,
      @NonNull TextView goodsDetailNoticeText, @NonNull Button goodsDetailOrder,
      @NonNull TextView goodsDetailPeriod, @NonNull RelativeLayout goodsDetailPeriodPart,
      @NonNull ImageView goodsDetailPlus, @NonNull ImageView goodsDetailPlusDisable,
      @NonNull TextView goodsDetailSales, @NonNull TextView goodsDetailTotalprice,
      @NonNull ImageView imgActMore, @NonNull ImageView imgHead, @NonNull ImageView ivMessageBg,
      @NonNull ImageView ivVipFlag, @NonNull ImageView ivVipFlagNormal,
      @NonNull LinearLayout layoutLxby, @NonNull RelativeLayout layoutOpenVip,
      @NonNull LinearLayout layoutPrice, @NonNull RelativeLayout layoutSelectLx,
      @NonNull LinearLayout layoutSelectNormal, @NonNull RelativeLayout layoutVipBanner,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout rlVipDiscountHint,
      @NonNull RecyclerView rvCoupon, @NonNull RecyclerView rvImage, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvApplicableArea,
      @NonNull ExpandableTextView tvExpandArea, @NonNull TextView tvLxPriceDesc,
      @NonNull TextView tvOpenVipDesc, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvOriginalPriceLx, @NonNull TextView tvOriginalPriceNormal,
      @NonNull TextView tvVipDiscountHint, @NonNull AutoSizeBannerViewPager vipBanner) {
    // Stores the same object that bind received; later calls to getRoot return exactly this view.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomViewToBuy = bottomViewToBuy;
    this.btnExpand = btnExpand;
    this.contentView = contentView;
    this.flOnlineHelp = flOnlineHelp;
    this.goodDetailPart1 = goodDetailPart1;
    this.goodDetailPart2 = goodDetailPart2;
    this.goodDetailPart3 = goodDetailPart3;
    this.goodDetailPart4 = goodDetailPart4;
    this.goodDetailPart5 = goodDetailPart5;
    this.goodsDetailBuydays = goodsDetailBuydays;
    this.goodsDetailContainer = goodsDetailContainer;
    this.goodsDetailCurprice = goodsDetailCurprice;
    this.goodsDetailCurpriceLx = goodsDetailCurpriceLx;
    this.goodsDetailCurpriceNormal = goodsDetailCurpriceNormal;
    this.goodsDetailDayOrMonth = goodsDetailDayOrMonth;
    this.goodsDetailFlow = goodsDetailFlow;
    this.goodsDetailFlowPart = goodsDetailFlowPart;
    this.goodsDetailHead = goodsDetailHead;
    this.goodsDetailMinus = goodsDetailMinus;
    this.goodsDetailMinusDisable = goodsDetailMinusDisable;
    this.goodsDetailNestedscrollview = goodsDetailNestedscrollview;
    this.goodsDetailNotice = goodsDetailNotice;
    this.goodsDetailNoticeText = goodsDetailNoticeText;
    this.goodsDetailOrder = goodsDetailOrder;
    this.goodsDetailPeriod = goodsDetailPeriod;
    this.goodsDetailPeriodPart = goodsDetailPeriodPart;
    this.goodsDetailPlus = goodsDetailPlus;
    this.goodsDetailPlusDisable = goodsDetailPlusDisable;
    this.goodsDetailSales = goodsDetailSales;
    this.goodsDetailTotalprice = goodsDetailTotalprice;
    this.imgActMore = imgActMore;
    this.imgHead = imgHead;
    this.ivMessageBg = ivMessageBg;
    this.ivVipFlag = ivVipFlag;
    this.ivVipFlagNormal = ivVipFlagNormal;
    this.layoutLxby = layoutLxby;
    this.layoutOpenVip = layoutOpenVip;
    this.layoutPrice = layoutPrice;
    this.layoutSelectLx = layoutSelectLx;
    this.layoutSelectNormal = layoutSelectNormal;
    this.layoutVipBanner = layoutVipBanner;
    this.parentView = parentView;
    this.rlVipDiscountHint = rlVipDiscountHint;
    this.rvCoupon = rvCoupon;
    this.rvImage = rvImage;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvApplicableArea = tvApplicableArea;
    this.tvExpandArea = tvExpandArea;
    this.tvLxPriceDesc = tvLxPriceDesc;
    this.tvOpenVipDesc = tvOpenVipDesc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceLx = tvOriginalPriceLx;
    this.tvOriginalPriceNormal = tvOriginalPriceNormal;
    this.tvVipDiscountHint = tvVipDiscountHint;
    this.vipBanner = vipBanner;
  }

  /**
   * With inflate, this is the freshly inflated top view of the layout. With a direct bind call, it
   * is the caller's own view. In neither case is it the parent passed to inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a tree with no container. It passes null and false, so the inflater gets no
   * parent to build layout params from and nothing is attached.
   */
  @NonNull
  public static MainActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds it. parent may be null only when
   * attachToParent is false. With true and a null parent, parent.addView throws
   * NullPointerException before any lookup runs.
   */
  @NonNull
  public static MainActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The inflater can still build the root's
    // layout params from a non-null parent, but the adding is left to the explicit step below. As
    // a result, inflate returns the layout's own top view, which bind needs, and not parent, which
    // it would return with true.
    View root = inflater.inflate(R.layout.main_activity_goods_detail, parent, false);
    // The view is attached before binding. If a lookup then fails, the inflated tree stays inside
    // parent even though the exception means no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path that creates a binding goes through bind, so the missing-view check applies
    // equally to both inflate overloads.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and leaves at the first one that
   * is missing. Any already-inflated view works, as long as it is a FrameLayout and holds all 57
   * child ids. Example: if the tree lacks goods_detail_order but has every id before it, the
   * lookups through goods_detail_notice_text pass, id is left at R.id.goods_detail_order, and the
   * exception names that id.
   */
  @NonNull
  public static MainActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the id of the
    // lookup that failed.
    int id;
    // break missingId jumps to the first statement after the block's closing brace and skips the
    // constructor call. Reaching the return inside the block therefore means every lookup
    // succeeded.
    missingId: {
      // id is assigned before each lookup, not after, so at any break it already holds the id that
      // was not found. If the assignment moved after the check, the message would name the
      // previous id.
      id = R.id.app_bar;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here instead of breaking out of the block.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Every lookup below repeats this check. Reordering the lookups changes only which id is
      // reported when several are missing, not whether bind succeeds.
      if (appBar == null) {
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

      id = R.id.contentView;
      CoordinatorLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = R.id.good_detail_part2;
      LinearLayout goodDetailPart2 = ViewBindings.findChildViewById(rootView, id);
      if (goodDetailPart2 == null) {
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

      id = R.id.goods_detail_curprice;
      TextView goodsDetailCurprice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailCurprice == null) {
        break missingId;
      }

      id = R.id.goods_detail_curprice_lx;
      TextView goodsDetailCurpriceLx = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailCurpriceLx == null) {
        break missingId;
      }

      id = R.id.goods_detail_curprice_normal;
      TextView goodsDetailCurpriceNormal = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailCurpriceNormal == null) {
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

      id = R.id.goods_detail_order;
      Button goodsDetailOrder = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailOrder == null) {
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

      id = R.id.goods_detail_sales;
      TextView goodsDetailSales = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailSales == null) {
        break missingId;
      }

      id = R.id.goods_detail_totalprice;
      TextView goodsDetailTotalprice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailTotalprice == null) {
        break missingId;
      }

      id = R.id.img_act_more;
      ImageView imgActMore = ViewBindings.findChildViewById(rootView, id);
      if (imgActMore == null) {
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

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag_normal;
      ImageView ivVipFlagNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlagNormal == null) {
        break missingId;
      }

      id = R.id.layout_lxby;
      LinearLayout layoutLxby = ViewBindings.findChildViewById(rootView, id);
      if (layoutLxby == null) {
        break missingId;
      }

      id = R.id.layout_open_vip;
      RelativeLayout layoutOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenVip == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_select_lx;
      RelativeLayout layoutSelectLx = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectLx == null) {
        break missingId;
      }

      id = R.id.layout_select_normal;
      LinearLayout layoutSelectNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectNormal == null) {
        break missingId;
      }

      id = R.id.layout_vip_banner;
      RelativeLayout layoutVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipBanner == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.rl_vip_discount_hint;
      RelativeLayout rlVipDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (rlVipDiscountHint == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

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

      id = R.id.tvExpandArea;
      ExpandableTextView tvExpandArea = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandArea == null) {
        break missingId;
      }

      id = R.id.tv_lx_price_desc;
      TextView tvLxPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLxPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_desc;
      TextView tvOpenVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price_lx;
      TextView tvOriginalPriceLx = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceLx == null) {
        break missingId;
      }

      id = R.id.tv_original_price_normal;
      TextView tvOriginalPriceNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceNormal == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount_hint;
      TextView tvVipDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDiscountHint == null) {
        break missingId;
      }

      // This is the last lookup. Only when it too is non-null does control reach the constructor
      // call.
      id = R.id.vip_banner;
      AutoSizeBannerViewPager vipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all 57 lookups. So when the tree is also
      // missing a child, the NullPointerException for that child is reported first, and a
      // ClassCastException for the root type appears only once all children are found.
      return new MainActivityGoodsDetailBinding((FrameLayout) rootView, appBar, bottomViewToBuy,
          btnExpand, contentView, flOnlineHelp, goodDetailPart1, goodDetailPart2, goodDetailPart3,
          goodDetailPart4, goodDetailPart5, goodsDetailBuydays, goodsDetailContainer,
          goodsDetailCurprice, goodsDetailCurpriceLx, goodsDetailCurpriceNormal,
          goodsDetailDayOrMonth, goodsDetailFlow, goodsDetailFlowPart, goodsDetailHead,
          goodsDetailMinus, goodsDetailMinusDisable, goodsDetailNestedscrollview,
          goodsDetailNotice, goodsDetailNoticeText, goodsDetailOrder, goodsDetailPeriod,
          goodsDetailPeriodPart, goodsDetailPlus, goodsDetailPlusDisable, goodsDetailSales,
          goodsDetailTotalprice, imgActMore, imgHead, ivMessageBg, ivVipFlag, ivVipFlagNormal,
          layoutLxby, layoutOpenVip, layoutPrice, layoutSelectLx, layoutSelectNormal,
          layoutVipBanner, parentView, rlVipDiscountHint, rvCoupon, rvImage, toolbar, toolbarLayout,
          tvApplicableArea, tvExpandArea, tvLxPriceDesc, tvOpenVipDesc, tvOriginalPrice,
          tvOriginalPriceLx, tvOriginalPriceNormal, tvVipDiscountHint, vipBanner);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, e.g.
    // <package>:id/goods_detail_order, so the message names the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and inflate never receive a
    // partial binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
