/*
 * Gives typed, non-null access to the views of the activity_family_invitation layout, whose root
 * is a ScrollView. inflate inflates the layout, optionally adds the root to a parent, and hands it
 * to bind. bind looks up twelve required ids in a fixed order and either builds the binding or
 * throws, naming the first missing id. The private constructor only stores what bind found, so
 * every public field is set exactly once and is never null.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class ActivityFamilyInvitationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as RoundImageView, so the view with this id must be that class or a subclass, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivDeviceHeader;

  @NonNull
  public final ImageView ivRoundTag1;

  @NonNull
  public final ImageView ivRoundTag2;

  @NonNull
  public final ImageView ivRoundTag3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvInvitationPermissionTitle;

  @NonNull
  public final TextView tvInvitationTitle;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final AppCompatTextView tvSharePermission1;

  @NonNull
  public final AppCompatTextView tvSharePermission2;

  @NonNull
  public final AppCompatTextView tvSharePermission3;

  /**
   * Reachable only from bind, which calls it after every lookup has returned a non-null view.
   */
  private ActivityFamilyInvitationBinding(@NonNull ScrollView rootView,
      @NonNull RoundImageView ivDeviceHeader, @NonNull ImageView ivRoundTag1,
      @NonNull ImageView ivRoundTag2, @NonNull ImageView ivRoundTag3, @NonNull TextView tvCancel,
      @NonNull TextView tvDeviceName, @NonNull TextView tvInvitationPermissionTitle,
      @NonNull TextView tvInvitationTitle, @NonNull TextView tvJoin,
      @NonNull AppCompatTextView tvSharePermission1, @NonNull AppCompatTextView tvSharePermission2,
      @NonNull AppCompatTextView tvSharePermission3) {
    this.rootView = rootView;
    this.ivDeviceHeader = ivDeviceHeader;
    this.ivRoundTag1 = ivRoundTag1;
    this.ivRoundTag2 = ivRoundTag2;
    this.ivRoundTag3 = ivRoundTag3;
    this.tvCancel = tvCancel;
    this.tvDeviceName = tvDeviceName;
    this.tvInvitationPermissionTitle = tvInvitationPermissionTitle;
    this.tvInvitationTitle = tvInvitationTitle;
    this.tvJoin = tvJoin;
    this.tvSharePermission1 = tvSharePermission1;
    this.tvSharePermission2 = tvSharePermission2;
    this.tvSharePermission3 = tvSharePermission3;
  }

  /**
   * Returns the ScrollView that bind received. When inflate was used, this is the layout's root,
   * not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // type without adding the view. The add is done by hand below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_family_invitation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before the lookup, so a break leaves behind the id that
    // failed. With several views missing, only the first in this order is reported; for example,
    // tv_cancel is reported before tv_join.
    missingId: {
      id = R.id.iv_device_header;
      // findChildViewById returns null when no view with this id is found under rootView. That
      // null breaks out of the block.
      RoundImageView ivDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceHeader == null) {
        break missingId;
      }

      id = R.id.iv_round_tag_1;
      ImageView ivRoundTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundTag1 == null) {
        break missingId;
      }

      id = R.id.iv_round_tag_2;
      ImageView ivRoundTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundTag2 == null) {
        break missingId;
      }

      id = R.id.iv_round_tag_3;
      ImageView ivRoundTag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundTag3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_invitation_permission_title;
      TextView tvInvitationPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_invitation_title;
      TextView tvInvitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationTitle == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_share_permission_1;
      AppCompatTextView tvSharePermission1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePermission1 == null) {
        break missingId;
      }

      id = R.id.tv_share_permission_2;
      AppCompatTextView tvSharePermission2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePermission2 == null) {
        break missingId;
      }

      id = R.id.tv_share_permission_3;
      AppCompatTextView tvSharePermission3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePermission3 == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed. A root that is not a
      // ScrollView throws ClassCastException even though every child was found.
      return new ActivityFamilyInvitationBinding((ScrollView) rootView, ivDeviceHeader, ivRoundTag1,
          ivRoundTag2, ivRoundTag3, tvCancel, tvDeviceName, tvInvitationPermissionTitle,
          tvInvitationTitle, tvJoin, tvSharePermission1, tvSharePermission2, tvSharePermission3);
    }
    // Resolves the numeric id to its resource name, so the exception message names the missing
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
