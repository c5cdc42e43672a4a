/*
 * Binds the main_item_new_mall_banner layout, a ConstraintLayout root with one Banner from the
 * com.youth.banner library under id banner_new_mall. inflate builds the tree and passes it to
 * bind, which finds the Banner and returns a binding that exposes it and the root. Its structure
 * matches MainItemMallTrafficBannerBinding, but it inflates a different layout resource.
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

public final class MainItemNewMallBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerNewMall;

  private MainItemNewMallBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerNewMall) {
    this.rootView = rootView;
    this.bannerNewMall = bannerNewMall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemNewMallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNewMallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_new_mall_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNewMallBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so a break here always means banner_new_mall was not found under
    // this root.
    missingId: {
      id = R.id.banner_new_mall;
      Banner bannerNewMall = ViewBindings.findChildViewById(rootView, id);
      if (bannerNewMall == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MainItemNewMallBannerBinding((ConstraintLayout) rootView, bannerNewMall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
