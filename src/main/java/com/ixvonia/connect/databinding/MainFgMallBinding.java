/*
 * Wraps the main_fg_mall layout so callers reach its twelve id-bearing views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree, optionally attaches
 * it, then passes the root to bind. bind finds every required child, fails on the first absent
 * one, and otherwise builds the holder. References are fixed at construction and never looked up
 * again.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.MyTabLayout;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class MainFgMallBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot; its LinearLayout type
   * is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout alHome;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView ivOnlineService;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final SmartRefreshLayout srMall;

  @NonNull
  public final MyTabLayout tbMall;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final BannerViewPager vpBanner;

  @NonNull
  public final ViewPager vpMall;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores references.
   */
  private MainFgMallBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout alHome,
      @NonNull FrameLayout flMessage, @NonNull ImageView ivOnlineService,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llToolbar, @NonNull Space spaceStatus,
      @NonNull SmartRefreshLayout srMall, @NonNull MyTabLayout tbMall,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRedPoint,
      @NonNull BannerViewPager vpBanner, @NonNull ViewPager vpMall) {
    this.rootView = rootView;
    this.alHome = alHome;
    this.flMessage = flMessage;
    this.ivOnlineService = ivOnlineService;
    this.ivSearch = ivSearch;
    this.llToolbar = llToolbar;
    this.spaceStatus = spaceStatus;
    this.srMall = srMall;
    this.tbMall = tbMall;
    this.tvDeviceName = tvDeviceName;
    this.tvRedPoint = tvRedPoint;
    this.vpBanner = vpBanner;
    this.vpMall = vpMall;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so layout_ attributes on the
   * root element are not turned into LayoutParams.
   */
  @NonNull
  public static MainFgMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become matching LayoutParams;
    // attachToRoot is false, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.main_fg_mall, parent, false);
    // Attaching is done here instead of by the inflater, and it needs a non-null parent whenever
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing it throws while the root is already added
    // to the parent.
    return bind(root);
  }

  /**
   * Checks the required views below rootView in a fixed order, al_home first and vp_mall last.
   * ViewBindings.findChildViewById searches only descendants, so the root's own id is never
   * matched. A null from any lookup ends the search at once.
   */
  @NonNull
  public static MainFgMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.al_home;
      AppBarLayout alHome = ViewBindings.findChildViewById(rootView, id);
      if (alHome == null) {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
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

      id = R.id.tb_mall;
      MyTabLayout tbMall = ViewBindings.findChildViewById(rootView, id);
      if (tbMall == null) {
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

      id = R.id.vp_banner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      id = R.id.vp_mall;
      ViewPager vpMall = ViewBindings.findChildViewById(rootView, id);
      if (vpMall == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new MainFgMallBinding((LinearLayout) rootView, alHome, flMessage, ivOnlineService,
          ivSearch, llToolbar, spaceStatus, srMall, tbMall, tvDeviceName, tvRedPoint, vpBanner,
          vpMall);
    }
    // Example: if al_home and fl_message are found but iv_online_service is not, id still holds
    // R.id.iv_online_service, and the message ends with its full resource name in the form
    // package:id/iv_online_service.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
