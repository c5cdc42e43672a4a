/*
 * Binds dialog_item_maps_device_bottom_sheet, a ConstraintLayout-rooted sheet holding a device
 * list, refresh and top-line images, and four text views. Both inflate overloads end in bind. bind
 * finds each child by id in order and breaks out of the labelled block at the first absent one.
 * That id is turned into a resource name for the thrown exception. The root is exposed twice,
 * through getRoot and through llBottomSheetView, because the root carries that id itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class DialogItemMapsDeviceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogRecycleView;

  @NonNull
  public final ImageView ivDeviceRefresh;

  @NonNull
  public final ImageView ivTopLine;

  @NonNull
  public final ConstraintLayout llBottomSheetView;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvSceneDescription;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSceneTip;

  /**
   * Called only from bind once every lookup has succeeded, so rootView and all eight view fields
   * are set exactly once and never null.
   */
  private DialogItemMapsDeviceBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogRecycleView, @NonNull ImageView ivDeviceRefresh,
      @NonNull ImageView ivTopLine, @NonNull ConstraintLayout llBottomSheetView,
      @NonNull TextView tvDeviceNumber, @NonNull TextView tvSceneDescription,
      @NonNull TextView tvSceneName, @NonNull TextView tvSceneTip) {
    this.rootView = rootView;
    this.dialogRecycleView = dialogRecycleView;
    this.ivDeviceRefresh = ivDeviceRefresh;
    this.ivTopLine = ivTopLine;
    this.llBottomSheetView = llBottomSheetView;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvSceneDescription = tvSceneDescription;
    this.tvSceneName = tvSceneName;
    this.tvSceneTip = tvSceneTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout params, and nothing is attached.
   */
  @NonNull
  public static DialogItemMapsDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemMapsDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root; passing true to
    // inflate would return the parent instead and break bind.
    View root = inflater.inflate(R.layout.dialog_item_maps_device_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemMapsDeviceBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_recycleView;
      // findChildViewById searches only descendants of rootView and returns null when nothing
      // matches. A match of another class throws ClassCastException on this assignment and never
      // reaches the null check.
      RecyclerView dialogRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecycleView == null) {
        break missingId;
      }

      id = R.id.iv_device_refresh;
      ImageView ivDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.iv_top_line;
      ImageView ivTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLine == null) {
        break missingId;
      }

      // Taken by a cast because findChildViewById never matches rootView itself. The root must
      // therefore be a ConstraintLayout, and llBottomSheetView and getRoot() end up as the same
      // object.
      ConstraintLayout llBottomSheetView = (ConstraintLayout) rootView;

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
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

      id = R.id.tv_scene_tip;
      TextView tvSceneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTip == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts refer to one view.
      return new DialogItemMapsDeviceBottomSheetBinding((ConstraintLayout) rootView,
          dialogRecycleView, ivDeviceRefresh, ivTopLine, llBottomSheetView, tvDeviceNumber,
          tvSceneDescription, tvSceneName, tvSceneTip);
    }
    // Reached only through a break, so id is the first missing id in lookup order; getResourceName
    // renders it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
