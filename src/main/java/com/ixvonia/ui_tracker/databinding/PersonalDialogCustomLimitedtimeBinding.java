/*
 * Wraps the personal_dialog_custom_limitedtime layout, rooted at a ConstraintLayout, in an object
 * with one final field per required child view. The inflate overloads create the tree and then
 * delegate to bind. bind can also be called directly on a root that already exists. Child lookups
 * happen once, inside bind, so a binding holds a fixed set of views and never re-queries them. If
 * any required child is absent, no instance is created and a NullPointerException names the
 * missing resource.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class PersonalDialogCustomLimitedtimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoBuy;

  @NonNull
  public final ConstraintLayout clRemainingTime;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvServiceValidityPeriod;

  @NonNull
  public final TextView tvUnit;

  private PersonalDialogCustomLimitedtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoBuy, @NonNull ConstraintLayout clRemainingTime,
      @NonNull ImageView ivClose, @NonNull TextView tvDays,
      @NonNull TextView tvServiceValidityPeriod, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnGoBuy = btnGoBuy;
    this.clRemainingTime = clRemainingTime;
    this.ivClose = ivClose;
    this.tvDays = tvDays;
    this.tvServiceValidityPeriod = tvServiceValidityPeriod;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDialogCustomLimitedtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating without a parent, so any layout attributes on the XML root
    // are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDialogCustomLimitedtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that root is always the layout's own root view, which
    // bind expects.
    View root = inflater.inflate(R.layout.personal_dialog_custom_limitedtime, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDialogCustomLimitedtimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup that is running, so a break from this block leaves the
    // failing ID in place for the message below. Because checks stop at the first null, only one
    // missing view is reported per call.
    missingId: {
      id = R.id.btn_go_buy;
      Button btnGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBuy == null) {
        break missingId;
      }

      id = R.id.cl_remaining_time;
      ConstraintLayout clRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (clRemainingTime == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_service_validity_period;
      TextView tvServiceValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceValidityPeriod == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // This cast runs only after every child was found. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than NullPointerException.
      return new PersonalDialogCustomLimitedtimeBinding((ConstraintLayout) rootView, btnGoBuy,
          clRemainingTime, ivClose, tvDays, tvServiceValidityPeriod, tvUnit);
    }
    // The readable resource name is what makes the exception message point at a specific view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
