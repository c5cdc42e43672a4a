/*
 * Binds the views of the ui_track_item_recorder_info layout, a recorder-info item with a name, a
 * time, three action TextViews, a send container and a split line, to typed final fields. The
 * inflate overloads inflate the layout and hand it to bind. bind looks up all seven children in a
 * fixed order and only then casts the root and builds the holder. The first child it fails to find
 * ends the build with a NullPointerException that carries that child's resource name.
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

public final class UiTrackItemRecorderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final TextView tvAutoPlay;

  @NonNull
  public final TextView tvEditRecord;

  @NonNull
  public final TextView tvEditSend;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Declared as a plain View, so any view class carrying v_split_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vSplitLine;

  private UiTrackItemRecorderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSend, @NonNull TextView tvAutoPlay,
      @NonNull TextView tvEditRecord, @NonNull TextView tvEditSend, @NonNull TextView tvRecordName,
      @NonNull TextView tvRecordTime, @NonNull View vSplitLine) {
    this.rootView = rootView;
    this.clSend = clSend;
    this.tvAutoPlay = tvAutoPlay;
    this.tvEditRecord = tvEditRecord;
    this.tvEditSend = tvEditSend;
    this.tvRecordName = tvRecordName;
    this.tvRecordTime = tvRecordTime;
    this.vSplitLine = vSplitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTrackItemRecorderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTrackItemRecorderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, so that bind runs on the root of this layout.
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ui_track_item_recorder_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTrackItemRecorderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_send;
      // Each lookup overwrites id before it runs, so a break always leaves id naming the view that
      // was just not found.
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.tv_auto_play;
      TextView tvAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPlay == null) {
        break missingId;
      }

      id = R.id.tv_edit_record;
      TextView tvEditRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvEditRecord == null) {
        break missingId;
      }

      id = R.id.tv_edit_send;
      TextView tvEditSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSend == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.v_split_line;
      View vSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLine == null) {
        break missingId;
      }

      // The root cast comes only after all seven lookups succeed. A root that is not a
      // ConstraintLayout therefore surfaces as a ClassCastException, and only when every child
      // exists.
      return new UiTrackItemRecorderInfoBinding((ConstraintLayout) rootView, clSend, tvAutoPlay,
          tvEditRecord, tvEditSend, tvRecordName, tvRecordTime, vSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names exactly one id, the first missing one in lookup order, even when several
    // views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
