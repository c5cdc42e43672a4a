/*
 * Inflates include_layout_find_paw, or wraps a tree already inflated from it, and exposes its
 * ConstraintLayout root, a constraint Group, four ImageViews and six TextViews. clFindMode is the
 * root itself, so bind makes eleven lookups for twelve public views. Both inflate overloads end in
 * bind, which is the only caller of the private constructor. bind stops at the first id that has
 * no view and throws a NullPointerException naming it, so the order of lookups decides which id is
 * reported when several are missing.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class IncludeLayoutFindPawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root, so it and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clFindMode;

  /**
   * A ConstraintLayout helper: setting its visibility sets the visibility of every view it
   * references. Those views are therefore best shown or hidden through it rather than one by one.
   */
  @NonNull
  public final Group groupFindTips;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTargetNotFound;

  @NonNull
  public final ImageView ivTrackerPlayBg;

  @NonNull
  public final ImageView ivWaitingSearchArea;

  @NonNull
  public final TextView tvExitFind;

  @NonNull
  public final TextView tvFindPawTitle;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRingTips;

  @NonNull
  public final TextView tvTargetNotFound;

  @NonNull
  public final TextView tvWaitingSearchArea;

  /**
   * Only bind calls this, after all eleven lookups have returned a view, so no argument is null.
   */
  private IncludeLayoutFindPawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFindMode, @NonNull Group groupFindTips, @NonNull ImageView ivPlay,
      @NonNull ImageView ivTargetNotFound, @NonNull ImageView ivTrackerPlayBg,
      @NonNull ImageView ivWaitingSearchArea, @NonNull TextView tvExitFind,
      @NonNull TextView tvFindPawTitle, @NonNull TextView tvPlay, @NonNull TextView tvRingTips,
      @NonNull TextView tvTargetNotFound, @NonNull TextView tvWaitingSearchArea) {
    this.rootView = rootView;
    this.clFindMode = clFindMode;
    this.groupFindTips = groupFindTips;
    this.ivPlay = ivPlay;
    this.ivTargetNotFound = ivTargetNotFound;
    this.ivTrackerPlayBg = ivTrackerPlayBg;
    this.ivWaitingSearchArea = ivWaitingSearchArea;
    this.tvExitFind = tvExitFind;
    this.tvFindPawTitle = tvFindPawTitle;
    this.tvPlay = tvPlay;
    this.tvRingTips = tvRingTips;
    this.tvTargetNotFound = tvTargetNotFound;
    this.tvWaitingSearchArea = tvWaitingSearchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutFindPawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutFindPawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams. attachToRoot stays false
    // so that the view returned is the inflated ConstraintLayout, not the parent, which the casts
    // in bind require.
    View root = inflater.inflate(R.layout.include_layout_find_paw, parent, false);
    // When attachToParent is true, parent must not be null. The view is added before binding, so
    // it remains in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutFindPawBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error below.
    int id;
    missingId: {
      // This cast comes before any assignment to id, and no break comes before that assignment, so
      // id is always set when the code after the block reads it. A root of another type throws a
      // ClassCastException here, before any lookup.
      ConstraintLayout clFindMode = (ConstraintLayout) rootView;

      // The Group is found like any other view, since a constraint helper is itself a child View
      // of the layout.
      id = R.id.group_find_tips;
      Group groupFindTips = ViewBindings.findChildViewById(rootView, id);
      if (groupFindTips == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_target_not_found;
      ImageView ivTargetNotFound = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetNotFound == null) {
        break missingId;
      }

      id = R.id.iv_tracker_play_bg;
      ImageView ivTrackerPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackerPlayBg == null) {
        break missingId;
      }

      id = R.id.iv_waiting_search_area;
      ImageView ivWaitingSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingSearchArea == null) {
        break missingId;
      }

      id = R.id.tv_exit_find;
      TextView tvExitFind = ViewBindings.findChildViewById(rootView, id);
      if (tvExitFind == null) {
        break missingId;
      }

      id = R.id.tv_find_paw_title;
      TextView tvFindPawTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPawTitle == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_ring_tips;
      TextView tvRingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTips == null) {
        break missingId;
      }

      id = R.id.tv_target_not_found;
      TextView tvTargetNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetNotFound == null) {
        break missingId;
      }

      // Last in the order: a missing tv_waiting_search_area is reported only if all ten earlier
      // ids were found.
      id = R.id.tv_waiting_search_area;
      TextView tvWaitingSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingSearchArea == null) {
        break missingId;
      }

      return new IncludeLayoutFindPawBinding((ConstraintLayout) rootView, clFindMode, groupFindTips,
          ivPlay, ivTargetNotFound, ivTrackerPlayBg, ivWaitingSearchArea, tvExitFind, tvFindPawTitle,
          tvPlay, tvRingTips, tvTargetNotFound, tvWaitingSearchArea);
    }
    // Turns the id whose lookup returned null into its qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
