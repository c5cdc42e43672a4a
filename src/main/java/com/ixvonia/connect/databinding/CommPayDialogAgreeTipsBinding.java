/*
 * Holds typed references to the views of the comm_pay_dialog_agree_tips layout: a checkbox, two
 * image views and four text views under a ConstraintLayout root. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or call bind on a view tree
 * they already have. bind resolves every child by id once, so callers read the public fields
 * afterwards instead of searching the tree again, and it fails at once if any expected child is
 * absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommPayDialogAgreeTipsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final AppCompatImageView ivAgreePay;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvAgreePay;

  @NonNull
  public final TextView tvAgreePayContent;

  @NonNull
  public final TextView tvAgreePayTitle;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private, so an instance exists only after bind has found every view, which is what lets all
   * fields be declared non-null.
   */
  private CommPayDialogAgreeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull AppCompatImageView ivAgreePay, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvAgreePay, @NonNull TextView tvAgreePayContent,
      @NonNull TextView tvAgreePayTitle, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.ivAgreePay = ivAgreePay;
    this.ivClose = ivClose;
    this.tvAgreePay = tvAgreePay;
    this.tvAgreePayContent = tvAgreePayContent;
    this.tvAgreePayTitle = tvAgreePayTitle;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static CommPayDialogAgreeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPayDialogAgreeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attach is
    // always false here and attaching happens below.
    View root = inflater.inflate(R.layout.comm_pay_dialog_agree_tips, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPayDialogAgreeTipsBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Children are searched in a fixed order. For example, if cb_agree and iv_agree_pay are found
    // but iv_close is not, the break leaves id at R.id.iv_close, the remaining four views are
    // never searched, and the exception names iv_close.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_agree_pay;
      AppCompatImageView ivAgreePay = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreePay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_agree_pay;
      TextView tvAgreePay = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePay == null) {
        break missingId;
      }

      id = R.id.tv_agree_pay_content;
      TextView tvAgreePayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePayContent == null) {
        break missingId;
      }

      id = R.id.tv_agree_pay_title;
      TextView tvAgreePayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePayTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new CommPayDialogAgreeTipsBinding((ConstraintLayout) rootView, cbAgree, ivAgreePay,
          ivClose, tvAgreePay, tvAgreePayContent, tvAgreePayTitle, tvAgreement);
    }
    // Reached only through a break, so id is the missing view's id; getResourceName turns it into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
