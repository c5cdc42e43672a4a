/*
 * Wraps the item_scene_info layout, a ConstraintLayout root whose only direct field is an included
 * sub-layout. bind finds the included tree by id and hands it to ItemBaseSceneInfoBinding.bind, so
 * callers reach the inner views through itemBaseSceneInfo. A missing include id raises
 * NullPointerException with that id's resource name.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ItemSceneInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; it wraps the subtree found under item_base_scene_info.
   */
  @NonNull
  public final ItemBaseSceneInfoBinding itemBaseSceneInfo;

  private ItemSceneInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBaseSceneInfoBinding itemBaseSceneInfo) {
    this.rootView = rootView;
    this.itemBaseSceneInfo = itemBaseSceneInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.item_scene_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before the search so that a missing include is reported by name after the block.
      id = R.id.item_base_scene_info;
      View itemBaseSceneInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemBaseSceneInfo == null) {
        break missingId;
      }
      // The found view is bound as its own layout; lookups inside that subtree are left entirely
      // to ItemBaseSceneInfoBinding.bind.
      ItemBaseSceneInfoBinding binding_itemBaseSceneInfo = ItemBaseSceneInfoBinding.bind(itemBaseSceneInfo);

      return new ItemSceneInfoBinding((ConstraintLayout) rootView, binding_itemBaseSceneInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
