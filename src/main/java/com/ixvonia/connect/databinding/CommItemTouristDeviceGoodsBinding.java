/*
 * Binds the comm_item_tourist_device_goods layout, whose root is a CardView, to typed references
 * for its eight child views, so callers read them as fields instead of repeating lookups. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves each child by id
 * in a fixed order and calls the private constructor only after all of them are found. If a child
 * is absent, bind ends with a NullPointerException that names the first absent id. The binding
 * holds only final references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.TagView;

public final class CommItemTouristDeviceGoodsBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot; bind casts the given view to CardView, so a
   * root of any other type fails with ClassCastException before the binding exists.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivHotRecommend;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TextView tvHotRecommendName;

  @NonNull
  public final TagView tvLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vSpace;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * already checked for null.
   */
  private CommItemTouristDeviceGoodsBinding(@NonNull CardView rootView,
      @NonNull ImageView ivHotRecommend, @NonNull ImageView ivVip, @NonNull ImageView ivVipBg,
      @NonNull TextView tvHotRecommendName, @NonNull TagView tvLabel,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivHotRecommend = ivHotRecommend;
    this.ivVip = ivVip;
    this.ivVipBg = ivVipBg;
    this.tvHotRecommendName = tvHotRecommendName;
    this.tvLabel = tvLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemTouristDeviceGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemTouristDeviceGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params that suit it, and attaching is
    // done by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comm_item_tourist_device_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemTouristDeviceGoodsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_hot_recommend;
      ImageView ivHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRecommend == null) {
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

      id = R.id.tv_hot_recommend_name;
      TextView tvHotRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TagView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new CommItemTouristDeviceGoodsBinding((CardView) rootView, ivHotRecommend, ivVip,
          ivVipBg, tvHotRecommendName, tvLabel, tvOriginalPrice, tvPrice, vSpace);
    }
    // For example, if only iv_vip were absent, id would still hold R.id.iv_vip at the break, and
    // the message would end with that view's full resource name in package:id/iv_vip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
