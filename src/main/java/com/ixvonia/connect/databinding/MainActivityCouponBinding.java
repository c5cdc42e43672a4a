/*
 * Holds typed references to the views of the main_activity_coupon layout: a RelativeLayout search
 * row with an EditText, a TextView and an ImageView, a divider View, a LinearLayout container, a
 * RecyclerView list and a TextView label, all under a RelativeLayout root. Instances come only
 * from bind, called directly on an existing tree or through inflate, which builds the layout
 * first; bind checks all eight ids in order and passes the views to the private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainActivityCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout couponSearch;

  @NonNull
  public final TextView couponSearchExchangeBtn;

  @NonNull
  public final EditText couponSearchInput;

  @NonNull
  public final ImageView couponSearchScanBtn;

  @NonNull
  public final View lineView;

  /**
   * Despite its name this is a LinearLayout found by id below the root, not the root itself; the
   * root is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvUnusedCoupon;

  /**
   * Private so all arguments have passed bind's null checks; it only stores the references.
   */
  private MainActivityCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout couponSearch, @NonNull TextView couponSearchExchangeBtn,
      @NonNull EditText couponSearchInput, @NonNull ImageView couponSearchScanBtn,
      @NonNull View lineView, @NonNull LinearLayout parentView,
      @NonNull RecyclerView rvCouponList, @NonNull TextView tvUnusedCoupon) {
    this.rootView = rootView;
    this.couponSearch = couponSearch;
    this.couponSearchExchangeBtn = couponSearchExchangeBtn;
    this.couponSearchInput = couponSearchInput;
    this.couponSearchScanBtn = couponSearchScanBtn;
    this.lineView = lineView;
    this.parentView = parentView;
    this.rvCouponList = rvCouponList;
    this.tvUnusedCoupon = tvUnusedCoupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout params apply and the root is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; attachToParent set with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.main_activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coupon_search;
      RelativeLayout couponSearch = ViewBindings.findChildViewById(rootView, id);
      if (couponSearch == null) {
        break missingId;
      }

      id = R.id.coupon_search_exchange_btn;
      TextView couponSearchExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponSearchExchangeBtn == null) {
        break missingId;
      }

      id = R.id.coupon_search_input;
      EditText couponSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (couponSearchInput == null) {
        break missingId;
      }

      id = R.id.coupon_search_scan_btn;
      ImageView couponSearchScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponSearchScanBtn == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.tv_unused_coupon;
      TextView tvUnusedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusedCoupon == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a RelativeLayout.
      return new MainActivityCouponBinding((RelativeLayout) rootView, couponSearch,
          couponSearchExchangeBtn, couponSearchInput, couponSearchScanBtn, lineView, parentView,
          rvCouponList, tvUnusedCoupon);
    }
    // For example, if rv_coupon_list is missing, the six lookups before it succeed, id is
    // R.id.rv_coupon_list, tv_unused_coupon is never checked, and the message names
    // rv_coupon_list's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
