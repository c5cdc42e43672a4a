/*
 * Ties the sim_dialog_cloud_sim_activate_step_two layout to ten typed fields under a
 * ConstraintLayout root. The fields are an ImageButton, six TextViews (including tvCloudNextTip
 * and tvCloudNextTip2) and three plain Views. inflate builds the view tree and bind resolves the
 * ids one after another. bind either constructs the binding with all ten views or throws, naming
 * the first one absent. Changing a view id or the root type in the layout changes what bind can
 * find or cast.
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

public final class SimDialogCloudSimActivateStepTwoBinding implements ViewBinding {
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
  public final TextView tvCloudNextTip2;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vTop;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private SimDialogCloudSimActivateStepTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBack, @NonNull TextView tvCancel, @NonNull TextView tvClickDetails,
      @NonNull TextView tvCloudNextTip, @NonNull TextView tvCloudNextTip2,
      @NonNull TextView tvEnable, @NonNull TextView tvTitle, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCancel = tvCancel;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudNextTip = tvCloudNextTip;
    this.tvCloudNextTip2 = tvCloudNextTip2;
    this.tvEnable = tvEnable;
    this.tvTitle = tvTitle;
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
  public static SimDialogCloudSimActivateStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), giving a root with no parent and no layout params
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogCloudSimActivateStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.sim_dialog_cloud_sim_activate_step_two, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since attachToParent true leads straight to this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogCloudSimActivateStepTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order is iv_back, tv_cancel, tv_click_details, tv_cloud_next_tip, tv_cloud_next_tip2,
    // tv_enable, tv_title, v_line1, v_line2, v_top. With tv_cloud_next_tip2 missing, tv_enable and
    // the later ids are never checked and the message names tv_cloud_next_tip2.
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

      id = R.id.tv_cloud_next_tip2;
      TextView tvCloudNextTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNextTip2 == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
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

      // Each of the ten views is non-null by this point; a root of any type but ConstraintLayout
      // fails the cast.
      return new SimDialogCloudSimActivateStepTwoBinding((ConstraintLayout) rootView, ivBack,
          tvCancel, tvClickDetails, tvCloudNextTip, tvCloudNextTip2, tvEnable, tvTitle, vLine1,
          vLine2, vTop);
    }
    // getResourceName turns the numeric id into a full resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
