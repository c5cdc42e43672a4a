/*
 * Gives typed access to the views of the ui_personal_item_blacklist_device layout: a
 * ConstraintLayout root with two ImageViews and two TextViews. Both inflate overloads inflate that
 * layout and then pass its root to bind. bind checks the four required ids in a fixed order and
 * returns a binding only when all of them are found.
 */
package com.ixvonia.connect.databinding;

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

import com.ixvonia.connect.R;

public final class UiPersonalItemBlacklistDeviceBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; this is the object a caller adds to, or finds in, the view
   * hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBlacklistMacValue;

  @NonNull
  public final TextView tvName;

  private UiPersonalItemBlacklistDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLogo,
      @NonNull TextView tvBlacklistMacValue, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.tvBlacklistMacValue = tvBlacklistMacValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemBlacklistDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemBlacklistDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps the inflated root as the return
    // value; if attachToParent is true and parent is null, the addView call below fails.
    View root = inflater.inflate(R.layout.ui_personal_item_blacklist_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemBlacklistDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_delete, iv_logo, tv_blacklist_mac_value, tv_name; the first null breaks out
    // with id still set to that view's id, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_mac_value;
      // The variable's type fixes the generic result type, so a view with this id that is not a
      // TextView raises ClassCastException here rather than returning null.
      TextView tvBlacklistMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistMacValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the passed root is a ConstraintLayout.
      return new UiPersonalItemBlacklistDeviceBinding((ConstraintLayout) rootView, ivDelete, ivLogo,
          tvBlacklistMacValue, tvName);
    }
    // Reached only through a break; the id that failed is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
