/*
 * Wraps the dialog_tracker_report_frequency layout in a holder with typed references to its nine
 * named children: two buttons, a radio group, three radio buttons and three text views. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated view
 * to bind. Both inflate paths end in bind, so bind is where every child lookup and the
 * missing-view check happen. Once built, the holder keeps the same references, so a screen can
 * read or wire these views through its fields for as long as the view tree lives.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete layout.
 */
public final class DialogTrackerReportFrequencyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RadioGroup clContent;

  @NonNull
  public final RadioButton radioFrequency15;

  @NonNull
  public final RadioButton radioFrequency30;

  @NonNull
  public final RadioButton radioFrequency45;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipImg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so within this class instances come only from bind, which has already checked every
   * argument for null.
   */
  private DialogTrackerReportFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull RadioGroup clContent,
      @NonNull RadioButton radioFrequency15, @NonNull RadioButton radioFrequency30,
      @NonNull RadioButton radioFrequency45, @NonNull TextView tvTip, @NonNull TextView tvTipImg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.radioFrequency15 = radioFrequency15;
    this.radioFrequency30 = radioFrequency30;
    this.radioFrequency45 = radioFrequency45;
    this.tvTip = tvTip;
    this.tvTipImg = tvTipImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerReportFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes have no container
    // to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerReportFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build LayoutParams from it
    // while returning the layout root itself; with true it would return the parent instead, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_tracker_report_frequency, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerReportFrequencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error path below, while id still holds the id of the lookup that just failed.
    missingId: {
      // Lookups run in field order, so if several views are missing, the first one in this
      // sequence is the one reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content;
      RadioGroup clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.radio_frequency_15;
      RadioButton radioFrequency15 = ViewBindings.findChildViewById(rootView, id);
      if (radioFrequency15 == null) {
        break missingId;
      }

      id = R.id.radio_frequency_30;
      RadioButton radioFrequency30 = ViewBindings.findChildViewById(rootView, id);
      if (radioFrequency30 == null) {
        break missingId;
      }

      id = R.id.radio_frequency_45;
      RadioButton radioFrequency45 = ViewBindings.findChildViewById(rootView, id);
      if (radioFrequency45 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_img;
      TextView tvTipImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new DialogTrackerReportFrequencyBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, clContent, radioFrequency15, radioFrequency30, radioFrequency45, tvTip,
          tvTipImg, tvTitle);
    }
    // Reached only through a break, with id naming the first missing child; getResourceName turns
    // the number into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a holder with a null field, keeps the @NonNull promise on
    // every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
