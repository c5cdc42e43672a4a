/*
 * Holds typed references to the views of the layout_detail_ai_meeting_summary layout, a
 * ConstraintLayout root with one ImageView and one TextView inside it. Both inflate overloads
 * build the tree and pass it to bind. bind looks the two children up by id and throws rather than
 * return a binding with a null view. Callers show the tree through getRoot and update the children
 * through the public fields.
 */
package com.ixvonia.connect.databinding;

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

import com.ixvonia.connect.R;

/**
 * AI会议纪要.
 */
public final class LayoutDetailAiMeetingSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiMeeting;

  @NonNull
  public final TextView tvTitle;

  private LayoutDetailAiMeetingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiMeeting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAiMeeting = ivAiMeeting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailAiMeetingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailAiMeetingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is left to the next step, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_ai_meeting_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailAiMeetingSummaryBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_ai_meeting;
      ImageView ivAiMeeting = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMeeting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDetailAiMeetingSummaryBinding((ConstraintLayout) rootView, ivAiMeeting,
          tvTitle);
    }
    // id still holds the lookup that broke out: if iv_ai_meeting is found but tv_title is not, the
    // message carries the resource name of R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
