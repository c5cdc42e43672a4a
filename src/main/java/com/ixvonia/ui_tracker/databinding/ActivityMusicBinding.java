/*
 * Gives typed, non-null access to the views of the activity_music layout, whose root is a
 * CoordinatorLayout. inflate inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind makes eleven id lookups in a fixed order and builds the binding, or throws
 * with the first missing id. One of those views is an included layout: bind wraps it in its own
 * UiCommonHttpErrorLayoutBinding instead of storing the bare view.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui.common.databinding.UiCommonHttpErrorLayoutBinding;
import com.ixvonia.ui_tracker.R;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clMusicStatusBar;

  @NonNull
  public final FrameLayout flMusicContainer;

  /**
   * Holds a binding for the included layout found under ic_no_network_error, not the view itself;
   * that layout's children are reached through this object.
   */
  @NonNull
  public final UiCommonHttpErrorLayoutBinding icNoNetworkError;

  @NonNull
  public final ImageView ivMusicBack;

  @NonNull
  public final RoundImageView ivMusicPlayHead;

  @NonNull
  public final ImageView ivPlayMusic;

  @NonNull
  public final ImageView ivVolumeUpFill;

  @NonNull
  public final LinearLayout llMusicBack;

  /**
   * Typed as ConstraintLayout, so the view with this id must be one, or bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPlayMusicBottom;

  @NonNull
  public final TextView tvMusicBack;

  @NonNull
  public final TextView tvMusicName;

  /**
   * Private; bind is the only caller, and it passes only views and bindings it has already
   * obtained.
   */
  private ActivityMusicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clMusicStatusBar, @NonNull FrameLayout flMusicContainer,
      @NonNull UiCommonHttpErrorLayoutBinding icNoNetworkError, @NonNull ImageView ivMusicBack,
      @NonNull RoundImageView ivMusicPlayHead, @NonNull ImageView ivPlayMusic,
      @NonNull ImageView ivVolumeUpFill, @NonNull LinearLayout llMusicBack,
      @NonNull ConstraintLayout llPlayMusicBottom, @NonNull TextView tvMusicBack,
      @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.clMusicStatusBar = clMusicStatusBar;
    this.flMusicContainer = flMusicContainer;
    this.icNoNetworkError = icNoNetworkError;
    this.ivMusicBack = ivMusicBack;
    this.ivMusicPlayHead = ivMusicPlayHead;
    this.ivPlayMusic = ivPlayMusic;
    this.ivVolumeUpFill = ivVolumeUpFill;
    this.llMusicBack = llMusicBack;
    this.llPlayMusicBottom = llPlayMusicBottom;
    this.tvMusicBack = tvMusicBack;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The view is added below
    // instead, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each lookup, id is set to that view's id, so a break exits with the failing id. Only
    // the first missing view in this order is reported; for example, fl_music_container is
    // reported before iv_play_music.
    missingId: {
      id = R.id.cl_music_status_bar;
      ConstraintLayout clMusicStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (clMusicStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_music_container;
      FrameLayout flMusicContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMusicContainer == null) {
        break missingId;
      }

      id = R.id.ic_no_network_error;
      // Looked up as a plain View because this id belongs to the included layout's root; its type
      // is given by the nested binding below.
      View icNoNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (icNoNetworkError == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view. If it
      // throws, that exception leaves bind before the later lookups run.
      UiCommonHttpErrorLayoutBinding binding_icNoNetworkError = UiCommonHttpErrorLayoutBinding.bind(icNoNetworkError);

      id = R.id.iv_music_back;
      ImageView ivMusicBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicBack == null) {
        break missingId;
      }

      id = R.id.iv_music_play_head;
      RoundImageView ivMusicPlayHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayHead == null) {
        break missingId;
      }

      id = R.id.iv_play_music;
      ImageView ivPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusic == null) {
        break missingId;
      }

      id = R.id.iv_volume_up_fill;
      ImageView ivVolumeUpFill = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUpFill == null) {
        break missingId;
      }

      id = R.id.ll_music_back;
      LinearLayout llMusicBack = ViewBindings.findChildViewById(rootView, id);
      if (llMusicBack == null) {
        break missingId;
      }

      id = R.id.ll_play_music_bottom;
      ConstraintLayout llPlayMusicBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPlayMusicBottom == null) {
        break missingId;
      }

      id = R.id.tv_music_back;
      TextView tvMusicBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicBack == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The root is cast here, after all eleven lookups. A root that is not a CoordinatorLayout
      // throws ClassCastException at this point.
      return new ActivityMusicBinding((CoordinatorLayout) rootView, clMusicStatusBar,
          flMusicContainer, binding_icNoNetworkError, ivMusicBack, ivMusicPlayHead, ivPlayMusic,
          ivVolumeUpFill, llMusicBack, llPlayMusicBottom, tvMusicBack, tvMusicName);
    }
    // Resolves the id left by the break into its resource name, so the message names the missing
    // view; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
