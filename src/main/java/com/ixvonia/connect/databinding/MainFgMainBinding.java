/*
 * Binds the main_fg_main layout, a LinearLayout root holding an AppBarLayout, a Toolbar, a
 * BannerViewPager, a SmartRefreshLayout, a RecyclerView and an included network-error view. bind
 * looks up fifteen children by id in a fixed order and stops at the first absent one. The included
 * view is also passed to MainItemNetworkErrorBinding.bind, so its field holds that binding and not
 * the raw view. Both inflate overloads end in bind, and every field is final and non-null once
 * construction returns.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class MainFgMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout alHome;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView ivOnlineService;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvHotRecommend;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final SmartRefreshLayout srMall;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvSearch;

  /**
   * Holds the nested binding built for view_network_error, not the View found under that id.
   */
  @NonNull
  public final MainItemNetworkErrorBinding viewNetworkError;

  /**
   * Typed as plain View, so any view class under view_search_bg is accepted and this lookup cannot
   * fail on a type mismatch.
   */
  @NonNull
  public final View viewSearchBg;

  @NonNull
  public final BannerViewPager vpBanner;

  private MainFgMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout alHome,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flMessage,
      @NonNull ImageView ivOnlineService, @NonNull LinearLayout llToolbar,
      @NonNull RecyclerView rvHotRecommend, @NonNull Space spaceStatus,
      @NonNull SmartRefreshLayout srMall, @NonNull Toolbar toolbar, @NonNull TextView tvDeviceName,
      @NonNull TextView tvRedPoint, @NonNull TextView tvSearch,
      @NonNull MainItemNetworkErrorBinding viewNetworkError, @NonNull View viewSearchBg,
      @NonNull BannerViewPager vpBanner) {
    this.rootView = rootView;
    this.alHome = alHome;
    this.clContent = clContent;
    this.flMessage = flMessage;
    this.ivOnlineService = ivOnlineService;
    this.llToolbar = llToolbar;
    this.rvHotRecommend = rvHotRecommend;
    this.spaceStatus = spaceStatus;
    this.srMall = srMall;
    this.toolbar = toolbar;
    this.tvDeviceName = tvDeviceName;
    this.tvRedPoint = tvRedPoint;
    this.tvSearch = tvSearch;
    this.viewNetworkError = viewNetworkError;
    this.viewSearchBg = viewSearchBg;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFgMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the layout root. A true attachToParent then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.main_fg_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFgMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.al_home;
      // Each typed lookup casts on assignment. A view with the right id but the wrong class throws
      // ClassCastException here, and the named-id message is never produced.
      AppBarLayout alHome = ViewBindings.findChildViewById(rootView, id);
      if (alHome == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_message;
      FrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.iv_online_service;
      ImageView ivOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineService == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_hot_recommend;
      RecyclerView rvHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRecommend == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.sr_mall;
      SmartRefreshLayout srMall = ViewBindings.findChildViewById(rootView, id);
      if (srMall == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class, not android.widget.Toolbar, so a framework
      // Toolbar under this id would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_network_error;
      // Found as a plain View first, so a missing include leaves id at view_network_error and
      // follows the usual error path.
      View viewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }
      // Runs before view_search_bg and vp_banner are looked up, so any exception from the nested
      // bind surfaces ahead of a missing-view error for those two.
      MainItemNetworkErrorBinding binding_viewNetworkError = MainItemNetworkErrorBinding.bind(viewNetworkError);

      id = R.id.view_search_bg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new MainFgMainBinding((LinearLayout) rootView, alHome, clContent, flMessage,
          ivOnlineService, llToolbar, rvHotRecommend, spaceStatus, srMall, toolbar, tvDeviceName,
          tvRedPoint, tvSearch, binding_viewNetworkError, viewSearchBg, vpBanner);
    }
    // id holds the first absent view in lookup order. With both tv_search and vp_banner missing,
    // the message names tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
