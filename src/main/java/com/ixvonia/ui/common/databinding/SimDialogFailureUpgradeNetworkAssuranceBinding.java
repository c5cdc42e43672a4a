/*
 * Holds the views of the sim_dialog_failure_upgrade_network_assurance layout: a ConstraintLayout
 * root and ten children (six TextViews and four plain Views), each in a non-null public field.
 * Either inflate method ends in bind, which also accepts a root inflated elsewhere. bind finds
 * each child by id in a fixed order and returns a binding only if all ten exist; otherwise it
 * throws naming the first missing id.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class SimDialogFailureUpgradeNetworkAssuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClickDetails;

  @NonNull
  public final TextView tvCloudEnbaleTip;

  @NonNull
  public final TextView tvCloudError;

  @NonNull
  public final TextView tvContinueEnable;

  @NonNull
  public final TextView tvUpgradeNetworkAssurance;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vTop;

  private SimDialogFailureUpgradeNetworkAssuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvClickDetails,
      @NonNull TextView tvCloudEnbaleTip, @NonNull TextView tvCloudError,
      @NonNull TextView tvContinueEnable, @NonNull TextView tvUpgradeNetworkAssurance,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3, @NonNull View vTop) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudEnbaleTip = tvCloudEnbaleTip;
    this.tvCloudError = tvCloudError;
    this.tvContinueEnable = tvContinueEnable;
    this.tvUpgradeNetworkAssurance = tvUpgradeNetworkAssurance;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimDialogFailureUpgradeNetworkAssuranceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogFailureUpgradeNetworkAssuranceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that the inflater returns the inflated root for bind. The parent
    // only lends layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.sim_dialog_failure_upgrade_network_assurance, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogFailureUpgradeNetworkAssuranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving by break skips the return and goes to the throw, with id still holding the lookup
    // that failed; the later lookups never run.
    missingId: {
      // findChildViewById searches below the root only. When the root is not a ViewGroup it finds
      // nothing, so this first check fails and tv_cancel is reported.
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

      id = R.id.tv_cloud_enbale_tip;
      TextView tvCloudEnbaleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudEnbaleTip == null) {
        break missingId;
      }

      id = R.id.tv_cloud_error;
      TextView tvCloudError = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudError == null) {
        break missingId;
      }

      id = R.id.tv_continue_enable;
      TextView tvContinueEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueEnable == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_network_assurance;
      TextView tvUpgradeNetworkAssurance = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNetworkAssurance == null) {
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

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if it is not a ConstraintLayout, even
      // though all ten children were found.
      return new SimDialogFailureUpgradeNetworkAssuranceBinding((ConstraintLayout) rootView, tvCancel,
          tvClickDetails, tvCloudEnbaleTip, tvCloudError, tvContinueEnable,
          tvUpgradeNetworkAssurance, vLine1, vLine2, vLine3, vTop);
    }
    // For example, with tv_cloud_error missing, the first three lookups pass, id is
    // R.id.tv_cloud_error, and the message ends in id/tv_cloud_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
