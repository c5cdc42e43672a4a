/*
 * Binds the dialog_adjust_volume layout: an icon, a SeekBar, a numeric label, a title and the
 * cancel and confirm labels. inflate creates the tree and hands it to bind. bind checks the six
 * children in a fixed order and stops at the first one that is missing, then throws with that
 * child's resource name. On success it wraps them with the root ConstraintLayout in an immutable
 * holder.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class DialogAdjustVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdjustVolume;

  /**
   * The field holds only the SeekBar widget; its range and progress come from the layout or from
   * whoever uses the binding.
   */
  @NonNull
  public final SeekBar sbAdjustVolume;

  @NonNull
  public final TextView tvAdjustVolumeNumber;

  @NonNull
  public final TextView tvAdjustVolumeTitle;

  @NonNull
  public final TextView tvCancelAdjust;

  @NonNull
  public final TextView tvConfirmAdjust;

  private DialogAdjustVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdjustVolume, @NonNull SeekBar sbAdjustVolume,
      @NonNull TextView tvAdjustVolumeNumber, @NonNull TextView tvAdjustVolumeTitle,
      @NonNull TextView tvCancelAdjust, @NonNull TextView tvConfirmAdjust) {
    this.rootView = rootView;
    this.ivAdjustVolume = ivAdjustVolume;
    this.sbAdjustVolume = sbAdjustVolume;
    this.tvAdjustVolumeNumber = tvAdjustVolumeNumber;
    this.tvAdjustVolumeTitle = tvAdjustVolumeTitle;
    this.tvCancelAdjust = tvCancelAdjust;
    this.tvConfirmAdjust = tvConfirmAdjust;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when parent is null, attachToParent must be false, or
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_adjust_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjustVolumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. If sb_adjust_volume and
      // tv_confirm_adjust are both missing, the message names sb_adjust_volume, the earlier of the
      // two.
      id = R.id.iv_adjust_volume;
      ImageView ivAdjustVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustVolume == null) {
        break missingId;
      }

      id = R.id.sb_adjust_volume;
      // The SeekBar type is taken from the variable; a view with this id of a different class
      // throws ClassCastException here rather than returning null.
      SeekBar sbAdjustVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbAdjustVolume == null) {
        break missingId;
      }

      id = R.id.tv_adjust_volume_number;
      TextView tvAdjustVolumeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustVolumeNumber == null) {
        break missingId;
      }

      id = R.id.tv_adjust_volume_title;
      TextView tvAdjustVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_adjust;
      TextView tvCancelAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAdjust == null) {
        break missingId;
      }

      id = R.id.tv_confirm_adjust;
      TextView tvConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAdjust == null) {
        break missingId;
      }

      // The root is reached only after all six lookups succeed, and it must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new DialogAdjustVolumeBinding((ConstraintLayout) rootView, ivAdjustVolume,
          sbAdjustVolume, tvAdjustVolumeNumber, tvAdjustVolumeTitle, tvCancelAdjust,
          tvConfirmAdjust);
    }
    // The variable reuses the block label's name, which is allowed because labels and local
    // variables are in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
