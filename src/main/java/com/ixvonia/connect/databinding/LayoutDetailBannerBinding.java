/*
 * Wraps the layout_detail_banner layout, whose top view is itself a BannerViewPager with no
 * children to look up. inflate builds the tree and hands it to bind, which returns a binding whose
 * root and deviceDetailBanner field are the same view object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class LayoutDetailBannerBinding implements ViewBinding {
  @NonNull
  private final BannerViewPager rootView;

  @NonNull
  public final BannerViewPager deviceDetailBanner;

  private LayoutDetailBannerBinding(@NonNull BannerViewPager rootView,
      @NonNull BannerViewPager deviceDetailBanner) {
    this.rootView = rootView;
    this.deviceDetailBanner = deviceDetailBanner;
  }

  @Override
  @NonNull
  public BannerViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment happens just below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The banner is the root view itself, so it is cast rather than searched for by id, and a root
    // of any other type throws ClassCastException.
    BannerViewPager deviceDetailBanner = (BannerViewPager) rootView;

    return new LayoutDetailBannerBinding((BannerViewPager) rootView, deviceDetailBanner);
  }
}
