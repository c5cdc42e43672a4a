/*
 * Wraps the ui_main_guest_item_my_esim layout in an object whose final fields point directly at
 * its child views, so callers read them without repeated lookups. Both inflate overloads build the
 * view tree and end in bind, and callers with an existing root can call bind directly. bind
 * resolves every required id below the root. It either returns a fully populated instance, so no
 * field of a returned object is null, or it throws. Most views come in pairs, one name plain and
 * one ending in 1, and each of the eighteen children is looked up on its own.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.TagView;

/**
 * Instances can only come from bind, because the constructor is private; each instance is tied to
 * one root and the children found under it.
 */
public final class UiMainGuestItemMyEsimBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; bind casts the root to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEsim1;

  @NonNull
  public final ConstraintLayout clEsim2;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVip1;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final ImageView ivVipBg1;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuy1;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsName1;

  @NonNull
  public final TagView tvLabel;

  @NonNull
  public final TagView tvLabel1;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPrice1;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vSpace1;

  private UiMainGuestItemMyEsimBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEsim1, @NonNull ConstraintLayout clEsim2,
      @NonNull ImageView ivVip, @NonNull ImageView ivVip1, @NonNull ImageView ivVipBg,
      @NonNull ImageView ivVipBg1, @NonNull TextView tvBuy, @NonNull TextView tvBuy1,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsName1, @NonNull TagView tvLabel,
      @NonNull TagView tvLabel1, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvOriginalPrice1, @NonNull TextView tvPrice, @NonNull TextView tvPrice1,
      @NonNull View vSpace, @NonNull View vSpace1) {
    this.rootView = rootView;
    this.clEsim1 = clEsim1;
    this.clEsim2 = clEsim2;
    this.ivVip = ivVip;
    this.ivVip1 = ivVip1;
    this.ivVipBg = ivVipBg;
    this.ivVipBg1 = ivVipBg1;
    this.tvBuy = tvBuy;
    this.tvBuy1 = tvBuy1;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsName1 = tvGoodsName1;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPrice1 = tvOriginalPrice1;
    this.tvPrice = tvPrice;
    this.tvPrice1 = tvPrice1;
    this.vSpace = vSpace;
    this.vSpace1 = vSpace1;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout type, so callers get the
   * concrete root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMainGuestItemMyEsimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout_ attributes on the layout's root are not
    // turned into layout params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMainGuestItemMyEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, even when attachToParent is true. The parent
    // is passed only so the root's layout params are built for it, and the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.ui_main_guest_item_my_esim, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so a layout that lacks an id fails here rather
    // than on first use of the field.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout with every required id somewhere below it.
   * ViewBindings.findChildViewById searches the root's descendants, not the root itself.
   */
  @NonNull
  public static UiMainGuestItemMyEsimBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block with id still holding the failed lookup, skipping the
    // constructor and reaching the throw. Lookups run in field order, so only the first absent
    // view is reported: if cl_esim_2 and tv_price are both gone, the message names cl_esim_2.
    missingId: {
      id = R.id.cl_esim_1;
      ConstraintLayout clEsim1 = ViewBindings.findChildViewById(rootView, id);
      if (clEsim1 == null) {
        break missingId;
      }

      id = R.id.cl_esim_2;
      ConstraintLayout clEsim2 = ViewBindings.findChildViewById(rootView, id);
      if (clEsim2 == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_1;
      ImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg_1;
      ImageView ivVipBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg1 == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_1;
      TextView tvBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_1;
      TextView tvGoodsName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName1 == null) {
        break missingId;
      }

      id = R.id.tv_label;
      // The assignment takes whatever view carries this id as a TagView; a view of another type
      // fails here with ClassCastException instead of a missing-id error.
      TagView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TagView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price_1;
      TextView tvOriginalPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_space_1;
      View vSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace1 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root cast here is the only check on
      // the root's type.
      return new UiMainGuestItemMyEsimBinding((LinearLayout) rootView, clEsim1, clEsim2, ivVip,
          ivVip1, ivVipBg, ivVipBg1, tvBuy, tvBuy1, tvGoodsName, tvGoodsName1, tvLabel, tvLabel1,
          tvOriginalPrice, tvOriginalPrice1, tvPrice, tvPrice1, vSpace, vSpace1);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as one ending in
    // id/tv_buy_1. It is only called on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so nothing forces callers of bind or
    // inflate to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
