/*
 * Holds the views of the sim_dialog_confirm_upgrade layout: its ConstraintLayout root plus seven
 * children, each kept in a non-null field. Both inflate methods end in bind, and bind can also be
 * given a root that was inflated elsewhere. bind searches for each child by id in a fixed order
 * and either returns a fully filled binding or throws naming the first id it could not find.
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

public final class SimDialogConfirmUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClickDetails;

  @NonNull
  public final TextView tvCloudEnbaleTip;

  @NonNull
  public final TextView tvEnableCloudSim;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vTop;

  private SimDialogConfirmUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvClickDetails,
      @NonNull TextView tvCloudEnbaleTip, @NonNull TextView tvEnableCloudSim, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vTop) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudEnbaleTip = tvCloudEnbaleTip;
    this.tvEnableCloudSim = tvEnableCloudSim;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimDialogConfirmUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogConfirmUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and parent is passed only so the inflater can build the root's
    // layout params from it. Attaching is done below so that bind receives the inflated root
    // rather than the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.sim_dialog_confirm_upgrade, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogConfirmUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out skips the return and falls to the throw with id still set to the failed lookup.
    // For example, if tv_cancel is found but tv_click_details is not, the error names
    // tv_click_details and the five later ids are never searched.
    missingId: {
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

      id = R.id.tv_enable_cloud_sim;
      TextView tvEnableCloudSim = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableCloudSim == null) {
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SimDialogConfirmUpgradeBinding((ConstraintLayout) rootView, tvCancel,
          tvClickDetails, tvCloudEnbaleTip, tvEnableCloudSim, vLine1, vLine2, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
