/*
 * Binds the main_fg_mall_goods layout, whose root is a FrameLayout, to thirteen typed view fields.
 * The inflate overloads create the tree and may add it to a parent before calling bind. bind
 * checks each required id in turn, so it returns a complete holder or throws. No state is shared
 * between instances; each one holds the views of the single tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;
import com.ixvonia.ui.main.mall.goods.hot.HotRecyclerView;

public final class MainFgMallGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final RelativeLayout rlHotCountry;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final HotRecyclerView rvHot;

  @NonNull
  public final RecyclerView rvNavigation;

  @NonNull
  public final TextView tvHotCountry;

  @NonNull
  public final TextView tvHotCountryMore;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final BannerViewPager vpHot;

  /**
   * Takes views that bind has already found; because the constructor is private, no instance can
   * hold a null field.
   */
  private MainFgMallGoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llData, @NonNull LinearLayout llIndex,
      @NonNull RelativeLayout rlHotCountry, @NonNull RecyclerView rvGoods,
      @NonNull HotRecyclerView rvHot, @NonNull RecyclerView rvNavigation,
      @NonNull TextView tvHotCountry, @NonNull TextView tvHotCountryMore,
      @NonNull TextView tvNoData, @NonNull TextView tvSelectCountry,
      @NonNull TextView tvServiceName, @NonNull BannerViewPager vpHot) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llData = llData;
    this.llIndex = llIndex;
    this.rlHotCountry = rlHotCountry;
    this.rvGoods = rvGoods;
    this.rvHot = rvHot;
    this.rvNavigation = rvNavigation;
    this.tvHotCountry = tvHotCountry;
    this.tvHotCountryMore = tvHotCountryMore;
    this.tvNoData = tvNoData;
    this.tvSelectCountry = tvSelectCountry;
    this.tvServiceName = tvServiceName;
    this.vpHot = vpHot;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, which is the view a fragment or activity
    // would display.
    return rootView;
  }

  @NonNull
  public static MainFgMallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no LayoutParams from its layout_ attributes until
    // some container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgMallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root proper LayoutParams
    // while still returning the layout's own root view.
    View root = inflater.inflate(R.layout.main_fg_mall_goods, parent, false);
    // The add happens only on request, and in that case parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always follows inflation, so a layout missing a required id fails here on every
    // inflate call.
    return bind(root);
  }

  @NonNull
  public static MainFgMallGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.iv_noData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.rl_hot_country;
      RelativeLayout rlHotCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlHotCountry == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      HotRecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_navigation;
      RecyclerView rvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_hot_country;
      TextView tvHotCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCountry == null) {
        break missingId;
      }

      id = R.id.tv_hot_country_more;
      TextView tvHotCountryMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCountryMore == null) {
        break missingId;
      }

      id = R.id.tv_noData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.vp_hot;
      BannerViewPager vpHot = ViewBindings.findChildViewById(rootView, id);
      if (vpHot == null) {
        break missingId;
      }

      // All thirteen views were found, so every constructor argument is non-null; the root cast
      // needs rootView to be a FrameLayout.
      return new MainFgMallGoodsBinding((FrameLayout) rootView, ivNoData, llData, llIndex,
          rlHotCountry, rvGoods, rvHot, rvNavigation, tvHotCountry, tvHotCountryMore, tvNoData,
          tvSelectCountry, tvServiceName, vpHot);
    }
    // Only the first missing id is reported: a layout lacking both tv_noData and vp_hot names just
    // tv_noData, because tv_noData is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
