/*
 * Holds typed references to the three views of the gy_dev_marker layout under a ConstraintLayout
 * root. bind, called directly or through inflate, finds iv_head, iv_head_bg and tv_position_info
 * in that order. It throws a NullPointerException naming the first one that is absent; otherwise
 * it passes them to the private constructor.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class GyDevMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeadBg;

  @NonNull
  public final TextView tvPositionInfo;

  private GyDevMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivHead,
      @NonNull AppCompatImageView ivHeadBg, @NonNull TextView tvPositionInfo) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.tvPositionInfo = tvPositionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyDevMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyDevMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; any attaching happens below.
    View root = inflater.inflate(R.layout.gy_dev_marker, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyDevMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, if iv_head exists but iv_head_bg does not, id holds R.id.iv_head_bg when the
    // block is left, and tv_position_info is never searched.
    missingId: {
      id = R.id.iv_head;
      // Returns null when no descendant has the id; a view that is not a RoundImageView throws
      // ClassCastException at this assignment.
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      AppCompatImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.tv_position_info;
      TextView tvPositionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new GyDevMarkerBinding((ConstraintLayout) rootView, ivHead, ivHeadBg, tvPositionInfo);
    }
    // Converts the id that ended the lookups into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
