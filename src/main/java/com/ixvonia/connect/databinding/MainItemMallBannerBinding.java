/*
 * Binds the R.layout.main_item_mall_banner layout: a ConstraintLayout root plus a BannerViewPager,
 * from the project's UI module, found under iv_banner. Both inflate overloads follow one path:
 * inflate the root unattached, add it to the parent on request, then bind. bind throws a
 * NullPointerException naming the id if the pager is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class MainItemMallBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager ivBanner;

  private MainItemMallBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root, not the parent.
    View root = inflater.inflate(R.layout.main_item_mall_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_banner;
      // The result is assigned to a BannerViewPager, so a view of another type under iv_banner
      // fails with a ClassCastException rather than the missing-view error.
      BannerViewPager ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new MainItemMallBannerBinding((ConstraintLayout) rootView, ivBanner);
    }
    // Reached only through the break, with id still equal to R.id.iv_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
