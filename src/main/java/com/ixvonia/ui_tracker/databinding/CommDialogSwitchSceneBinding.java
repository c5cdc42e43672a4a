/*
 * Binds the switch scene dialog layout to a list and two text views so callers can fill them
 * without their own id lookups. inflate creates the layout, optionally under a parent, and hands
 * its root to bind. bind finds the three children in order and throws NullPointerException naming
 * the first one missing; only a full set reaches the constructor, and getRoot returns the root it
 * was given.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class CommDialogSwitchSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvSwitchSceneList;

  @NonNull
  public final TextView tvSwitchSceneTips;

  @NonNull
  public final TextView tvSwitchSceneTitle;

  private CommDialogSwitchSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSwitchSceneList, @NonNull TextView tvSwitchSceneTips,
      @NonNull TextView tvSwitchSceneTitle) {
    this.rootView = rootView;
    this.rvSwitchSceneList = rvSwitchSceneList;
    this.tvSwitchSceneTips = tvSwitchSceneTips;
    this.tvSwitchSceneTitle = tvSwitchSceneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogSwitchSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; attaching happens separately and only
   * when requested, which needs a non-null parent.
   */
  @NonNull
  public static CommDialogSwitchSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_dialog_switch_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogSwitchSceneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_switch_scene_list;
      RecyclerView rvSwitchSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvSwitchSceneList == null) {
        break missingId;
      }

      id = R.id.tv_switch_scene_tips;
      TextView tvSwitchSceneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSceneTips == null) {
        break missingId;
      }

      id = R.id.tv_switch_scene_title;
      TextView tvSwitchSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSceneTitle == null) {
        break missingId;
      }

      // Reached with all three views found; the root must be a ConstraintLayout or this cast
      // throws.
      return new CommDialogSwitchSceneBinding((ConstraintLayout) rootView, rvSwitchSceneList,
          tvSwitchSceneTips, tvSwitchSceneTitle);
    }
    // Example: if rv_switch_scene_list is found but tv_switch_scene_tips is not, id stays
    // R.id.tv_switch_scene_tips and tv_switch_scene_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
