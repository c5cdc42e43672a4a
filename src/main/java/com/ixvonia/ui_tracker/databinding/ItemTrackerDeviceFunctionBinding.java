/*
 * Binds the item_tracker_device_function layout, a ConstraintLayout root with two ImageViews and a
 * TextView. inflate builds the tree and passes it to bind, which can also bind a tree built
 * elsewhere. bind checks the three ids in order and throws NullPointerException naming the first
 * one missing, so later views go unchecked after a failure.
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

public final class ItemTrackerDeviceFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvName;

  private ItemTrackerDeviceFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLoading, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the manual addView below, so passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.item_tracker_device_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerDeviceFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the failing view. If
    // iv_icon is found and iv_loading is not, the message names iv_loading and tv_name is never
    // looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Overwrites id so a failure here is reported as iv_loading, not iv_icon.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new ItemTrackerDeviceFunctionBinding((ConstraintLayout) rootView, ivIcon, ivLoading,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
