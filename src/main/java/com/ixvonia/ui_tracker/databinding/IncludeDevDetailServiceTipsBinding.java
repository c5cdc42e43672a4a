/*
 * Inflates include_dev_detail_service_tips, or wraps a tree already inflated from it, and exposes
 * its LinearLayout root, two AppCompatImageViews and one TextView. llServiceTips is not looked up,
 * because bind sets it to the root itself, so there are four public views but only three lookups.
 * Both inflate overloads end in bind, which alone creates instances. It throws on the first
 * missing id, checked in the order iv_close_service_tips, iv_service_tips, tv_service_tips.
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

public final class IncludeDevDetailServiceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseServiceTips;

  @NonNull
  public final AppCompatImageView ivServiceTips;

  /**
   * The same object as the private root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llServiceTips;

  @NonNull
  public final TextView tvServiceTips;

  private IncludeDevDetailServiceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCloseServiceTips, @NonNull AppCompatImageView ivServiceTips,
      @NonNull LinearLayout llServiceTips, @NonNull TextView tvServiceTips) {
    this.rootView = rootView;
    this.ivCloseServiceTips = ivCloseServiceTips;
    this.ivServiceTips = ivServiceTips;
    this.llServiceTips = llServiceTips;
    this.tvServiceTips = tvServiceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDevDetailServiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDevDetailServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below, so bind gets the root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_dev_detail_service_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDevDetailServiceTipsBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close_service_tips;
      AppCompatImageView ivCloseServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseServiceTips == null) {
        break missingId;
      }

      id = R.id.iv_service_tips;
      AppCompatImageView ivServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTips == null) {
        break missingId;
      }

      // A cast needs no null check or id update. A root of another type throws a
      // ClassCastException here, before tv_service_tips is searched.
      LinearLayout llServiceTips = (LinearLayout) rootView;

      id = R.id.tv_service_tips;
      TextView tvServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTips == null) {
        break missingId;
      }

      return new IncludeDevDetailServiceTipsBinding((LinearLayout) rootView, ivCloseServiceTips,
          ivServiceTips, llServiceTips, tvServiceTips);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; this turns
    // it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
