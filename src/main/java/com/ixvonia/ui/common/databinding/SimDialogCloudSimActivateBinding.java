/*
 * Holds the seven required views of the sim_dialog_cloud_sim_activate layout: four TextViews and
 * three plain Views under a ConstraintLayout root. Either inflate overload inflates the layout and
 * calls bind, which resolves each id in turn. The holder is built only once all seven are found;
 * otherwise bind throws a NullPointerException naming the first id it could not find.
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

public final class SimDialogCloudSimActivateBinding implements ViewBinding {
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

  /**
   * vLine1, vLine2 and vTop are typed only as View, so callers get nothing beyond View methods on
   * them without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vTop;

  private SimDialogCloudSimActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvClickDetails,
      @NonNull TextView tvCloudEnbaleTip, @NonNull TextView tvEnableCloudSim,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vTop) {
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
  public static SimDialogCloudSimActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root returned has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogCloudSimActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned View is the layout root rather than parent.
    // When attachToParent is true it is appended with addView, which assumes parent is not null.
    View root = inflater.inflate(R.layout.sim_dialog_cloud_sim_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogCloudSimActivateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow the field order, tv_cancel first and v_top last. If tv_cancel is found but
    // tv_click_details is not, the exception names tv_click_details and none of the later ids are
    // checked.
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

      // Reached only when all seven lookups returned non-null; the cast assumes a ConstraintLayout
      // root.
      return new SimDialogCloudSimActivateBinding((ConstraintLayout) rootView, tvCancel,
          tvClickDetails, tvCloudEnbaleTip, tvEnableCloudSim, vLine1, vLine2, vTop);
    }
    // getResourceName gives the full name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
