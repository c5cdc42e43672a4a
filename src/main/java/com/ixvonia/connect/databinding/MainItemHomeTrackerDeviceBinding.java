/*
 * Holds typed references to the views of the R.layout.main_item_home_tracker_device layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind. bind finds all seventeen child
 * views by id and passes them to the private constructor, so every public field is set once and is
 * non-null afterward. If a required id is absent from the inflated tree, bind stops at the first
 * one missing and throws a NullPointerException that names its resource. Callers place the whole
 * row through getRoot and reach single views through the final fields.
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
import com.ixvonia.ui.common.view.device_card.widget.CircleImageView;

public final class MainItemHomeTrackerDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivFamilyGroup;

  /**
   * CircleImageView comes from the project's UI module. If the layout holds a view of another type
   * under iv_head, bind fails with a ClassCastException when it assigns the lookup result, not
   * with the missing-view error.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBuyServer;

  @NonNull
  public final TextView tvCurrentScene;

  @NonNull
  public final TextView tvDayTip;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvRealBuyServer;

  @NonNull
  public final TextView tvServiceRemaining;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineFamilyGroup;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private MainItemHomeTrackerDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBattery, @NonNull ImageView ivFamilyGroup,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivLocation, @NonNull ImageView ivMode,
      @NonNull TextView tvBattery, @NonNull TextView tvBuyServer,
      @NonNull TextView tvCurrentScene, @NonNull TextView tvDayTip, @NonNull TextView tvDays,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvOnline,
      @NonNull TextView tvRealBuyServer, @NonNull TextView tvServiceRemaining,
      @NonNull View vLine, @NonNull View vLineFamilyGroup) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivFamilyGroup = ivFamilyGroup;
    this.ivHead = ivHead;
    this.ivLocation = ivLocation;
    this.ivMode = ivMode;
    this.tvBattery = tvBattery;
    this.tvBuyServer = tvBuyServer;
    this.tvCurrentScene = tvCurrentScene;
    this.tvDayTip = tvDayTip;
    this.tvDays = tvDays;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvRealBuyServer = tvRealBuyServer;
    this.tvServiceRemaining = tvServiceRemaining;
    this.vLine = vLine;
    this.vLineFamilyGroup = vLineFamilyGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeTrackerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root's
    // own layout_* attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeTrackerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens separately below, which keeps the returned root the item view itself; with
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.main_item_home_tracker_device, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeTrackerDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so id is left holding the
    // id that failed. For example, if the first four views are found but iv_mode is absent, the
    // block exits at the fifth lookup with id equal to R.id.iv_mode.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_family_group;
      ImageView ivFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyGroup == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_buy_server;
      TextView tvBuyServer = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyServer == null) {
        break missingId;
      }

      id = R.id.tv_current_scene;
      TextView tvCurrentScene = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScene == null) {
        break missingId;
      }

      id = R.id.tv_day_tip;
      TextView tvDayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTip == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_real_buy_server;
      TextView tvRealBuyServer = ViewBindings.findChildViewById(rootView, id);
      if (tvRealBuyServer == null) {
        break missingId;
      }

      id = R.id.tv_service_remaining;
      TextView tvServiceRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceRemaining == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_family_group;
      View vLineFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (vLineFamilyGroup == null) {
        break missingId;
      }

      // The root cast runs only after all children are found. A root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new MainItemHomeTrackerDeviceBinding((ConstraintLayout) rootView, ivBattery,
          ivFamilyGroup, ivHead, ivLocation, ivMode, tvBattery, tvBuyServer, tvCurrentScene,
          tvDayTip, tvDays, tvLocation, tvName, tvOnline, tvRealBuyServer, tvServiceRemaining,
          vLine, vLineFamilyGroup);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/iv_mode. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the failure as an exception, rather than returning null, is what keeps every field
    // of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
