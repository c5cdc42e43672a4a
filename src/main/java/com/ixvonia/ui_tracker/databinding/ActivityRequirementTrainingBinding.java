/*
 * Holds typed references to the requirement-training layout: a ScrollView root holding a
 * TabLayout, a plain divider View and a ViewPager2. inflate builds the tree and passes the root to
 * bind. bind resolves the three children by id and throws on the first one that is missing. Once
 * created, the binding's references are final.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvonia.ui_tracker.R;

public final class ActivityRequirementTrainingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TabLayout tabRequirement;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 vpVideoCover;

  private ActivityRequirementTrainingBinding(@NonNull ScrollView rootView,
      @NonNull TabLayout tabRequirement, @NonNull View viewLine,
      @NonNull ViewPager2 vpVideoCover) {
    this.rootView = rootView;
    this.tabRequirement = tabRequirement;
    this.viewLine = viewLine;
    this.vpVideoCover = vpVideoCover;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequirementTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequirementTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. parent only shapes its layout params
    // before the optional addView below.
    View root = inflater.inflate(R.layout.activity_requirement_training, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequirementTrainingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run tab, line, pager. That order decides which id is reported when more than one
      // view is missing.
      id = R.id.tab_requirement;
      TabLayout tabRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tabRequirement == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_video_cover;
      ViewPager2 vpVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoCover == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws ClassCastException even though every
      // child was found.
      return new ActivityRequirementTrainingBinding((ScrollView) rootView, tabRequirement, viewLine,
          vpVideoCover);
    }
    // id holds whichever of the three lookups failed last, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
