/*
 * Inflates include_dev_detail_add_info_tips, or wraps a tree already inflated from it, and exposes
 * its LinearLayout root, two AppCompatImageViews and one TextView. llAddInfoTips is not looked up,
 * because bind sets it to the root itself, so there are four public views but only three lookups.
 * Both inflate overloads end in bind, which alone creates instances. It throws on the first
 * missing id, checked in the order iv_add_info_tips, iv_close_add_info_tips, tv_add_info_tips.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class IncludeDevDetailAddInfoTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddInfoTips;

  @NonNull
  public final AppCompatImageView ivCloseAddInfoTips;

  /**
   * The same object as the private root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llAddInfoTips;

  @NonNull
  public final TextView tvAddInfoTips;

  private IncludeDevDetailAddInfoTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAddInfoTips, @NonNull AppCompatImageView ivCloseAddInfoTips,
      @NonNull LinearLayout llAddInfoTips, @NonNull TextView tvAddInfoTips) {
    this.rootView = rootView;
    this.ivAddInfoTips = ivAddInfoTips;
    this.ivCloseAddInfoTips = ivCloseAddInfoTips;
    this.llAddInfoTips = llAddInfoTips;
    this.tvAddInfoTips = tvAddInfoTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDevDetailAddInfoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDevDetailAddInfoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below, so bind gets the root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_dev_detail_add_info_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDevDetailAddInfoTipsBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_add_info_tips;
      AppCompatImageView ivAddInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAddInfoTips == null) {
        break missingId;
      }

      id = R.id.iv_close_add_info_tips;
      AppCompatImageView ivCloseAddInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAddInfoTips == null) {
        break missingId;
      }

      // A cast needs no null check or id update. A root of another type throws a
      // ClassCastException here, before tv_add_info_tips is searched.
      LinearLayout llAddInfoTips = (LinearLayout) rootView;

      id = R.id.tv_add_info_tips;
      TextView tvAddInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInfoTips == null) {
        break missingId;
      }

      return new IncludeDevDetailAddInfoTipsBinding((LinearLayout) rootView, ivAddInfoTips,
          ivCloseAddInfoTips, llAddInfoTips, tvAddInfoTips);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; this turns
    // it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
