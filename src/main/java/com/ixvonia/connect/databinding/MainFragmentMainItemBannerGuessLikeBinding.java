/*
 * Wraps the banner_guess_like item layout, whose ConstraintLayout root holds one Banner child, in
 * a typed holder. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * the Banner by id and throws at once if it is absent. getRoot returns the same view that bind
 * received.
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
import com.youth.banner.Banner;

public final class MainFragmentMainItemBannerGuessLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerReferral;

  private MainFragmentMainItemBannerGuessLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerReferral) {
    this.rootView = rootView;
    this.bannerReferral = bannerReferral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemBannerGuessLikeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemBannerGuessLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params for the root. The
    // addView below does the attaching, so a null parent with attachToParent true fails there with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.main_fragment_main_item_banner_guess_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemBannerGuessLikeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup store its id and break out to the throw, while a
    // successful lookup returns from inside the block.
    missingId: {
      Banner bannerReferral = ViewBindings.findChildViewById(rootView, R.id.banner_referral);
      if (bannerReferral == null) {
        id = R.id.banner_referral;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MainFragmentMainItemBannerGuessLikeBinding((ConstraintLayout) rootView,
          bannerReferral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
