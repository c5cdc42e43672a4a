/*
 * Binds a detail item built on a ConstraintLayout, with two images, a TagView and text views for
 * the goods name and price. bind checks all five children in turn and builds the binding only when
 * each is found; otherwise it throws, naming the first absent id. inflate ends in bind, so both
 * entry points apply the same checks.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.TagView;

public final class UiPersonalViewOtaSimDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so bind is the only way to build an instance, and every instance has all of its views
   * found.
   */
  private UiPersonalViewOtaSimDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVip, @NonNull ImageView ivVipBg, @NonNull TagView tagView,
      @NonNull TextView tvGoodsName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.ivVipBg = ivVipBg;
    this.tagView = tagView;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalViewOtaSimDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalViewOtaSimDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource id picks the layout, and its root must be a ConstraintLayout for the cast in
    // bind to succeed.
    View root = inflater.inflate(R.layout.ui_personal_view_ota_sim_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalViewOtaSimDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Unlike the others, this id is camel case, so it must be written as R.id.tagView; renaming
      // it in the layout removes this field from R and breaks compilation here.
      id = R.id.tagView;
      // findChildViewById is generic, so the result is cast to TagView at assignment, and a view
      // with this id of another type throws ClassCastException.
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new UiPersonalViewOtaSimDetailItemBinding((ConstraintLayout) rootView, ivVip, ivVipBg,
          tagView, tvGoodsName, tvPrice);
    }
    // The failing id is still held in id, because each step set it just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
