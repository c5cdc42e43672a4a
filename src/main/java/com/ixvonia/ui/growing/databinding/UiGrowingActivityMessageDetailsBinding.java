/*
 * Gives callers typed access to the message details layout: the root LinearLayout plus an
 * ImageView, a ULinkTextView and two TextViews. Both inflate overloads inflate the layout and hand
 * the view to bind. bind finds each child by id in a fixed order and builds the binding only when
 * all four are present.
 */
package com.ixvonia.ui.growing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.growing.R;

import com.ixvonia.ui.common.view.ULinkTextView;

/**
 * View binding for ui_growing_activity_message_details. Every field is non-null once bind succeeds.
 */
public final class UiGrowingActivityMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessageType;

  @NonNull
  public final ULinkTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private UiGrowingActivityMessageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageType, @NonNull ULinkTextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMessageType = ivMessageType;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGrowingActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGrowingActivityMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that a given parent only supplies layout params. When
    // attachToParent is true, the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_growing_activity_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGrowingActivityMessageDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, and the first missing view ends the search. Only that id is
    // reported, even if later views are also absent.
    missingId: {
      id = R.id.ivMessageType;
      ImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      // The view with this id must be a ULinkTextView in the layout. The typed lookup casts to
      // that type, so a plain TextView would fail here.
      id = R.id.tv_content;
      ULinkTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a LinearLayout for this cast to work.
      return new UiGrowingActivityMessageDetailsBinding((LinearLayout) rootView, ivMessageType,
          tvContent, tvTime, tvTitle);
    }
    // id still holds the lookup that failed. Its resource name becomes the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
