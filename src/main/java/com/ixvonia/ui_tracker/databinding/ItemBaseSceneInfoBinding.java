/*
 * Holds typed references for the item_base_scene_info layout: a ConstraintLayout root with a
 * switch container and two text views. inflate creates the view detached, optionally adds it to
 * the parent itself, then passes it to bind. bind resolves the three children in order and throws
 * on the first one that is absent.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ItemBaseSceneInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvTips;

  private ItemBaseSceneInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSwitch, @NonNull TextView tvSceneName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flSwitch = flSwitch;
    this.tvSceneName = tvSceneName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseSceneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that parent type even though the
    // view is not attached yet.
    View root = inflater.inflate(R.layout.item_base_scene_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseSceneInfoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID for the error message.
    int id;
    // Lookups run in the order fl_switch, tv_scene_name, tv_tips. If two are missing, the error
    // names only the earlier one.
    missingId: {
      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children are found. A root
      // of another type throws ClassCastException at this point.
      return new ItemBaseSceneInfoBinding((ConstraintLayout) rootView, flSwitch, tvSceneName,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
