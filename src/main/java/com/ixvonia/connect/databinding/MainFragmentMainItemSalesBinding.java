/*
 * Wraps the sales item layout, a ConstraintLayout root with eight required children, in a typed
 * holder. The children are three ImageViews, four TextViews, one TagView and a plain spacer View.
 * The inflate overloads create the tree and defer to bind. bind checks the children in a fixed
 * order and throws for the first one absent, so a successful holder always has every field set.
 * Unlike the guess_like binding, which has the same children, the root here is not exposed as a
 * separate field.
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

public final class MainFragmentMainItemSalesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotRecommend;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TextView tvHotRecommendName;

  /**
   * Typed as the custom TagView, so the view found for tv_label must be of that class.
   */
  @NonNull
  public final TagView tvLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * A plain View with no narrower type, so any view carrying v_space passes the lookup.
   */
  @NonNull
  public final View vSpace;

  private MainFragmentMainItemSalesBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so parent only shapes the layout params. The addView
    // below does the real attaching and needs a non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.main_fragment_main_item_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemSalesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, from hot-recommend image through v_space. A layout lacking
      // both iv_vip_bg and tv_price reports only iv_vip_bg, because that check breaks out first.
      ImageView ivHotRecommend = ViewBindings.findChildViewById(rootView, R.id.iv_hot_recommend);
      if (ivHotRecommend == null) {
        id = R.id.iv_hot_recommend;
        break missingId;
      }

      ImageView ivVip = ViewBindings.findChildViewById(rootView, R.id.iv_vip);
      if (ivVip == null) {
        id = R.id.iv_vip;
        break missingId;
      }

      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, R.id.iv_vip_bg);
      if (ivVipBg == null) {
        id = R.id.iv_vip_bg;
        break missingId;
      }

      TextView tvHotRecommendName = ViewBindings.findChildViewById(rootView, R.id.tv_hot_recommend_name);
      if (tvHotRecommendName == null) {
        id = R.id.tv_hot_recommend_name;
        break missingId;
      }

      TagView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
      if (tvLabel == null) {
        id = R.id.tv_label;
        break missingId;
      }

      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        id = R.id.tv_original_price;
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      View vSpace = ViewBindings.findChildViewById(rootView, R.id.v_space);
      if (vSpace == null) {
        id = R.id.v_space;
        break missingId;
      }

      // The ConstraintLayout cast happens only after all eight children are found, so a wrong root
      // type surfaces as ClassCastException only for otherwise complete layouts.
      return new MainFragmentMainItemSalesBinding((ConstraintLayout) rootView, ivHotRecommend,
          ivVip, ivVipBg, tvHotRecommendName, tvLabel, tvOriginalPrice, tvPrice, vSpace);
    }
    // The int id set before the break is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
