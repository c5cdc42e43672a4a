/*
 * Gives typed, non-null access to the views of the activity_family_group layout through one object
 * with a public field per view. Callers get an instance from inflate, which inflates the layout
 * and passes the root to bind, or they call bind on a root that is already inflated. bind looks up
 * each required id in a fixed order. It either builds the binding through the private constructor
 * or throws, naming the first id it could not find. The root is held twice: as rootView, returned
 * by getRoot, and as the public llRoot field.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.ui_tracker.R;

public final class ActivityFamilyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group groupNoFamilyGroup;

  @NonNull
  public final ImageView ivAddFamilyGroup;

  @NonNull
  public final ImageView ivGroupBg;

  @NonNull
  public final ImageView ivNoFamilyGroup;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvFamilyGroup;

  @NonNull
  public final SmartRefreshLayout srlFamilyGroup;

  @NonNull
  public final AppCompatTextView tvAddFamilyGroup;

  @NonNull
  public final TextView tvFamilyGroupTitle;

  @NonNull
  public final TextView tvNoFamilyGroup;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private ActivityFamilyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group groupNoFamilyGroup,
      @NonNull ImageView ivAddFamilyGroup, @NonNull ImageView ivGroupBg,
      @NonNull ImageView ivNoFamilyGroup, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvFamilyGroup, @NonNull SmartRefreshLayout srlFamilyGroup,
      @NonNull AppCompatTextView tvAddFamilyGroup, @NonNull TextView tvFamilyGroupTitle,
      @NonNull TextView tvNoFamilyGroup) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupNoFamilyGroup = groupNoFamilyGroup;
    this.ivAddFamilyGroup = ivAddFamilyGroup;
    this.ivGroupBg = ivGroupBg;
    this.ivNoFamilyGroup = ivNoFamilyGroup;
    this.llRoot = llRoot;
    this.rvFamilyGroup = rvFamilyGroup;
    this.srlFamilyGroup = srlFamilyGroup;
    this.tvAddFamilyGroup = tvAddFamilyGroup;
    this.tvFamilyGroupTitle = tvFamilyGroupTitle;
    this.tvNoFamilyGroup = tvNoFamilyGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies matching
    // layout params. The add happens below, so bind receives the layout's own root either way and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_family_group, parent, false);
    // If attachToParent is true and parent is null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break carries the id of the view just found
    // missing. The order below is the order of reporting: if iv_group_bg and rv_family_group are
    // both absent, the error names iv_group_bg.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById returns null when no view with this id exists under rootView. A view
      // with this id but of another class fails the assignment with a ClassCastException.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.group_no_family_group;
      Group groupNoFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (groupNoFamilyGroup == null) {
        break missingId;
      }

      id = R.id.iv_add_family_group;
      ImageView ivAddFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFamilyGroup == null) {
        break missingId;
      }

      id = R.id.iv_group_bg;
      ImageView ivGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupBg == null) {
        break missingId;
      }

      id = R.id.iv_no_family_group;
      ImageView ivNoFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFamilyGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. Because it comes before the
      // remaining lookups, a wrong root type is reported this way even if later views are also
      // missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_family_group;
      RecyclerView rvFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyGroup == null) {
        break missingId;
      }

      id = R.id.srl_family_group;
      SmartRefreshLayout srlFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (srlFamilyGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_family_group;
      AppCompatTextView tvAddFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFamilyGroup == null) {
        break missingId;
      }

      id = R.id.tv_family_group_title;
      TextView tvFamilyGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_family_group;
      TextView tvNoFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFamilyGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityFamilyGroupBinding((LinearLayout) rootView, clContent,
          groupNoFamilyGroup, ivAddFamilyGroup, ivGroupBg, ivNoFamilyGroup, llRoot, rvFamilyGroup,
          srlFamilyGroup, tvAddFamilyGroup, tvFamilyGroupTitle, tvNoFamilyGroup);
    }
    // Converts the numeric id to its full package:type/entry resource name so the message
    // identifies the view. bind throws instead of returning null, which keeps its @NonNull
    // contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
