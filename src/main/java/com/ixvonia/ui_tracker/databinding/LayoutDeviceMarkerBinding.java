/*
 * Binds the layout_device_marker layout to three children of its ConstraintLayout root: a
 * RoundImageView, an AppCompatImageView and an ImageView. inflate passes the inflated root to
 * bind. bind looks the children up in that order and either wraps them or throws, naming the first
 * missing id.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class LayoutDeviceMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  /**
   * Typed as AppCompatImageView, so the view with id iv_head_bg must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException rather than reporting a missing
   * view.
   */
  @NonNull
  public final AppCompatImageView ivHeadBg;

  @NonNull
  public final ImageView ivOffline;

  private LayoutDeviceMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivHead, @NonNull AppCompatImageView ivHeadBg,
      @NonNull ImageView ivOffline) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.ivOffline = ivOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches this with a null parent. The inflater then has no parent
    // from which to build layout params for the root.
    View root = inflater.inflate(R.layout.layout_device_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceMarkerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run as iv_head, iv_head_bg, iv_offline. If iv_head_bg is absent, id stays
    // R.id.iv_head_bg at the break, iv_offline is never searched, and the message names
    // iv_head_bg.
    missingId: {
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      AppCompatImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires that bind be given a
      // ConstraintLayout root.
      return new LayoutDeviceMarkerBinding((ConstraintLayout) rootView, ivHead, ivHeadBg, ivOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
