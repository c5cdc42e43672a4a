/*
 * Wraps the add-device dialog layout, whose root is a LinearLayout, in an object with one final
 * field per required view. inflate builds the tree from R.layout.dialog_tracker_add_device and
 * delegates to bind. bind resolves the five children in a fixed order before calling the private
 * constructor, so a built instance never holds a null view.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class DialogTrackerAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBindByModel;

  @NonNull
  public final LinearLayout llBindByScan;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogTrackerAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBindByModel, @NonNull LinearLayout llBindByScan,
      @NonNull TextView tvCancel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBindByModel = llBindByModel;
    this.llBindByScan = llBindByScan;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tracker_add_device, parent, false);
    // The inflater was told not to attach, so this addView is the only attachment step; a null
    // parent at this point throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, carrying
    // the id of the view it was seeking.
    missingId: {
      id = R.id.ll_bind_by_model;
      LinearLayout llBindByModel = ViewBindings.findChildViewById(rootView, id);
      if (llBindByModel == null) {
        break missingId;
      }

      id = R.id.ll_bind_by_scan;
      LinearLayout llBindByScan = ViewBindings.findChildViewById(rootView, id);
      if (llBindByScan == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogTrackerAddDeviceBinding((LinearLayout) rootView, llBindByModel, llBindByScan,
          tvCancel, tvSubtitle, tvTitle);
    }
    // If ll_bind_by_scan is absent, id still holds R.id.ll_bind_by_scan, and its full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
