/*
 * Wraps one comm_item_permission row, whose LinearLayout root holds an image and two text views,
 * labelled here as instructions and permission. Either inflate overload builds the row and passes
 * it to bind, and bind can also wrap a row inflated elsewhere. bind looks up the three children by
 * id and returns a binding only when all are present, otherwise throwing with the name of the
 * first missing one.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommonItemPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvPermission;

  /**
   * Private, so the non-null fields are set only after bind has checked them.
   */
  private CommonItemPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvInstructions, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvInstructions = tvInstructions;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so it has no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; the addView below attaches the root at most once.
    View root = inflater.inflate(R.layout.common_item_permission, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemPermissionBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Order is image, then instructions, then permission; a row missing only tv_permission gets
      // through the first two lookups and reports tv_permission.
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CommonItemPermissionBinding((LinearLayout) rootView, ivImg, tvInstructions,
          tvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
