/*
 * Holds typed references to the training-list layout: a ConstraintLayout root with a LinearLayout,
 * a TabLayout and a ViewPager2 found by id. inflate creates the tree and passes the root to bind.
 * bind checks the three children in order and throws on the first one that is missing. clRoot is
 * the root view itself rather than a looked-up child, so clRoot and getRoot return the same
 * object.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvonia.ui_tracker.R;

public final class ActivityTrainingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root by a cast in bind, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabLayout tbPetType;

  @NonNull
  public final ViewPager2 vpTrainingContent;

  private ActivityTrainingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llContent,
      @NonNull TabLayout tbPetType, @NonNull ViewPager2 vpTrainingContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llContent = llContent;
    this.tbPetType = tbPetType;
    this.vpTrainingContent = vpTrainingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. A non-null parent only supplies its layout params before the
    // optional addView.
    View root = inflater.inflate(R.layout.activity_training_list, parent, false);
    // Requires parent to be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Cast before any id is assigned, so a root of another type fails with ClassCastException,
      // not with the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // TabLayout is the Material Components widget. The layout must use that class under
      // tb_pet_type, or the assignment throws ClassCastException.
      id = R.id.tb_pet_type;
      TabLayout tbPetType = ViewBindings.findChildViewById(rootView, id);
      if (tbPetType == null) {
        break missingId;
      }

      id = R.id.vp_training_content;
      ViewPager2 vpTrainingContent = ViewBindings.findChildViewById(rootView, id);
      if (vpTrainingContent == null) {
        break missingId;
      }

      return new ActivityTrainingListBinding((ConstraintLayout) rootView, clRoot, llContent,
          tbPetType, vpTrainingContent);
    }
    // Only the three id lookups can lead here. getResourceName turns the last one tried into the
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
