/*
 * Inflates comm_activity_pending and keeps typed references to its LinearLayout root and
 * twenty-three required child views, sixteen of them TextViews. Each inflate overload ends in
 * bind, which resolves the children one by one in a fixed order and keeps each result in a local.
 * Only when all twenty-three are non-null does bind pass them to the private constructor; the
 * first null ends the search and becomes a NullPointerException naming that resource. Callers
 * therefore get either a complete binding or an exception, never one with gaps.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for comm_activity_pending. Every field is non-null once bind succeeds.
 */
public final class CommActivityPendingBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; getRoot hands it back so callers can
   * attach or display the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustomer;

  /**
   * Typed as ImageButton, so the view with id iv_back must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivConfirmed;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LinearLayout llMultiPackageTip;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ProgressBar pbPending;

  @NonNull
  public final TextView tvCheckData;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLxcxPacketTips;

  @NonNull
  public final TextView tvMultiPackageTip;

  @NonNull
  public final TextView tvMultiPackageTipDot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvReturnHome;

  @NonNull
  public final TextView tvReviewOrder;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipDot;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvVpnOk;

  /**
   * The sixteen TextView parameters are told apart only by position, so the argument order in bind
   * must follow this list exactly; a swap compiles fine but routes text to the wrong view.
   */
  private CommActivityPendingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustomer, @NonNull ImageButton ivBack, @NonNull ImageView ivConfirmed,
      @NonNull ImageView ivFinish, @NonNull LinearLayout llMultiPackageTip,
      @NonNull LinearLayout llTip, @NonNull ProgressBar pbPending, @NonNull TextView tvCheckData,
      @NonNull TextView tvComplete, @NonNull TextView tvContent, @NonNull TextView tvLxcxPacketTips,
      @NonNull TextView tvMultiPackageTip, @NonNull TextView tvMultiPackageTipDot,
      @NonNull TextView tvName, @NonNull TextView tvPayment, @NonNull TextView tvRealPrice,
      @NonNull TextView tvResult, @NonNull TextView tvReturnHome, @NonNull TextView tvReviewOrder,
      @NonNull TextView tvTip, @NonNull TextView tvTipDot, @NonNull TextView tvTutorial,
      @NonNull TextView tvVpnOk) {
    // Every assignment copies a reference checked non-null in bind, which is what makes the
    // NonNull annotations on these fields hold.
    this.rootView = rootView;
    this.flCustomer = flCustomer;
    this.ivBack = ivBack;
    this.ivConfirmed = ivConfirmed;
    this.ivFinish = ivFinish;
    this.llMultiPackageTip = llMultiPackageTip;
    this.llTip = llTip;
    this.pbPending = pbPending;
    this.tvCheckData = tvCheckData;
    this.tvComplete = tvComplete;
    this.tvContent = tvContent;
    this.tvLxcxPacketTips = tvLxcxPacketTips;
    this.tvMultiPackageTip = tvMultiPackageTip;
    this.tvMultiPackageTipDot = tvMultiPackageTipDot;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
    this.tvRealPrice = tvRealPrice;
    this.tvResult = tvResult;
    this.tvReturnHome = tvReturnHome;
    this.tvReviewOrder = tvReviewOrder;
    this.tvTip = tvTip;
    this.tvTipDot = tvTipDot;
    this.tvTutorial = tvTutorial;
    this.tvVpnOk = tvVpnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so this form never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; with true it would
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.comm_activity_pending, parent, false);
    if (attachToParent) {
      // Adding by hand gives the same result as attaching during inflate, but needs a non-null
      // parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Whether or not it was attached, the freshly inflated root is what gets bound.
    return bind(root);
  }

  @NonNull
  public static CommActivityPendingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the rest of the lookups and the constructor, and jumps to
    // the error path with id still set to the view that was not found.
    missingId: {
      id = R.id.fl_customer;
      // Lookups run in the listed order, so when several views are absent the reported one is the
      // earliest in this sequence.
      FrameLayout flCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flCustomer == null) {
        break missingId;
      }

      // Declared as ImageButton, so a view with this id but another class makes the assignment
      // throw ClassCastException rather than taking the missing-view path.
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_confirmed;
      ImageView ivConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmed == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ll_multi_package_tip;
      LinearLayout llMultiPackageTip = ViewBindings.findChildViewById(rootView, id);
      if (llMultiPackageTip == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.pb_pending;
      ProgressBar pbPending = ViewBindings.findChildViewById(rootView, id);
      if (pbPending == null) {
        break missingId;
      }

      id = R.id.tv_check_data;
      TextView tvCheckData = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckData == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The name tv_lxcx_packet_tips must match the layout's id exactly, or this lookup returns
      // null and bind throws.
      id = R.id.tv_lxcx_packet_tips;
      TextView tvLxcxPacketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLxcxPacketTips == null) {
        break missingId;
      }

      id = R.id.tv_multi_package_tip;
      TextView tvMultiPackageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiPackageTip == null) {
        break missingId;
      }

      id = R.id.tv_multi_package_tip_dot;
      TextView tvMultiPackageTipDot = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiPackageTipDot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_return_home;
      TextView tvReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHome == null) {
        break missingId;
      }

      id = R.id.tv_review_order;
      TextView tvReviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewOrder == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_dot;
      TextView tvTipDot = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDot == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Last check; once it passes, all twenty-three locals are known to be non-null.
      id = R.id.tv_vpn_ok;
      TextView tvVpnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnOk == null) {
        break missingId;
      }

      // Cast to LinearLayout requires that bind was given a LinearLayout root, otherwise
      // ClassCastException is thrown here.
      return new CommActivityPendingBinding((LinearLayout) rootView, flCustomer, ivBack,
          ivConfirmed, ivFinish, llMultiPackageTip, llTip, pbPending, tvCheckData, tvComplete,
          tvContent, tvLxcxPacketTips, tvMultiPackageTip, tvMultiPackageTipDot, tvName, tvPayment,
          tvRealPrice, tvResult, tvReturnHome, tvReviewOrder, tvTip, tvTipDot, tvTutorial, tvVpnOk);
    }
    // Example: if fl_customer exists but iv_back does not, id is R.id.iv_back at the break, so the
    // resource name for iv_back is reported and none of the later views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
