/*
 * Binds the common_activity_per_tracker layout, which exposes a FrameLayout content holder and the
 * root ConstraintLayout. inflate creates the tree and calls bind, which needs only cl_content to
 * exist, because the other field is the root itself.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class CommonActivityPerTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final ConstraintLayout parentView;

  private CommonActivityPerTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clContent, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityPerTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityPerTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is only added to parent if attachToParent asks for it.
    View root = inflater.inflate(R.layout.common_activity_per_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityPerTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_content is the only child looked up, so it is the only id the exception message can
      // name.
      id = R.id.cl_content;
      FrameLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // parentView and getRoot both refer to this root, so changes made through either affect the
      // same view.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new CommonActivityPerTrackerBinding((ConstraintLayout) rootView, clContent,
          parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
