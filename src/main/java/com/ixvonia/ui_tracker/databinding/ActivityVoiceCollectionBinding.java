/*
 * Builds typed references to the views of the voice collection layout, either by inflating that
 * layout or by wrapping a root that already holds it. Both inflate overloads lead to bind. bind
 * looks up each required child by id, stops at the first one absent, and only with all of them
 * found calls the private constructor. An instance therefore always has every public field set,
 * and getRoot returns the same root view that bind received.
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

import com.ixvonia.sdk.pet.view.RecordView;
import com.ixvonia.ui_tracker.R;

public final class ActivityVoiceCollectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecordView rvRecord;

  @NonNull
  public final TextView tvAcquisitionTime;

  @NonNull
  public final TextView tvPreviousExample;

  @NonNull
  public final TextView tvPrompts;

  @NonNull
  public final TextView tvTitle;

  private ActivityVoiceCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecordView rvRecord, @NonNull TextView tvAcquisitionTime,
      @NonNull TextView tvPreviousExample, @NonNull TextView tvPrompts, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
    this.tvAcquisitionTime = tvAcquisitionTime;
    this.tvPreviousExample = tvPreviousExample;
    this.tvPrompts = tvPrompts;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent can still supply layout params, then attaches by
   * hand. attachToParent true needs a non-null parent, and if bind then throws, the root stays
   * added to that parent.
   */
  @NonNull
  public static ActivityVoiceCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_record;
      RecordView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_acquisition_time;
      TextView tvAcquisitionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAcquisitionTime == null) {
        break missingId;
      }

      id = R.id.tv_previous_example;
      TextView tvPreviousExample = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousExample == null) {
        break missingId;
      }

      id = R.id.tv_prompts;
      TextView tvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompts == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityVoiceCollectionBinding((ConstraintLayout) rootView, rvRecord,
          tvAcquisitionTime, tvPreviousExample, tvPrompts, tvTitle);
    }
    // Example: with rv_record, tv_acquisition_time and tv_previous_example found but tv_prompts
    // absent, id ends as R.id.tv_prompts, so the message names it and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
