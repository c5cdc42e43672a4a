/*
 * Binds the dialog_close_pawtalk layout, which holds five text views: a title, a tip, a bottom
 * label and the continue and exit labels. inflate creates the view tree and calls bind. bind
 * resolves the children in a fixed order and builds the holder with the root ConstraintLayout. It
 * throws as soon as one child is missing and names that child's id, so no partly filled holder is
 * ever returned.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class DialogClosePawtalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCenterBottom;

  @NonNull
  public final TextView tvClosePawtalkTip;

  @NonNull
  public final TextView tvClosePawtalkTitle;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvExit;

  /**
   * Private; bind is the only caller, and it passes non-null views for every argument.
   */
  private DialogClosePawtalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCenterBottom, @NonNull TextView tvClosePawtalkTip,
      @NonNull TextView tvClosePawtalkTitle, @NonNull TextView tvContinue,
      @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvCenterBottom = tvCenterBottom;
    this.tvClosePawtalkTip = tvClosePawtalkTip;
    this.tvClosePawtalkTitle = tvClosePawtalkTitle;
    this.tvContinue = tvContinue;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClosePawtalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClosePawtalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater does not attach the view; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.dialog_close_pawtalk, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClosePawtalkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when several of the five are missing, tv_center_bottom is the one the
      // exception names.
      id = R.id.tv_center_bottom;
      TextView tvCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterBottom == null) {
        break missingId;
      }

      id = R.id.tv_close_pawtalk_tip;
      TextView tvClosePawtalkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePawtalkTip == null) {
        break missingId;
      }

      id = R.id.tv_close_pawtalk_title;
      TextView tvClosePawtalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePawtalkTitle == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // All five labels were found; the root must still be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogClosePawtalkBinding((ConstraintLayout) rootView, tvCenterBottom,
          tvClosePawtalkTip, tvClosePawtalkTitle, tvContinue, tvExit);
    }
    // id still holds the value set just before the lookup that failed, so the message names that
    // exact child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
