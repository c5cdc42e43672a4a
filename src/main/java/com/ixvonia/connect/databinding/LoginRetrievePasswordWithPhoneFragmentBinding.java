/*
 * Keeps typed references to fourteen views of the login_retrieve_password_with_phone_fragment
 * layout under a ConstraintLayout root. The inflate methods inflate that layout and pass its root
 * to bind, and bind can also be used on a tree the caller inflated elsewhere. bind checks each
 * required child by id in a fixed order and builds the holder only once all fourteen are present;
 * the first absent one stops the checks and is named in a NullPointerException. The holder's
 * fields are final, so references for a changed tree need a new holder from bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.connect.R;

public final class LoginRetrievePasswordWithPhoneFragmentBinding implements ViewBinding {
  /**
   * Not exposed directly; getRoot returns it with its concrete ConstraintLayout type, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView countryCodeTip;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final ImageView ivPullDownRow;

  @NonNull
  public final View lineOneLeft;

  @NonNull
  public final View lineOneRight;

  @NonNull
  public final View lineTwoLeft;

  @NonNull
  public final View lineTwoRight;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final TextInputLayout tlEtAccount;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvPlusSymbol;

  @NonNull
  public final TextView tvTipsInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has
   * succeeded; the arguments follow the same order as the fields.
   */
  private LoginRetrievePasswordWithPhoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextView countryCodeTip,
      @NonNull TextInputEditText etAccount, @NonNull ImageView ivPullDownRow,
      @NonNull View lineOneLeft, @NonNull View lineOneRight, @NonNull View lineTwoLeft,
      @NonNull View lineTwoRight, @NonNull LinearLayout llCountryCode,
      @NonNull TextInputLayout tlEtAccount, @NonNull TextView tvCountryCode,
      @NonNull TextView tvPlusSymbol, @NonNull TextView tvTipsInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.countryCodeTip = countryCodeTip;
    this.etAccount = etAccount;
    this.ivPullDownRow = ivPullDownRow;
    this.lineOneLeft = lineOneLeft;
    this.lineOneRight = lineOneRight;
    this.lineTwoLeft = lineTwoLeft;
    this.lineTwoRight = lineTwoRight;
    this.llCountryCode = llCountryCode;
    this.tlEtAccount = tlEtAccount;
    this.tvCountryCode = tvCountryCode;
    this.tvPlusSymbol = tvPlusSymbol;
    this.tvTipsInfo = tvTipsInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRetrievePasswordWithPhoneFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the caller decides later where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRetrievePasswordWithPhoneFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout parameters for the root without
    // adding it; the addView below attaches it only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.login_retrieve_password_with_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRetrievePasswordWithPhoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share one labeled block: each failure breaks out with id already set to
    // the failed view, so a single throw site below covers all of them.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.countryCodeTip;
      TextView countryCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTip == null) {
        break missingId;
      }

      id = R.id.etAccount;
      TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.ivPullDownRow;
      ImageView ivPullDownRow = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDownRow == null) {
        break missingId;
      }

      id = R.id.lineOneLeft;
      View lineOneLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineOneLeft == null) {
        break missingId;
      }

      id = R.id.lineOneRight;
      View lineOneRight = ViewBindings.findChildViewById(rootView, id);
      if (lineOneRight == null) {
        break missingId;
      }

      id = R.id.lineTwoLeft;
      View lineTwoLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoLeft == null) {
        break missingId;
      }

      id = R.id.lineTwoRight;
      View lineTwoRight = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoRight == null) {
        break missingId;
      }

      id = R.id.llCountryCode;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      // Resource id tl_etAccount feeds the field tlEtAccount; a message for this view shows the
      // underscored resource name.
      id = R.id.tl_etAccount;
      TextInputLayout tlEtAccount = ViewBindings.findChildViewById(rootView, id);
      if (tlEtAccount == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvPlusSymbol;
      TextView tvPlusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusSymbol == null) {
        break missingId;
      }

      id = R.id.tvTipsInfo;
      TextView tvTipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only here, after every lookup, so a root of another type
      // that contains all fourteen views fails here with ClassCastException rather than with the
      // missing-view message.
      return new LoginRetrievePasswordWithPhoneFragmentBinding((ConstraintLayout) rootView, btnNext,
          countryCodeTip, etAccount, ivPullDownRow, lineOneLeft, lineOneRight, lineTwoLeft,
          lineTwoRight, llCountryCode, tlEtAccount, tvCountryCode, tvPlusSymbol, tvTipsInfo,
          tvTitle);
    }
    // For example, with btnNext, countryCodeTip and etAccount found but ivPullDownRow absent, id
    // holds ivPullDownRow's id, the message names it, and the ten later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
