/*
 * Wraps the item_scene_card layout in a holder of typed views: the ConstraintLayout root, exposed
 * again as rootSceneGuide, plus an icon and three text views found by id. Both inflate overloads
 * produce the tree and pass its root to bind. bind assembles the holder once every required child
 * is present.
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

public final class ItemSceneCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSceneIcon;

  /**
   * Refers to the root view itself, so rootSceneGuide and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootSceneGuide;

  @NonNull
  public final TextView tvDeviceCountInfo;

  @NonNull
  public final TextView tvSceneDescription;

  @NonNull
  public final TextView tvSceneName;

  private ItemSceneCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSceneIcon,
      @NonNull ConstraintLayout rootSceneGuide, @NonNull TextView tvDeviceCountInfo,
      @NonNull TextView tvSceneDescription, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.ivSceneIcon = ivSceneIcon;
    this.rootSceneGuide = rootSceneGuide;
    this.tvDeviceCountInfo = tvDeviceCountInfo;
    this.tvSceneDescription = tvSceneDescription;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from its XML layout_ attributes; whoever
    // adds it to a parent later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done below so bind always sees the item
    // root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      id = R.id.iv_scene_icon;
      ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, except by ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootSceneGuide = (ConstraintLayout) rootView;

      id = R.id.tv_device_count_info;
      TextView tvDeviceCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCountInfo == null) {
        break missingId;
      }

      id = R.id.tv_scene_description;
      TextView tvSceneDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneDescription == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new ItemSceneCardBinding((ConstraintLayout) rootView, ivSceneIcon, rootSceneGuide,
          tvDeviceCountInfo, tvSceneDescription, tvSceneName);
    }
    // The resource name has the form package:id/entry, so when only the name text view is absent
    // the message ends in id/tv_scene_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
