/*
 * Binds the ui_personal_item_coupon layout, a FrameLayout root with twelve required child views:
 * images, text views and two nested layouts. The inflate overloads build that layout and hand its
 * root to bind. bind resolves each child by id in declaration order and returns a binding only
 * when every one is present. If any lookup fails, it reports the first missing id through a
 * NullPointerException, so the public fields are all non-null once construction succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalItemCouponBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires the passed view to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ImageView imgCouponType;

  /**
   * Declared as a LinearLayout, so the layout's view with this id has to be a LinearLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutCouponName;

  /**
   * Likewise fixed to RelativeLayout by the type bind assigns it to.
   */
  @NonNull
  public final RelativeLayout layoutCouponType;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponStatus;

  @NonNull
  public final TextView tvCouponUnit;

  @NonNull
  public final TextView tvPromotionDate;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionUseGoods;

  @NonNull
  public final TextView tvUseCoupon;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private UiPersonalItemCouponBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView expandCollapse, @NonNull TextView expandableText,
      @NonNull ImageView imgCouponType, @NonNull LinearLayout layoutCouponName,
      @NonNull RelativeLayout layoutCouponType, @NonNull TextView tvCouponNumber,
      @NonNull TextView tvCouponStatus, @NonNull TextView tvCouponUnit,
      @NonNull TextView tvPromotionDate, @NonNull TextView tvPromotionName,
      @NonNull TextView tvPromotionUseGoods, @NonNull TextView tvUseCoupon) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.imgCouponType = imgCouponType;
    this.layoutCouponName = layoutCouponName;
    this.layoutCouponType = layoutCouponType;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponStatus = tvCouponStatus;
    this.tvCouponUnit = tvCouponUnit;
    this.tvPromotionDate = tvPromotionDate;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionUseGoods = tvPromotionUseGoods;
    this.tvUseCoupon = tvUseCoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the layout root, not parent; attaching is
    // left to the check below. Setting attachToParent with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.ui_personal_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemCouponBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run from expand_collapse to tvUseCoupon. Each stores its id first, so a
    // break leaves id on the failing view: if expand_collapse is present but expandable_text is
    // not, the loop stops there and the message names expandable_text, whatever else is absent.
    missingId: {
      id = R.id.expand_collapse;
      ImageView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.imgCouponType;
      ImageView imgCouponType = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponType == null) {
        break missingId;
      }

      id = R.id.layout_coupon_name;
      // The generic lookup takes its type from this variable, so a view with this id of another
      // class throws ClassCastException rather than breaking to the error path.
      LinearLayout layoutCouponName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponName == null) {
        break missingId;
      }

      id = R.id.layout_coupon_type;
      // Same type rule as the lookup above, here for RelativeLayout.
      RelativeLayout layoutCouponType = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponType == null) {
        break missingId;
      }

      id = R.id.tvCouponNumber;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tvCouponStatus;
      TextView tvCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponStatus == null) {
        break missingId;
      }

      id = R.id.tvCouponUnit;
      TextView tvCouponUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUnit == null) {
        break missingId;
      }

      id = R.id.tvPromotionDate;
      TextView tvPromotionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDate == null) {
        break missingId;
      }

      id = R.id.tvPromotionName;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tvPromotionUseGoods;
      TextView tvPromotionUseGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionUseGoods == null) {
        break missingId;
      }

      id = R.id.tvUseCoupon;
      TextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a FrameLayout.
      return new UiPersonalItemCouponBinding((FrameLayout) rootView, expandCollapse, expandableText,
          imgCouponType, layoutCouponName, layoutCouponType, tvCouponNumber, tvCouponStatus,
          tvCouponUnit, tvPromotionDate, tvPromotionName, tvPromotionUseGoods, tvUseCoupon);
    }
    // Reached only through a break from the block above; converts the failed int id into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the first missing view's name, for example "Missing required view with
    // ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
