/*
 * Holds typed references to the eleven child views of the pet search layout, which include a
 * RadarView, a Switch and several text views. inflate builds the tree from the layout resource and
 * hands the root to bind. bind checks every child by id in a fixed order before building the
 * binding. Because of that order, the first missing view is the one reported, and a partly bound
 * object is never returned.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;
import com.ixvonia.ui_tracker.ui.view.RadarView;

public final class ActivityPetAddPetSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomTip;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRadar;

  @NonNull
  public final RadarView petFriendSearchRadarview;

  @NonNull
  public final Switch timeSwitch;

  @NonNull
  public final TextView timeSwitchDsc;

  @NonNull
  public final LinearLayout timeSwitchGroup;

  @NonNull
  public final TextView timeSwitchTitle;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvEndSplit;

  @NonNull
  public final TextView tvStartSplit;

  /**
   * Private. The only caller is bind, after all eleven lookups have succeeded.
   */
  private ActivityPetAddPetSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomTip, @NonNull ImageView ivHead,
      @NonNull ImageView ivRadar, @NonNull RadarView petFriendSearchRadarview,
      @NonNull Switch timeSwitch, @NonNull TextView timeSwitchDsc,
      @NonNull LinearLayout timeSwitchGroup, @NonNull TextView timeSwitchTitle,
      @NonNull TextView tvBottomTip, @NonNull TextView tvEndSplit,
      @NonNull TextView tvStartSplit) {
    this.rootView = rootView;
    this.clBottomTip = clBottomTip;
    this.ivHead = ivHead;
    this.ivRadar = ivRadar;
    this.petFriendSearchRadarview = petFriendSearchRadarview;
    this.timeSwitch = timeSwitch;
    this.timeSwitchDsc = timeSwitchDsc;
    this.timeSwitchGroup = timeSwitchGroup;
    this.timeSwitchTitle = timeSwitchTitle;
    this.tvBottomTip = tvBottomTip;
    this.tvEndSplit = tvEndSplit;
    this.tvStartSplit = tvStartSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetAddPetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetAddPetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached in every case. parent serves only to create matching layout
    // params until addView runs below.
    View root = inflater.inflate(R.layout.activity_pet_add_pet_search, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException when addView is
    // called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetAddPetSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The lookups run in the same order as the fields are declared. If two views are missing, say
    // iv_radar and tv_end_split, only iv_radar is reported, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.cl_bottom_tip;
      ConstraintLayout clBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_radar;
      ImageView ivRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivRadar == null) {
        break missingId;
      }

      id = R.id.pet_friend_search_radarview;
      // findChildViewById is generic, so the result is cast to the type of the variable it is
      // assigned to. If a view of another class carries this id, the assignment throws
      // ClassCastException instead of reaching the missing-id path.
      RadarView petFriendSearchRadarview = ViewBindings.findChildViewById(rootView, id);
      if (petFriendSearchRadarview == null) {
        break missingId;
      }

      id = R.id.time_switch;
      // The android.widget.Switch type used here must match the widget class declared in the
      // layout, or the same ClassCastException follows.
      Switch timeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitch == null) {
        break missingId;
      }

      id = R.id.time_switch_dsc;
      TextView timeSwitchDsc = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitchDsc == null) {
        break missingId;
      }

      id = R.id.time_switch_group;
      LinearLayout timeSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitchGroup == null) {
        break missingId;
      }

      id = R.id.time_switch_title;
      TextView timeSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitchTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_end_split;
      TextView tvEndSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSplit == null) {
        break missingId;
      }

      id = R.id.tv_start_split;
      TextView tvStartSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSplit == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned non-null views. The root must be a
      // ConstraintLayout for the cast to pass.
      return new ActivityPetAddPetSearchBinding((ConstraintLayout) rootView, clBottomTip, ivHead,
          ivRadar, petFriendSearchRadarview, timeSwitch, timeSwitchDsc, timeSwitchGroup,
          timeSwitchTitle, tvBottomTip, tvEndSplit, tvStartSplit);
    }
    // getResourceName turns the failing integer id into a readable package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
