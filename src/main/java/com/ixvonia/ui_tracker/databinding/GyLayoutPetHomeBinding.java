/*
 * Wraps the gy_layout_pet_home layout, giving typed access to its tab bar and its ViewPager2. The
 * inflate methods inflate the layout and pass its root to bind. bind checks that both children
 * exist before building the object and otherwise throws, naming the missing ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvonia.ui_tracker.R;

public final class GyLayoutPetHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlRangeTab;

  @NonNull
  public final ViewPager2 vpPetRange;

  /**
   * Reached only from bind, after both views have been found.
   */
  private GyLayoutPetHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tlRangeTab,
      @NonNull ViewPager2 vpPetRange) {
    this.rootView = rootView;
    this.tlRangeTab = tlRangeTab;
    this.vpPetRange = vpPetRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyLayoutPetHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyLayoutPetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below, so bind receives the inflated root and not the
    // parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.gy_layout_pet_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyLayoutPetHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The tab view is checked first. If both views are missing, only the tl_range_tab ID is
    // reported.
    missingId: {
      id = R.id.tl_range_tab;
      TabLayout tlRangeTab = ViewBindings.findChildViewById(rootView, id);
      if (tlRangeTab == null) {
        break missingId;
      }

      id = R.id.vp_pet_range;
      ViewPager2 vpPetRange = ViewBindings.findChildViewById(rootView, id);
      if (vpPetRange == null) {
        break missingId;
      }

      // Binding fails with ClassCastException unless the root is a ConstraintLayout.
      return new GyLayoutPetHomeBinding((ConstraintLayout) rootView, tlRangeTab, vpPetRange);
    }
    // id still holds the ID that failed the lookup just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
