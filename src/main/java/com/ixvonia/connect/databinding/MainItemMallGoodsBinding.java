/*
 * Binds the R.layout.main_item_mall_goods layout: a LinearLayout root holding the ConstraintLayout
 * clContent and ten other views. inflate makes the root unattached, adds it to a parent only when
 * asked and passes it to bind. bind finds all eleven children by id in field order. It either
 * hands them to the private constructor or throws a NullPointerException naming the first id it
 * could not find, so the fields of a returned binding are non-null.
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

public final class MainItemMallGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivGoodsIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSpace;

  private MainItemMallGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivGoodsIcon, @NonNull ImageView ivVip,
      @NonNull ImageView ivVipBg, @NonNull TagView tagView, @NonNull TextView tvBuy,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull View vLine, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivGoodsIcon = ivGoodsIcon;
    this.ivVip = ivVip;
    this.ivVipBg = ivVipBg;
    this.tagView = tagView;
    this.tvBuy = tvBuy;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.vLine = vLine;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view itself, rather than the parent, is what lets bind cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.main_item_mall_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches each child's subtree of the root, so views nested inside
      // clContent are still found by the later lookups.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_goods_icon;
      ImageView ivGoodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      // This id is written in camel case as tagView, unlike the others. A failure here is reported
      // with a resource name ending in id/tagView.
      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      // All eleven lookups must succeed. A layout variant without, for example, tv_original_price
      // makes bind throw rather than leave that field null.
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException at this cast, after all
      // children were found.
      return new MainItemMallGoodsBinding((LinearLayout) rootView, clContent, ivGoodsIcon, ivVip,
          ivVipBg, tagView, tvBuy, tvGoodsName, tvOriginalPrice, tvPrice, vLine, vSpace);
    }
    // getResourceName maps the failing id to its full resource name for the message. An id unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
