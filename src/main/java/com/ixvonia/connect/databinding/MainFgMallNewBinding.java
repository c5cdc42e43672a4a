/*
 * Binds the main_fg_mall_new layout to twelve typed fields and returns a LinearLayout root. It
 * shares most lookups with the main_fg_mall binding but checks iv_up_down and rv_mall_content
 * instead of tb_mall and vp_mall. It also types tv_device_name as AppCompatTextView. Control runs
 * from inflate to bind to the private constructor, and bind throws on the first required view that
 * is absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class MainFgMallNewBinding implements ViewBinding {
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
  public final ImageView ivUpDown;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvMallContent;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final SmartRefreshLayout srMall;

  /**
   * Unlike the plain TextView field for the same id in MainFgMallBinding, this field needs the
   * found view to be an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final BannerViewPager vpBanner;

  /**
   * Only bind can call this, after every lookup has succeeded; the constructor assigns the
   * references and does nothing else.
   */
  private MainFgMallNewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout alHome,
      @NonNull FrameLayout flMessage, @NonNull ImageView ivOnlineService,
      @NonNull ImageView ivSearch, @NonNull ImageView ivUpDown, @NonNull LinearLayout llToolbar,
      @NonNull RecyclerView rvMallContent, @NonNull Space spaceStatus,
      @NonNull SmartRefreshLayout srMall, @NonNull AppCompatTextView tvDeviceName,
      @NonNull TextView tvRedPoint, @NonNull BannerViewPager vpBanner) {
    this.rootView = rootView;
    this.alHome = alHome;
    this.flMessage = flMessage;
    this.ivOnlineService = ivOnlineService;
    this.ivSearch = ivSearch;
    this.ivUpDown = ivUpDown;
    this.llToolbar = llToolbar;
    this.rvMallContent = rvMallContent;
    this.spaceStatus = spaceStatus;
    this.srMall = srMall;
    this.tvDeviceName = tvDeviceName;
    this.tvRedPoint = tvRedPoint;
    this.vpBanner = vpBanner;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFgMallNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attaching branch is never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgMallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams for the root; attachToRoot is false, so the returned
    // view is the layout root, as bind requires.
    View root = inflater.inflate(R.layout.main_fg_mall_new, parent, false);
    // A true flag with a null parent would reach addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each id from al_home to vp_banner against rootView's descendants and never against
   * rootView itself. For example, a tree that has everything except rv_mall_content leaves the
   * block after the seventh lookup.
   */
  @NonNull
  public static MainFgMallNewBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_mall_content;
      RecyclerView rvMallContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMallContent == null) {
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

      id = R.id.tv_device_name;
      // Assigning to AppCompatTextView casts the found view, so a view of another class throws
      // ClassCastException rather than failing the null check.
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only after all twelve checks pass; rootView must be a LinearLayout for the cast to
      // succeed.
      return new MainFgMallNewBinding((LinearLayout) rootView, alHome, flMessage, ivOnlineService,
          ivSearch, ivUpDown, llToolbar, rvMallContent, spaceStatus, srMall, tvDeviceName,
          tvRedPoint, vpBanner);
    }
    // The numeric id is turned into its resource name so the exception identifies which entry,
    // such as package:id/rv_mall_content, was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
