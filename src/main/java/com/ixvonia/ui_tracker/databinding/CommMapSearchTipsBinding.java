/*
 * Binds the comm_map_search_tips layout, which holds two image and text pairs: one for a target
 * that was not found and one for waiting on a search area. inflate builds the view tree and hands
 * it to bind, which resolves all four children by id before it creates the holder. No state
 * outlives a call except the returned instance, whose fields never change after construction.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class CommMapSearchTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTargetNotFound;

  @NonNull
  public final ImageView ivWaitingSearchArea;

  @NonNull
  public final TextView tvTargetNotFound;

  @NonNull
  public final TextView tvWaitingSearchArea;

  private CommMapSearchTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTargetNotFound, @NonNull ImageView ivWaitingSearchArea,
      @NonNull TextView tvTargetNotFound, @NonNull TextView tvWaitingSearchArea) {
    this.rootView = rootView;
    this.ivTargetNotFound = ivTargetNotFound;
    this.ivWaitingSearchArea = ivWaitingSearchArea;
    this.tvTargetNotFound = tvTargetNotFound;
    this.tvWaitingSearchArea = tvWaitingSearchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommMapSearchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root, such as one passed to setContentView or a dialog
    // that sets its own size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommMapSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the layout params here; adding the view is the
    // separate step below.
    View root = inflater.inflate(R.layout.comm_map_search_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommMapSearchTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both iv_target_not_found and
      // tv_target_not_found are absent, the message names iv_target_not_found because it is
      // checked first.
      id = R.id.iv_target_not_found;
      ImageView ivTargetNotFound = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetNotFound == null) {
        break missingId;
      }

      id = R.id.iv_waiting_search_area;
      ImageView ivWaitingSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingSearchArea == null) {
        break missingId;
      }

      id = R.id.tv_target_not_found;
      TextView tvTargetNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetNotFound == null) {
        break missingId;
      }

      id = R.id.tv_waiting_search_area;
      TextView tvWaitingSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingSearchArea == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new CommMapSearchTipsBinding((ConstraintLayout) rootView, ivTargetNotFound,
          ivWaitingSearchArea, tvTargetNotFound, tvWaitingSearchArea);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
