/*
 * Collects the views of the comm_pay_dialog_not_support_esim layout: a close icon, an illustration
 * image and three text views inside a ConstraintLayout root. Callers go through either inflate
 * overload or call bind directly, and in every case bind searches for each child by id and builds
 * the binding only when all five exist. The fields are then fixed for the life of the binding, and
 * getRoot hands back the container that was bound.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommPayDialogNotSupportEsimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivNotSupportEsimImage;

  @NonNull
  public final TextView tvBuyTips;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvNotSupportEsim;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private CommPayDialogNotSupportEsimBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivNotSupportEsimImage,
      @NonNull TextView tvBuyTips, @NonNull TextView tvContinue,
      @NonNull TextView tvNotSupportEsim) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNotSupportEsimImage = ivNotSupportEsimImage;
    this.tvBuyTips = tvBuyTips;
    this.tvContinue = tvContinue;
    this.tvNotSupportEsim = tvNotSupportEsim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPayDialogNotSupportEsimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPayDialogNotSupportEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.comm_pay_dialog_not_support_esim, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPayDialogNotSupportEsimBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Lookups run in a set order: iv_close, the image, tv_buy_tips, tv_continue,
    // tv_not_support_esim. If only tv_continue is missing, the first three succeed, the break
    // fires with id at R.id.tv_continue, and tv_not_support_esim is never searched.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_not_support_esim_image;
      AppCompatImageView ivNotSupportEsimImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSupportEsimImage == null) {
        break missingId;
      }

      id = R.id.tv_buy_tips;
      TextView tvBuyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_not_support_esim;
      TextView tvNotSupportEsim = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupportEsim == null) {
        break missingId;
      }

      // All five views are confirmed non-null at this point; the root must still be a
      // ConstraintLayout or the cast throws.
      return new CommPayDialogNotSupportEsimBinding((ConstraintLayout) rootView, ivClose,
          ivNotSupportEsimImage, tvBuyTips, tvContinue, tvNotSupportEsim);
    }
    // Converts the failing id into a resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
