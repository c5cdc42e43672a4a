package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class MainFragmentStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout alHome;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView imgOnlineService;

  @NonNull
  public final ImageView ivMessageFg;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView redPoint;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final SmartRefreshLayout srHome;

  @NonNull
  public final BannerViewPager vpBanner;

  private MainFragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout alHome,
      @NonNull FrameLayout flMessage, @NonNull ImageView imgOnlineService,
      @NonNull ImageView ivMessageFg, @NonNull LinearLayout llSearch, @NonNull TextView redPoint,
      @NonNull RecyclerView rvHome, @NonNull Space spaceStatus,
      @NonNull SmartRefreshLayout srHome, @NonNull BannerViewPager vpBanner) {
    this.rootView = rootView;
    this.alHome = alHome;
    this.flMessage = flMessage;
    this.imgOnlineService = imgOnlineService;
    this.ivMessageFg = ivMessageFg;
    this.llSearch = llSearch;
    this.redPoint = redPoint;
    this.rvHome = rvHome;
    this.spaceStatus = spaceStatus;
    this.srHome = srHome;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated LinearLayout itself, which bind
    // requires. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.main_fragment_store, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException. The one-argument inflate avoids this by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentStoreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that was not
    // found. With ten lookups in this order, a layout missing both al_home and vp_banner reports
    // only al_home. Fixing one missing view can therefore reveal the next one on a later run.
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

      id = R.id.img_online_service;
      ImageView imgOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineService == null) {
        break missingId;
      }

      id = R.id.ivMessage_fg;
      ImageView ivMessageFg = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageFg == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.redPoint;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.sr_home;
      SmartRefreshLayout srHome = ViewBindings.findChildViewById(rootView, id);
      if (srHome == null) {
        break missingId;
      }

      // vp_banner is the last lookup. Reaching the return below means all ten views were found.
      id = R.id.vp_banner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. That happens only
      // after all ten lookups have succeeded.
      return new MainFragmentStoreBinding((LinearLayout) rootView, alHome, flMessage,
          imgOnlineService, ivMessageFg, llSearch, redPoint, rvHome, spaceStatus, srHome, vpBanner);
    }
    // getResourceName resolves the int id to a package:id/entry name, so the message carries a
    // readable id such as one ending in id/sr_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
