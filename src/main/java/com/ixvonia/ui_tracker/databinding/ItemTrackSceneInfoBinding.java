/*
 * Binds the item_track_scene_info layout: a ConstraintLayout root with an included sub-layout and
 * an ImageView. bind first finds the include and binds it through ItemBaseSceneInfoBinding.bind,
 * then looks up the ImageView. Either missing id stops the method with a NullPointerException
 * naming it.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ItemTrackSceneInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included item_base_scene_info subtree, giving access to the views
   * inside that subtree.
   */
  @NonNull
  public final ItemBaseSceneInfoBinding itemBaseSceneInfo;

  @NonNull
  public final ImageView ivLine;

  private ItemTrackSceneInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBaseSceneInfoBinding itemBaseSceneInfo, @NonNull ImageView ivLine) {
    this.rootView = rootView;
    this.itemBaseSceneInfo = itemBaseSceneInfo;
    this.ivLine = ivLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackSceneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; the manual addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_track_scene_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackSceneInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search so the code after the block can name whichever view was
    // missing.
    missingId: {
      id = R.id.item_base_scene_info;
      View itemBaseSceneInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemBaseSceneInfo == null) {
        break missingId;
      }
      // The nested bind runs before iv_line is looked up, so any failure inside the included
      // subtree surfaces before iv_line is checked.
      ItemBaseSceneInfoBinding binding_itemBaseSceneInfo = ItemBaseSceneInfoBinding.bind(itemBaseSceneInfo);

      // Reusing id here means a missing iv_line is reported by its own name, not the include's.
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // The stored nested binding, not the raw include view, goes into the new instance; the root
      // must be a ConstraintLayout or the cast throws.
      return new ItemTrackSceneInfoBinding((ConstraintLayout) rootView, binding_itemBaseSceneInfo,
          ivLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
