/*
 * Binds a view tree inflated from R.layout.ui_personal_activity_ota_sim_two_in_one to an object
 * holding its ConstraintLayout root and six child views. These are a nested ConstraintLayout, an
 * ImageView, an ActivityIndicatorView and three TextViews. inflate creates the tree and passes its
 * root to bind. bind looks up each child by ID in a fixed order and either builds the binding or
 * throws an exception naming the first missing ID.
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
import com.ixvonia.ui.personal.card.otheresim.widget.ActivityIndicatorView;

public final class UiPersonalActivityOtaSimTwoInOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnable;

  @NonNull
  public final ImageView ivEsimEnable;

  /**
   * Held as ActivityIndicatorView, so the view with ID progress_bar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ActivityIndicatorView progressBar;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvEnableEsimTip;

  @NonNull
  public final TextView tvEsimEnable;

  /**
   * Private, so instances come only from bind, after all six lookups have returned non-null views.
   */
  private UiPersonalActivityOtaSimTwoInOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnable, @NonNull ImageView ivEsimEnable,
      @NonNull ActivityIndicatorView progressBar, @NonNull TextView tvEnable,
      @NonNull TextView tvEnableEsimTip, @NonNull TextView tvEsimEnable) {
    this.rootView = rootView;
    this.clEnable = clEnable;
    this.ivEsimEnable = ivEsimEnable;
    this.progressBar = progressBar;
    this.tvEnable = tvEnable;
    this.tvEnableEsimTip = tvEnableEsimTip;
    this.tvEsimEnable = tvEsimEnable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOtaSimTwoInOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOtaSimTwoInOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only takes layout params from parent. The root is attached by
    // addView only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_ota_sim_two_in_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOtaSimTwoInOneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    missingId: {
      // cl_enable is looked up first; if it and tv_esim_enable were both missing, only cl_enable
      // would be named.
      id = R.id.cl_enable;
      ConstraintLayout clEnable = ViewBindings.findChildViewById(rootView, id);
      if (clEnable == null) {
        break missingId;
      }

      id = R.id.iv_esim_enable;
      ImageView ivEsimEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEsimEnable == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ActivityIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_enable_esim_tip;
      TextView tvEnableEsimTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableEsimTip == null) {
        break missingId;
      }

      id = R.id.tv_esim_enable;
      TextView tvEsimEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimEnable == null) {
        break missingId;
      }

      // The root cast runs after all lookups pass, so a top-level view that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UiPersonalActivityOtaSimTwoInOneBinding((ConstraintLayout) rootView, clEnable,
          ivEsimEnable, progressBar, tvEnable, tvEnableEsimTip, tvEsimEnable);
    }
    // Reached only after a break, so id is the missing view's ID; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
