/*
 * Binds the sim_dialog_cloud_sim_activate_step_one layout: a ConstraintLayout root with an
 * ImageButton, five TextViews and three plain Views. Callers either go through inflate, which
 * inflates the layout and passes its root to bind, or call bind directly on a root they already
 * have. bind looks up all nine ids and constructs the binding only when every one resolves;
 * otherwise it throws a NullPointerException that names the missing id.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class SimDialogCloudSimActivateStepOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClickDetails;

  @NonNull
  public final TextView tvCloudNextTip;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vTop;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private SimDialogCloudSimActivateStepOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBack, @NonNull TextView tvCancel, @NonNull TextView tvClickDetails,
      @NonNull TextView tvCloudNextTip, @NonNull TextView tvNext, @NonNull TextView tvTitle,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCancel = tvCancel;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudNextTip = tvCloudNextTip;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, so it is the view to attach or show when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static SimDialogCloudSimActivateStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to decide where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogCloudSimActivateStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, keeping the inflated root as the
    // return value; parent still lends its layout params.
    View root = inflater.inflate(R.layout.sim_dialog_cloud_sim_activate_step_one, parent, false);
    if (attachToParent) {
      // Calling addView on parent here means attachToParent true must come with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogCloudSimActivateStepOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // ivBack is looked up first and vTop last, and the id current when a lookup fails is the one
    // reported. A layout lacking only tv_title fails with tv_title in the message.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_click_details;
      TextView tvClickDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvClickDetails == null) {
        break missingId;
      }

      id = R.id.tv_cloud_next_tip;
      TextView tvCloudNextTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNextTip == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // All nine views were found; the cast assumes the bound root is a ConstraintLayout.
      return new SimDialogCloudSimActivateStepOneBinding((ConstraintLayout) rootView, ivBack,
          tvCancel, tvClickDetails, tvCloudNextTip, tvNext, tvTitle, vLine1, vLine2, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
