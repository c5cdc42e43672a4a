/*
 * Holds typed references to the views of the ui_sim_dialog_enable_success layout, whose
 * ConstraintLayout root contains three TextViews and one View. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each child by ID and builds the binding only
 * when all four are found; if any view is missing, it throws a NullPointerException that names
 * that ID.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiSimDialogEnableSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvClickDetails;

  public final TextView tvCloudEnbaleTip;

  public final TextView tvDialogOk;

  public final View vTop;

  private UiSimDialogEnableSuccessBinding(ConstraintLayout rootView, TextView tvClickDetails,
      TextView tvCloudEnbaleTip, TextView tvDialogOk, View vTop) {
    this.rootView = rootView;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudEnbaleTip = tvCloudEnbaleTip;
    this.tvDialogOk = tvDialogOk;
    this.vTop = vTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSimDialogEnableSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so bind always receives the layout root itself. When
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static UiSimDialogEnableSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_sim_dialog_enable_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSimDialogEnableSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id holding the first view that was not found, and that ID is resolved to its resource name
    // for the error message.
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

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new UiSimDialogEnableSuccessBinding((ConstraintLayout) rootView, tvClickDetails,
          tvCloudEnbaleTip, tvDialogOk, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
