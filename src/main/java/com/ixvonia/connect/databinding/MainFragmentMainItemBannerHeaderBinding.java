/*
 * Wraps the banner_header item layout, a LinearLayout root holding one BannerViewPager, in a typed
 * holder. The inflate overloads create the tree and defer to bind, which checks for the single
 * required child before building the holder. getRoot hands back the same LinearLayout passed to
 * bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class MainFragmentMainItemBannerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager vpReferralBanner;

  private MainFragmentMainItemBannerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager vpReferralBanner) {
    this.rootView = rootView;
    this.vpReferralBanner = vpReferralBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemBannerHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemBannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; parent only provides layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.main_fragment_main_item_banner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemBannerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup result is typed as BannerViewPager, so a view with this id but an unrelated
      // class would fail on assignment rather than return null.
      BannerViewPager vpReferralBanner = ViewBindings.findChildViewById(rootView, R.id.vp_referral_banner);
      if (vpReferralBanner == null) {
        id = R.id.vp_referral_banner;
        break missingId;
      }

      // The root is cast to LinearLayout only after the child check passes, so a missing child is
      // reported before a wrong root type would be.
      return new MainFragmentMainItemBannerHeaderBinding((LinearLayout) rootView, vpReferralBanner);
    }
    // getResourceName turns the stored int id into its full resource name, so the exception names
    // the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
