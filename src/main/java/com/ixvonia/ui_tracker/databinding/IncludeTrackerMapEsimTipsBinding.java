/*
 * Inflates include_tracker_map_esim_tips, or wraps a tree already inflated from it, and exposes
 * its LinearLayout root, one AppCompatImageView and two TextViews. llEsimTips is taken from the
 * root rather than looked up, so bind makes three lookups for four public views. Both inflate
 * overloads end in bind, which alone creates instances and throws on the first missing id, checked
 * in the order iv_close_esim_tips, tv_add_esim_now, tv_esim_tips.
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

public final class IncludeTrackerMapEsimTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseEsimTips;

  /**
   * The same object as the private root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llEsimTips;

  @NonNull
  public final TextView tvAddEsimNow;

  @NonNull
  public final TextView tvEsimTips;

  private IncludeTrackerMapEsimTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCloseEsimTips, @NonNull LinearLayout llEsimTips,
      @NonNull TextView tvAddEsimNow, @NonNull TextView tvEsimTips) {
    this.rootView = rootView;
    this.ivCloseEsimTips = ivCloseEsimTips;
    this.llEsimTips = llEsimTips;
    this.tvAddEsimNow = tvAddEsimNow;
    this.tvEsimTips = tvEsimTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrackerMapEsimTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrackerMapEsimTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below, so bind gets the root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_tracker_map_esim_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrackerMapEsimTipsBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close_esim_tips;
      AppCompatImageView ivCloseEsimTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEsimTips == null) {
        break missingId;
      }

      // A cast needs no null check or id update. A root of another type throws a
      // ClassCastException here, after iv_close_esim_tips has been found but before the two
      // TextViews are searched.
      LinearLayout llEsimTips = (LinearLayout) rootView;

      id = R.id.tv_add_esim_now;
      TextView tvAddEsimNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEsimNow == null) {
        break missingId;
      }

      id = R.id.tv_esim_tips;
      TextView tvEsimTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimTips == null) {
        break missingId;
      }

      return new IncludeTrackerMapEsimTipsBinding((LinearLayout) rootView, ivCloseEsimTips,
          llEsimTips, tvAddEsimNow, tvEsimTips);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; this turns
    // it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
