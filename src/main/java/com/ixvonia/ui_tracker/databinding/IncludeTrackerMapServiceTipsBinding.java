/*
 * Wraps the include_tracker_map_service_tips layout in typed fields, so callers reach its close
 * icon, two text views and root row without looking them up again. Both inflate overloads end in
 * bind. bind finds each required child by ID, then either builds the holder or throws with the
 * first ID it could not find. The root LinearLayout is stored twice, as rootView and as
 * llServiceTips, and both fields refer to the same object.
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

public final class IncludeTrackerMapServiceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseServiceTips;

  @NonNull
  public final LinearLayout llServiceTips;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvServiceTips;

  private IncludeTrackerMapServiceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCloseServiceTips, @NonNull LinearLayout llServiceTips,
      @NonNull TextView tvBuyNow, @NonNull TextView tvServiceTips) {
    this.rootView = rootView;
    this.ivCloseServiceTips = ivCloseServiceTips;
    this.llServiceTips = llServiceTips;
    this.tvBuyNow = tvBuyNow;
    this.tvServiceTips = tvServiceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrackerMapServiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrackerMapServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params. Attaching
    // happens separately below, which keeps the inflated view, not the parent, as the root passed
    // to bind.
    View root = inflater.inflate(R.layout.include_tracker_map_service_tips, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrackerMapServiceTipsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_close_service_tips;
      AppCompatImageView ivCloseServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseServiceTips == null) {
        break missingId;
      }

      // llServiceTips is the root itself, cast rather than searched for. A root of another type
      // fails here with ClassCastException instead of the missing-view error.
      LinearLayout llServiceTips = (LinearLayout) rootView;

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_service_tips;
      TextView tvServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTips == null) {
        break missingId;
      }

      return new IncludeTrackerMapServiceTipsBinding((LinearLayout) rootView, ivCloseServiceTips,
          llServiceTips, tvBuyNow, tvServiceTips);
    }
    // id still holds the ID whose lookup returned null. For example, if the close icon is found
    // but tv_buy_now is not, the message names tv_buy_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
