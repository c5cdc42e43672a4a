/*
 * Collects the five required views of the sim_dialog_cloud_success layout, three TextViews and two
 * plain Views, under its ConstraintLayout root. inflate builds the layout and calls bind. bind
 * finds each id and returns a complete binding or throws a NullPointerException naming the first
 * view it could not find.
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

public final class SimDialogCloudSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClickDetails;

  @NonNull
  public final TextView tvCloudEnbaleTip;

  @NonNull
  public final TextView tvDialogOk;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vTop;

  private SimDialogCloudSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClickDetails, @NonNull TextView tvCloudEnbaleTip,
      @NonNull TextView tvDialogOk, @NonNull View vLine1, @NonNull View vTop) {
    this.rootView = rootView;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudEnbaleTip = tvCloudEnbaleTip;
    this.tvDialogOk = tvDialogOk;
    this.vLine1 = vLine1;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimDialogCloudSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogCloudSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root. Attaching, when asked, is done by the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sim_dialog_cloud_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogCloudSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Five lookups run from tv_click_details to v_top; if v_line1 is absent the error names
    // v_line1 and v_top is never checked.
    missingId: {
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

      id = R.id.tv_dialog_ok;
      TextView tvDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOk == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast needs a ConstraintLayout root.
      return new SimDialogCloudSuccessBinding((ConstraintLayout) rootView, tvClickDetails,
          tvCloudEnbaleTip, tvDialogOk, vLine1, vTop);
    }
    // The NullPointerException carries the resource name rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
