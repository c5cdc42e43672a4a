/*
 * Binds the two views of the ui_track_title_item layout, a back ImageButton and a title TextView,
 * under a ConstraintLayout root. It serves both standalone inflation and binding an
 * already-inflated view. UiTrackerActivityRecordBinding calls bind on its included title view, so
 * a failure here can also surface while that screen is binding.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class UiTrackTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton uiTrackIvBack;

  @NonNull
  public final TextView uiTrackTvTitle;

  private UiTrackTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton uiTrackIvBack, @NonNull TextView uiTrackTvTitle) {
    this.rootView = rootView;
    this.uiTrackIvBack = uiTrackIvBack;
    this.uiTrackTvTitle = uiTrackTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTrackTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTrackTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView call below, not by the inflater. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.ui_track_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTrackTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ui_track_iv_back;
      // ui_track_iv_back must resolve to an ImageButton. A different view class with the same id
      // fails on the implicit cast.
      ImageButton uiTrackIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uiTrackIvBack == null) {
        break missingId;
      }

      id = R.id.ui_track_tv_title;
      TextView uiTrackTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTrackTvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new UiTrackTitleItemBinding((ConstraintLayout) rootView, uiTrackIvBack, uiTrackTvTitle);
    }
    // Because id is reassigned before each lookup, this names the child whose lookup failed, for
    // example ui_track_tv_title when only the back button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
