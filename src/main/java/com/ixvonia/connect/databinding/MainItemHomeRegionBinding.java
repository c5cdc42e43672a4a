/*
 * Binds the main_item_home_region layout, a LinearLayout root with a single RecyclerView child, to
 * a typed field. inflate builds the tree unattached and passes it to bind. bind either finds
 * rv_region and returns the binding or throws, naming that id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemHomeRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRegion;

  private MainItemHomeRegionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRegion) {
    this.rootView = rootView;
    this.rvRegion = rvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root. Adding it to parent happens
    // next, and only on request.
    View root = inflater.inflate(R.layout.main_item_home_region, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_region;
      RecyclerView rvRegion = ViewBindings.findChildViewById(rootView, id);
      if (rvRegion == null) {
        break missingId;
      }

      // Reached only when rv_region was found. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new MainItemHomeRegionBinding((LinearLayout) rootView, rvRegion);
    }
    // With one lookup, a break here always means rv_region was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
