package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemCouponAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCouponType;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutCouponName;

  @NonNull
  public final RelativeLayout layoutCouponStatus;

  @NonNull
  public final RelativeLayout layoutCouponType;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponUnit;

  @NonNull
  public final TextView tvExpandable;

  @NonNull
  public final TextView tvPromotionDate;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionUseGoods;

  private MainItemCouponAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCouponType, @NonNull ImageView imgExpand,
      @NonNull ImageView imgSelected, @NonNull LinearLayout layoutCoupon,
      @NonNull LinearLayout layoutCouponName, @NonNull RelativeLayout layoutCouponStatus,
      @NonNull RelativeLayout layoutCouponType, @NonNull TextView tvCouponNumber,
      @NonNull TextView tvCouponUnit, @NonNull TextView tvExpandable,
      @NonNull TextView tvPromotionDate, @NonNull TextView tvPromotionName,
      @NonNull TextView tvPromotionUseGoods) {
    this.rootView = rootView;
    this.imgCouponType = imgCouponType;
    this.imgExpand = imgExpand;
    this.imgSelected = imgSelected;
    this.layoutCoupon = layoutCoupon;
    this.layoutCouponName = layoutCouponName;
    this.layoutCouponStatus = layoutCouponStatus;
    this.layoutCouponType = layoutCouponType;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponUnit = tvCouponUnit;
    this.tvExpandable = tvExpandable;
    this.tvPromotionDate = tvPromotionDate;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionUseGoods = tvPromotionUseGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemCouponAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemCouponAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout rather than the parent. bind relies on this
    // for the layoutCoupon cast and for the cast passed as the root.
    View root = inflater.inflate(R.layout.main_item_coupon_available, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException. The
      // one-argument inflate only ever passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCouponAvailableBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's ID.
    int id;
    // Each lookup sets id first, so a break carries the id of the view that failed. If img_expand
    // is missing, the message names img_expand and the remaining ten lookups are skipped.
    missingId: {
      id = R.id.img_coupon_type;
      ImageView imgCouponType = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponType == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // layoutCoupon is rootView cast to LinearLayout, so it has no null check. If the root is
      // another type, a ClassCastException is thrown here, after the three image lookups have
      // passed and before any later one.
      LinearLayout layoutCoupon = (LinearLayout) rootView;

      id = R.id.layout_coupon_name;
      LinearLayout layoutCouponName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponName == null) {
        break missingId;
      }

      id = R.id.layout_coupon_status;
      RelativeLayout layoutCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponStatus == null) {
        break missingId;
      }

      id = R.id.layout_coupon_type;
      RelativeLayout layoutCouponType = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_unit;
      TextView tvCouponUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUnit == null) {
        break missingId;
      }

      id = R.id.tv_expandable;
      TextView tvExpandable = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandable == null) {
        break missingId;
      }

      id = R.id.tv_promotion_date;
      TextView tvPromotionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDate == null) {
        break missingId;
      }

      id = R.id.tv_promotion_name;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      // tv_promotion_use_goods is the final lookup. Passing it means all twelve looked-up views
      // are non-null.
      id = R.id.tv_promotion_use_goods;
      TextView tvPromotionUseGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionUseGoods == null) {
        break missingId;
      }

      // rootView and layoutCoupon are the same object, so getRoot() and layoutCoupon return the
      // same view.
      return new MainItemCouponAvailableBinding((LinearLayout) rootView, imgCouponType, imgExpand,
          imgSelected, layoutCoupon, layoutCouponName, layoutCouponStatus, layoutCouponType,
          tvCouponNumber, tvCouponUnit, tvExpandable, tvPromotionDate, tvPromotionName,
          tvPromotionUseGoods);
    }
    // getResourceName renders the failed id as package:id/entry, giving a message such as one
    // ending in id/tv_coupon_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
