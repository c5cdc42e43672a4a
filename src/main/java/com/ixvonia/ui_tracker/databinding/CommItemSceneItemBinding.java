/*
 * Binds the views of the comm_item_scene_item layout to typed final fields, so callers reach the
 * two icons and the name label without repeated lookups. Each inflate overload inflates the layout
 * and passes the root to bind. bind finds each child by id, reuses the root as the row container
 * and builds the holder. bind can also be called on a view that is already inflated; a missing
 * child stops construction with an exception that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class CommItemSceneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneSwitchIcon;

  @NonNull
  public final ImageView ivSceneSwitchSelectIcon;

  @NonNull
  public final ConstraintLayout rootSceneSwitch;

  @NonNull
  public final TextView tvSceneSwitchName;

  private CommItemSceneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSceneSwitchIcon, @NonNull ImageView ivSceneSwitchSelectIcon,
      @NonNull ConstraintLayout rootSceneSwitch, @NonNull TextView tvSceneSwitchName) {
    this.rootView = rootView;
    this.ivSceneSwitchIcon = ivSceneSwitchIcon;
    this.ivSceneSwitchSelectIcon = ivSceneSwitchSelectIcon;
    this.rootSceneSwitch = rootSceneSwitch;
    this.tvSceneSwitchName = tvSceneSwitchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies the layout params; attaching happens below only when asked for.
    View root = inflater.inflate(R.layout.comm_item_scene_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemSceneItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first child that
    // was not found, and that id becomes the message below.
    missingId: {
      id = R.id.iv_scene_switch_icon;
      ImageView ivSceneSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSwitchIcon == null) {
        break missingId;
      }

      id = R.id.iv_scene_switch_select_icon;
      ImageView ivSceneSwitchSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneSwitchSelectIcon == null) {
        break missingId;
      }

      // The root itself is rootSceneSwitch, so this field and getRoot return the same object; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootSceneSwitch = (ConstraintLayout) rootView;

      id = R.id.tv_scene_switch_name;
      TextView tvSceneSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSwitchName == null) {
        break missingId;
      }

      return new CommItemSceneItemBinding((ConstraintLayout) rootView, ivSceneSwitchIcon,
          ivSceneSwitchSelectIcon, rootSceneSwitch, tvSceneSwitchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
