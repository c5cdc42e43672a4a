/*
 * Binds the gy_dialog_sel_local_model layout, whose root is a ConstraintLayout holding two nested
 * ConstraintLayouts and four TextViews. Callers get the binding from inflate, which creates the
 * tree and may add it to a parent, or from bind on a tree they already have. Either way, bind
 * resolves the six children by id in a fixed order, and the private constructor stores them.
 * getRoot hands back the same ConstraintLayout that bind was given.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class GyDialogSelLocalModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHighPrecisionPosition;

  @NonNull
  public final ConstraintLayout clNormalPosition;

  @NonNull
  public final TextView tvHighPrecisionPosition;

  @NonNull
  public final TextView tvNormalPosition;

  @NonNull
  public final TextView tvRemainingToday;

  @NonNull
  public final TextView tvTitle;

  private GyDialogSelLocalModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHighPrecisionPosition,
      @NonNull ConstraintLayout clNormalPosition, @NonNull TextView tvHighPrecisionPosition,
      @NonNull TextView tvNormalPosition, @NonNull TextView tvRemainingToday,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHighPrecisionPosition = clHighPrecisionPosition;
    this.clNormalPosition = clNormalPosition;
    this.tvHighPrecisionPosition = tvHighPrecisionPosition;
    this.tvNormalPosition = tvNormalPosition;
    this.tvRemainingToday = tvRemainingToday;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyDialogSelLocalModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached, and its root carries no layout
    // params from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyDialogSelLocalModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the returned view even when parent is
    // set, so the cast in bind sees the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.gy_dialog_sel_local_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyDialogSelLocalModelBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Order matters only for the error. If cl_normal_position and tv_title are both missing, the
    // check for cl_normal_position runs first, so id names it and tv_title is never looked up.
    missingId: {
      id = R.id.cl_high_precision_position;
      ConstraintLayout clHighPrecisionPosition = ViewBindings.findChildViewById(rootView, id);
      if (clHighPrecisionPosition == null) {
        break missingId;
      }

      id = R.id.cl_normal_position;
      ConstraintLayout clNormalPosition = ViewBindings.findChildViewById(rootView, id);
      if (clNormalPosition == null) {
        break missingId;
      }

      id = R.id.tv_high_precision_position;
      TextView tvHighPrecisionPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvHighPrecisionPosition == null) {
        break missingId;
      }

      id = R.id.tv_normal_position;
      TextView tvNormalPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPosition == null) {
        break missingId;
      }

      id = R.id.tv_remaining_today;
      TextView tvRemainingToday = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingToday == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast as well as searched, so bind needs a tree whose root is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new GyDialogSelLocalModelBinding((ConstraintLayout) rootView,
          clHighPrecisionPosition, clNormalPosition, tvHighPrecisionPosition, tvNormalPosition,
          tvRemainingToday, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
