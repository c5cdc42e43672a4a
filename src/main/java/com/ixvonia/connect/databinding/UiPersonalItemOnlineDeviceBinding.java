/*
 * Binds the ui_personal_item_online_device layout, holding its LinearLayout root and five
 * children: two ImageViews and three TextViews. Either inflate overload produces the root and
 * delegates to bind. bind checks the five ids in a fixed order and throws at the first one not
 * found; otherwise it builds the binding. Instances are immutable and refer to the one view tree
 * they were bound from.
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

/**
 * View binding for ui_personal_item_online_device. Every field is non-null once bind succeeds.
 */
public final class UiPersonalItemOnlineDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddBlacklist;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMacValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwn;

  /**
   * tvMacValue, tvName and tvOwn share a type, so the argument order from bind is the only thing
   * keeping each TextView in its own field.
   */
  private UiPersonalItemOnlineDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddBlacklist, @NonNull ImageView ivLogo, @NonNull TextView tvMacValue,
      @NonNull TextView tvName, @NonNull TextView tvOwn) {
    this.rootView = rootView;
    this.ivAddBlacklist = ivAddBlacklist;
    this.ivLogo = ivLogo;
    this.tvMacValue = tvMacValue;
    this.tvName = tvName;
    this.tvOwn = tvOwn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemOnlineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemOnlineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent. Any
    // attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_item_online_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemOnlineDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters only for the error: if both tv_name and tv_own are absent, the scan stops at
      // tv_name and only that id is reported.
      id = R.id.iv_add_blacklist;
      ImageView ivAddBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBlacklist == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_mac_value;
      TextView tvMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMacValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_own;
      TextView tvOwn = ViewBindings.findChildViewById(rootView, id);
      if (tvOwn == null) {
        break missingId;
      }

      // Fails with ClassCastException if bind is given a root that is not a LinearLayout, even
      // though all five children were found.
      return new UiPersonalItemOnlineDeviceBinding((LinearLayout) rootView, ivAddBlacklist, ivLogo,
          tvMacValue, tvName, tvOwn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
