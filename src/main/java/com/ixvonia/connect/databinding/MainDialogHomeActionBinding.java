/*
 * Wraps main_dialog_home_action, a LinearLayout root with a close ImageView and a BannerViewPager.
 * inflate turns the layout into a view tree and passes its root to bind. bind finds img_close and
 * then vp_banner by id, returning a binding with both or throwing with the name of the first one
 * absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class MainDialogHomeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final BannerViewPager vpBanner;

  private MainDialogHomeActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull BannerViewPager vpBanner) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogHomeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogHomeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; addView does any attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_home_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogHomeActionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      // The generic lookup result is cast to BannerViewPager on assignment, so a view with this id
      // of another type throws ClassCastException here instead of taking the missing-id path.
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MainDialogHomeActionBinding((LinearLayout) rootView, imgClose, vpBanner);
    }
    // getResourceName turns the id of the failed lookup into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
