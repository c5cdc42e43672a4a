/*
 * Builds a typed holder for a layout whose root is a LinearLayout, so callers reach its two
 * ConstraintLayout groups and six text views through final fields instead of repeated id lookups.
 * Both inflate overloads create the view tree and pass its root to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only when all eight are
 * found. If any child is absent, bind throws a NullPointerException that names the resource id it
 * could not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * The constructor is private and only bind calls it, so every instance holds non-null views taken
 * from one inflated tree, and its fields never change after construction.
 */
public final class UiPersonalActivitySceneDevicePacketDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ViewBinding contract requires; it is typed LinearLayout to match
   * the cast bind applies to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout ctlFlowMigrate;

  @NonNull
  public final TextView tvExpiryTime;

  @NonNull
  public final AppCompatTextView tvExpiryTimeTitle;

  @NonNull
  public final TextView tvFlowMigrateDesc;

  @NonNull
  public final TextView tvFlowMigrateTitle;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvRemainTimeTitle;

  private UiPersonalActivitySceneDevicePacketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout ctlFlowMigrate,
      @NonNull TextView tvExpiryTime, @NonNull AppCompatTextView tvExpiryTimeTitle,
      @NonNull TextView tvFlowMigrateDesc, @NonNull TextView tvFlowMigrateTitle,
      @NonNull TextView tvRemainTime, @NonNull TextView tvRemainTimeTitle) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ctlFlowMigrate = ctlFlowMigrate;
    this.tvExpiryTime = tvExpiryTime;
    this.tvExpiryTimeTitle = tvExpiryTimeTitle;
    this.tvFlowMigrateDesc = tvFlowMigrateDesc;
    this.tvFlowMigrateTitle = tvFlowMigrateTitle;
    this.tvRemainTime = tvRemainTime;
    this.tvRemainTimeTitle = tvRemainTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivitySceneDevicePacketDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no container to build LayoutParams
    // from; use the three-argument overload when the view will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivitySceneDevicePacketDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new root rather than the parent;
    // bind must receive that root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.ui_personal_activity_scene_device_packet_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivitySceneDevicePacketDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block, and falling past it is the only route to
    // the throw, so reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.cl_info;
      // findChildViewById searches the root's descendants, so the root view itself is never
      // matched by these ids.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.ctl_flow_migrate;
      ConstraintLayout ctlFlowMigrate = ViewBindings.findChildViewById(rootView, id);
      if (ctlFlowMigrate == null) {
        break missingId;
      }

      id = R.id.tv_expiry_time;
      TextView tvExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTime == null) {
        break missingId;
      }

      id = R.id.tv_expiry_time_title;
      AppCompatTextView tvExpiryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_flow_migrate_desc;
      TextView tvFlowMigrateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowMigrateDesc == null) {
        break missingId;
      }

      id = R.id.tv_flow_migrate_title;
      TextView tvFlowMigrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowMigrateTitle == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_remain_time_title;
      TextView tvRemainTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root of another type
      // fails here with ClassCastException rather than with the missing-id message.
      return new UiPersonalActivitySceneDevicePacketDetailsBinding((LinearLayout) rootView, clInfo,
          ctlFlowMigrate, tvExpiryTime, tvExpiryTimeTitle, tvFlowMigrateDesc, tvFlowMigrateTitle,
          tvRemainTime, tvRemainTimeTitle);
    }
    // Example: if tv_expiry_time is absent, the lookups for cl_info and ctl_flow_migrate succeed
    // and the third breaks with id = R.id.tv_expiry_time, so the message ends in a name of the
    // form package:id/tv_expiry_time. Views missing after it are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
