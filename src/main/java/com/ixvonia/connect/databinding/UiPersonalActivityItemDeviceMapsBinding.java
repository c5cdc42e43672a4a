/*
 * Binds ui_personal_activity_item_device_maps, whose root is a ConstraintLayout, to a FrameLayout
 * map container. bind casts the root first and stores it both as rootView and as constraintRoot,
 * so those two fields hold one object. It then looks up fl_map_container and throws a
 * NullPointerException with that id's resource name if the view is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityItemDeviceMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this from the root rather than by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout flMapContainer;

  private UiPersonalActivityItemDeviceMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull FrameLayout flMapContainer) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.flMapContainer = flMapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityItemDeviceMapsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityItemDeviceMapsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_item_device_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityItemDeviceMapsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of another type throws ClassCastException even
      // when fl_map_container exists.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      return new UiPersonalActivityItemDeviceMapsBinding((ConstraintLayout) rootView,
          constraintRoot, flMapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
