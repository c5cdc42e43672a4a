/*
 * Binds the ui_personal_fragment_blacklist_device layout, a LinearLayout root, to fields for a
 * ConstraintLayout, an ImageView, a nested LinearLayout, a RecyclerView and a TextView. inflate
 * creates the views and delegates to bind, which resolves the five children in a fixed order. It
 * builds the binding only when all five are present. The binding only holds references, so which
 * views are shown or filled is left to the code that uses it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentBlacklistDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNoBlacklistDevice;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final LinearLayout llBlacklist;

  @NonNull
  public final RecyclerView rvBlacklist;

  @NonNull
  public final TextView tvHint;

  private UiPersonalFragmentBlacklistDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNoBlacklistDevice, @NonNull ImageView ivNoDevice,
      @NonNull LinearLayout llBlacklist, @NonNull RecyclerView rvBlacklist,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.clNoBlacklistDevice = clNoBlacklistDevice;
    this.ivNoDevice = ivNoDevice;
    this.llBlacklist = llBlacklist;
    this.rvBlacklist = rvBlacklist;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentBlacklistDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentBlacklistDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false keeps the returned view the layout
    // root that bind expects, and since attaching is done by hand below, attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_fragment_blacklist_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentBlacklistDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null breaks out with id still set to that
    // view. For example, a missing rv_blacklist is reported even if tv_hint is also missing,
    // because tv_hint is never checked.
    missingId: {
      id = R.id.cl_no_blacklist_device;
      ConstraintLayout clNoBlacklistDevice = ViewBindings.findChildViewById(rootView, id);
      if (clNoBlacklistDevice == null) {
        break missingId;
      }

      id = R.id.iv_no_device;
      ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.ll_blacklist;
      LinearLayout llBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (llBlacklist == null) {
        break missingId;
      }

      id = R.id.rv_blacklist;
      RecyclerView rvBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rvBlacklist == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new UiPersonalFragmentBlacklistDeviceBinding((LinearLayout) rootView,
          clNoBlacklistDevice, ivNoDevice, llBlacklist, rvBlacklist, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
