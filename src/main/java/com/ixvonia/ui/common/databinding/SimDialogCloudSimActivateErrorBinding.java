/*
 * Wraps the sim_dialog_cloud_sim_activate_error layout, whose ConstraintLayout root holds five
 * TextViews and three plain Views, in one object with a final field per view. inflate creates the
 * tree and defers to bind. bind fetches the views one id at a time and calls the private
 * constructor only once all eight are present, throwing otherwise. As a result, every public field
 * is non-null on any instance a caller gets.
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

public final class SimDialogCloudSimActivateErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClickDetails;

  @NonNull
  public final TextView tvCloudError;

  @NonNull
  public final TextView tvCloudNextTip;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vTop;

  private SimDialogCloudSimActivateErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvClickDetails,
      @NonNull TextView tvCloudError, @NonNull TextView tvCloudNextTip,
      @NonNull TextView tvNext, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vTop) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudError = tvCloudError;
    this.tvCloudNextTip = tvCloudNextTip;
    this.tvNext = tvNext;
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
  public static SimDialogCloudSimActivateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogCloudSimActivateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root, which bind needs. parent, when given,
    // only shapes the root's layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.sim_dialog_cloud_sim_activate_error, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, so a parent must be supplied in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogCloudSimActivateErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Eight lookups run from tv_cancel to v_top and the first null ends the block, so a layout
    // missing both tv_next and v_top reports tv_next.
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

      id = R.id.tv_cloud_error;
      TextView tvCloudError = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudError == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SimDialogCloudSimActivateErrorBinding((ConstraintLayout) rootView, tvCancel,
          tvClickDetails, tvCloudError, tvCloudNextTip, tvNext, vLine1, vLine2, vTop);
    }
    // Resolves the numeric id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
