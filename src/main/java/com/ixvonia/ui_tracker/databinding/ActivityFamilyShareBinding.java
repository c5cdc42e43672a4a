/*
 * Gives typed, non-null access to the views of the activity_family_share layout, whose root is a
 * LinearLayout. inflate inflates the layout, can add it to a parent, and passes the root to bind.
 * bind performs ten id lookups in a fixed order, casts the root for llRoot partway through, and
 * either builds the binding or throws with the first missing id. Each instance holds its views in
 * final fields that are set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ActivityFamilyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivRoundTag1;

  @NonNull
  public final ImageView ivRoundTag2;

  @NonNull
  public final ImageView ivRoundTag3;

  @NonNull
  public final ImageView ivShareQrCode;

  /**
   * The same object as rootView, exposed as a public field; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvShareContent;

  @NonNull
  public final AppCompatTextView tvSharePermission1;

  @NonNull
  public final AppCompatTextView tvSharePermission2;

  @NonNull
  public final AppCompatTextView tvSharePermission3;

  @NonNull
  public final TextView tvSharePermissionTitle;

  /**
   * Only bind calls this, and only after confirming that every view argument is non-null.
   */
  private ActivityFamilyShareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivRoundTag1,
      @NonNull ImageView ivRoundTag2, @NonNull ImageView ivRoundTag3,
      @NonNull ImageView ivShareQrCode, @NonNull LinearLayout llRoot,
      @NonNull TextView tvShareContent, @NonNull AppCompatTextView tvSharePermission1,
      @NonNull AppCompatTextView tvSharePermission2, @NonNull AppCompatTextView tvSharePermission3,
      @NonNull TextView tvSharePermissionTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivRoundTag1 = ivRoundTag1;
    this.ivRoundTag2 = ivRoundTag2;
    this.ivRoundTag3 = ivRoundTag3;
    this.ivShareQrCode = ivShareQrCode;
    this.llRoot = llRoot;
    this.tvShareContent = tvShareContent;
    this.tvSharePermission1 = tvSharePermission1;
    this.tvSharePermission2 = tvSharePermission2;
    this.tvSharePermission3 = tvSharePermission3;
    this.tvSharePermissionTitle = tvSharePermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes the layout params. Attaching is done
    // separately below, which keeps the value given to bind equal to the inflated root.
    View root = inflater.inflate(R.layout.activity_family_share, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so when a break leaves the block, id still names the view
    // that was not found. Reporting follows this order; for example, cl_content is reported before
    // iv_share_qr_code.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.iv_share_qr_code;
      ImageView ivShareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. It runs after the first five
      // lookups, so a missing view among those is reported first.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_share_content;
      TextView tvShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContent == null) {
        break missingId;
      }

      id = R.id.tv_share_permission_1;
      // The found view must be an AppCompatTextView or a subclass; another class throws
      // ClassCastException on this assignment.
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

      id = R.id.tv_share_permission_title;
      TextView tvSharePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePermissionTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new ActivityFamilyShareBinding((LinearLayout) rootView, clContent, ivRoundTag1,
          ivRoundTag2, ivRoundTag3, ivShareQrCode, llRoot, tvShareContent, tvSharePermission1,
          tvSharePermission2, tvSharePermission3, tvSharePermissionTitle);
    }
    // Turns the numeric id into its resource name for the message. The NullPointerException means
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
