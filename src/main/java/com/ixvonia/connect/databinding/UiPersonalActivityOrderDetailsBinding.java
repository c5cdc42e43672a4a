/*
 * Wraps the order-details layout in a holder of 32 typed view references plus its LinearLayout
 * root. inflate builds the tree from R.layout.ui_personal_activity_order_details and passes it to
 * bind. bind looks up each required child by id, in the same order as the fields and constructor
 * parameters, then calls the private constructor once with all of them. A caller gets either a
 * fully populated instance or an exception, with nothing partly bound in between. The fields are
 * final, so no reference changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.youth.banner.Banner;
import com.ixvonia.ui.personal.banner.indicator.CircleIndicator;

public final class UiPersonalActivityOrderDetailsBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * bottomToolAlreadyPay, bottomToolUnpaid and bottomUndeliver are three separate LinearLayouts,
   * and bind requires every one of them, so the layout must contain all three.
   */
  @NonNull
  public final LinearLayout bottomToolAlreadyPay;

  @NonNull
  public final LinearLayout bottomToolUnpaid;

  @NonNull
  public final LinearLayout bottomUndeliver;

  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * bind casts the found view to CircleIndicator, so the layout must declare that class, or a
   * subclass, for this id.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivInvoiceStatus;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final ImageView ivRegionBg;

  @NonNull
  public final RelativeLayout layoutInvoiceStatus;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final RelativeLayout llTitleLayout;

  /**
   * Here the NestedScrollView is a descendant, not the root as in the network-optimization layout.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final FrameLayout parentView;

  /**
   * The order-manager layout binds the same sr_home id too. Each bind searches only below its own
   * root, so the two never collide.
   */
  @NonNull
  public final SmartRefreshLayout srHome;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * These seven action fields are typed Button although their names start with tv. The layout must
   * declare a Button, or a subclass, for each id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button tvBtnBuyAgain;

  @NonNull
  public final Button tvBtnCancelOrder;

  @NonNull
  public final Button tvBtnDelOrder;

  @NonNull
  public final Button tvBtnDelUndeliverOrder;

  @NonNull
  public final Button tvBtnDelUnpaidOrder;

  @NonNull
  public final Button tvBtnToPay;

  @NonNull
  public final Button tvBtnUnsubscribeOrder;

  @NonNull
  public final TextView tvInvoiceStatus;

  @NonNull
  public final TextView tvOrderStatusTips;

  @NonNull
  public final TextView tvOrderStatusTitle;

  /**
   * Despite its name this field is a Banner; R.id.viewPager is resolved within this root only.
   */
  @NonNull
  public final Banner viewPager;

  /**
   * It is typed as a plain View, so a widget of any class with id viewUnread satisfies the lookup.
   */
  @NonNull
  public final View viewUnread;

  /**
   * Only bind calls this constructor, and its argument order must match that call exactly. Many
   * parameters share a type (seven Buttons, three LinearLayouts), so swapped arguments would
   * compile without any error.
   */
  private UiPersonalActivityOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout bottomToolAlreadyPay,
      @NonNull LinearLayout bottomToolUnpaid, @NonNull LinearLayout bottomUndeliver,
      @NonNull CoordinatorLayout contentView, @NonNull FrameLayout frameContent,
      @NonNull CircleIndicator indicator, @NonNull ImageButton ivBack,
      @NonNull ImageView ivInvoiceStatus, @NonNull ImageView ivOrderStatus,
      @NonNull ImageView ivRegionBg, @NonNull RelativeLayout layoutInvoiceStatus,
      @NonNull FrameLayout layoutRight, @NonNull RelativeLayout llTitleLayout,
      @NonNull NestedScrollView nestedScrollview, @NonNull FrameLayout parentView,
      @NonNull SmartRefreshLayout srHome, @NonNull LinearLayout titleView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull Button tvBtnBuyAgain,
      @NonNull Button tvBtnCancelOrder, @NonNull Button tvBtnDelOrder,
      @NonNull Button tvBtnDelUndeliverOrder, @NonNull Button tvBtnDelUnpaidOrder,
      @NonNull Button tvBtnToPay, @NonNull Button tvBtnUnsubscribeOrder,
      @NonNull TextView tvInvoiceStatus, @NonNull TextView tvOrderStatusTips,
      @NonNull TextView tvOrderStatusTitle, @NonNull Banner viewPager, @NonNull View viewUnread) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomToolAlreadyPay = bottomToolAlreadyPay;
    this.bottomToolUnpaid = bottomToolUnpaid;
    this.bottomUndeliver = bottomUndeliver;
    this.contentView = contentView;
    this.frameContent = frameContent;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivInvoiceStatus = ivInvoiceStatus;
    this.ivOrderStatus = ivOrderStatus;
    this.ivRegionBg = ivRegionBg;
    this.layoutInvoiceStatus = layoutInvoiceStatus;
    this.layoutRight = layoutRight;
    this.llTitleLayout = llTitleLayout;
    this.nestedScrollview = nestedScrollview;
    this.parentView = parentView;
    this.srHome = srHome;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBtnBuyAgain = tvBtnBuyAgain;
    this.tvBtnCancelOrder = tvBtnCancelOrder;
    this.tvBtnDelOrder = tvBtnDelOrder;
    this.tvBtnDelUndeliverOrder = tvBtnDelUndeliverOrder;
    this.tvBtnDelUnpaidOrder = tvBtnDelUnpaidOrder;
    this.tvBtnToPay = tvBtnToPay;
    this.tvBtnUnsubscribeOrder = tvBtnUnsubscribeOrder;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvOrderStatusTips = tvOrderStatusTips;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
    this.viewPager = viewPager;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the root has no container and no layout
    // params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below so that bind gets the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_order_details, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. The
    // checks run top to bottom and stop at the first absence, so later ids are never searched.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches below rootView, not rootView itself. The result is cast at this
      // assignment, so a view of the wrong class throws ClassCastException instead of reaching the
      // null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomToolAlreadyPay;
      LinearLayout bottomToolAlreadyPay = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolAlreadyPay == null) {
        break missingId;
      }

      id = R.id.bottomToolUnpaid;
      LinearLayout bottomToolUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolUnpaid == null) {
        break missingId;
      }

      id = R.id.bottomUndeliver;
      LinearLayout bottomUndeliver = ViewBindings.findChildViewById(rootView, id);
      if (bottomUndeliver == null) {
        break missingId;
      }

      id = R.id.contentView;
      CoordinatorLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase (iv_invoice_status here, ivOrderStatus next), while field
      // names are camelCase either way. Renaming an id in the layout means changing the R.id
      // reference here as well.
      id = R.id.iv_invoice_status;
      ImageView ivInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.ivOrderStatus;
      ImageView ivOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.ivRegionBg;
      ImageView ivRegionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionBg == null) {
        break missingId;
      }

      id = R.id.layout_invoice_status;
      RelativeLayout layoutInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.llTitleLayout;
      RelativeLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.parentView;
      FrameLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.sr_home;
      SmartRefreshLayout srHome = ViewBindings.findChildViewById(rootView, id);
      if (srHome == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnBuyAgain;
      Button tvBtnBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuyAgain == null) {
        break missingId;
      }

      id = R.id.tvBtnCancelOrder;
      Button tvBtnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancelOrder == null) {
        break missingId;
      }

      id = R.id.tvBtnDelOrder;
      Button tvBtnDelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDelOrder == null) {
        break missingId;
      }

      id = R.id.tvBtnDelUndeliverOrder;
      Button tvBtnDelUndeliverOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDelUndeliverOrder == null) {
        break missingId;
      }

      id = R.id.tvBtnDelUnpaidOrder;
      Button tvBtnDelUnpaidOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDelUnpaidOrder == null) {
        break missingId;
      }

      id = R.id.tvBtnToPay;
      Button tvBtnToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnToPay == null) {
        break missingId;
      }

      id = R.id.tvBtnUnsubscribeOrder;
      Button tvBtnUnsubscribeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUnsubscribeOrder == null) {
        break missingId;
      }

      id = R.id.tv_invoice_status;
      TextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusTips;
      TextView tvOrderStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTips == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusTitle;
      TextView tvOrderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      Banner viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewUnread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // This is reached only when all 32 lookups returned non-null. The cast to LinearLayout
      // throws ClassCastException if rootView is of another class, whatever its children.
      return new UiPersonalActivityOrderDetailsBinding((LinearLayout) rootView, appBar,
          bottomToolAlreadyPay, bottomToolUnpaid, bottomUndeliver, contentView, frameContent,
          indicator, ivBack, ivInvoiceStatus, ivOrderStatus, ivRegionBg, layoutInvoiceStatus,
          layoutRight, llTitleLayout, nestedScrollview, parentView, srHome, titleView, toolbar,
          toolbarTitle, tvBtnBuyAgain, tvBtnCancelOrder, tvBtnDelOrder, tvBtnDelUndeliverOrder,
          tvBtnDelUnpaidOrder, tvBtnToPay, tvBtnUnsubscribeOrder, tvInvoiceStatus, tvOrderStatusTips,
          tvOrderStatusTitle, viewPager, viewUnread);
    }
    // For example, if appBar through bottomUndeliver are found but contentView is not, id equals
    // R.id.contentView and getResourceName yields its full package:id/contentView name.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller sees this exception, which carries the resource name, and never a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
