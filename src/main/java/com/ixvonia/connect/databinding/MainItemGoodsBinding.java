/*
 * Holds typed references to the views of the main_item_goods layout: a CardView root plus ten
 * descendants found by id. Callers either call inflate, which builds the view and then calls bind,
 * or pass an already inflated view straight to bind. bind looks up each id in a fixed order and
 * builds the instance only when all ten are present, so every public field is non-null on any
 * instance that exists. The first id not found ends the lookup with an exception that names it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemGoodsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCardType;

  @NonNull
  public final ImageView imgCardTypeDisc;

  @NonNull
  public final ImageView imgVipLeftBg;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final ConstraintLayout layoutVipPrice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references and does no
   * checking of its own.
   */
  private MainItemGoodsBinding(@NonNull CardView rootView, @NonNull ImageView imgCardType,
      @NonNull ImageView imgCardTypeDisc, @NonNull ImageView imgVipLeftBg,
      @NonNull ImageView ivSale, @NonNull ConstraintLayout layoutVipPrice,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.imgCardType = imgCardType;
    this.imgCardTypeDisc = imgCardTypeDisc;
    this.imgVipLeftBg = imgVipLeftBg;
    this.ivSale = ivSale;
    this.layoutVipPrice = layoutVipPrice;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated view gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent, while the false flag
    // stops inflation from attaching; attaching happens separately below, only on request.
    View root = inflater.inflate(R.layout.main_item_goods, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static MainItemGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps past the constructor to the error code below, with id still holding
    // the id that failed. For example, if img_card_type is found but img_card_type_disc is not,
    // the message names img_card_type_disc and the last eight ids are never searched.
    missingId: {
      id = R.id.img_card_type;
      // findChildViewById searches the children of rootView and their descendants, not the root
      // itself. The result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      ImageView imgCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgCardType == null) {
        break missingId;
      }

      id = R.id.img_card_type_disc;
      ImageView imgCardTypeDisc = ViewBindings.findChildViewById(rootView, id);
      if (imgCardTypeDisc == null) {
        break missingId;
      }

      id = R.id.img_vip_left_bg;
      ImageView imgVipLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVipLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_sale;
      ImageView ivSale = ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.layout_vip_price;
      ConstraintLayout layoutVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing view is reported before
      // a wrong root type is.
      return new MainItemGoodsBinding((CardView) rootView, imgCardType, imgCardTypeDisc,
          imgVipLeftBg, ivSale, layoutVipPrice, tvLabel, tvName, tvOriginalPrice, tvPrice,
          tvVipPrice);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
