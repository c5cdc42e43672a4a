/*
 * Binds a view tree inflated from R.layout.ui_personal_activity_ota_sim_manul_activation_code to
 * an object with typed references to its ConstraintLayout root and twelve child views. These are
 * four text inputs, four TextInputLayout views, a nested ConstraintLayout and three TextViews.
 * inflate builds the tree and hands its root to bind. bind resolves the twelve IDs in a fixed
 * order and either constructs the binding or throws an exception naming the first ID it did not
 * find. No state is kept beyond these final references.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.XEditText;

public final class UiPersonalActivityOtaSimManulActivationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirmationCode;

  @NonNull
  public final XEditText edActivationCode;

  @NonNull
  public final XEditText edConfirmationCode;

  /**
   * Typed as TextInputEditText rather than XEditText like the other three input fields, so the
   * view with ID ed_confirmation_code2 must be assignable to TextInputEditText.
   */
  @NonNull
  public final TextInputEditText edConfirmationCode2;

  @NonNull
  public final XEditText edSmDp;

  /**
   * The four TextInputLayout fields are looked up by their own IDs, separately from the edit
   * fields, so each wrapper and each field needs its own ID in the layout.
   */
  @NonNull
  public final TextInputLayout tlActivationCode;

  @NonNull
  public final TextInputLayout tlConfirmationCode;

  @NonNull
  public final TextInputLayout tlConfirmationCode2;

  @NonNull
  public final TextInputLayout tlSmDp;

  @NonNull
  public final TextView tvActivationInfo;

  @NonNull
  public final TextView tvConfirmationCodeTitle;

  @NonNull
  public final TextView tvTitile;

  /**
   * Private, so every instance comes from bind with all twelve references already checked as
   * non-null.
   */
  private UiPersonalActivityOtaSimManulActivationCodeBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clConfirmationCode,
      @NonNull XEditText edActivationCode, @NonNull XEditText edConfirmationCode,
      @NonNull TextInputEditText edConfirmationCode2, @NonNull XEditText edSmDp,
      @NonNull TextInputLayout tlActivationCode, @NonNull TextInputLayout tlConfirmationCode,
      @NonNull TextInputLayout tlConfirmationCode2, @NonNull TextInputLayout tlSmDp,
      @NonNull TextView tvActivationInfo, @NonNull TextView tvConfirmationCodeTitle,
      @NonNull TextView tvTitile) {
    this.rootView = rootView;
    this.clConfirmationCode = clConfirmationCode;
    this.edActivationCode = edActivationCode;
    this.edConfirmationCode = edConfirmationCode;
    this.edConfirmationCode2 = edConfirmationCode2;
    this.edSmDp = edSmDp;
    this.tlActivationCode = tlActivationCode;
    this.tlConfirmationCode = tlConfirmationCode;
    this.tlConfirmationCode2 = tlConfirmationCode2;
    this.tlSmDp = tlSmDp;
    this.tvActivationInfo = tvActivationInfo;
    this.tvConfirmationCodeTitle = tvConfirmationCodeTitle;
    this.tvTitile = tvTitile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOtaSimManulActivationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOtaSimManulActivationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself; parent only supplies layout
    // params, and bind receives the inflated root.
    View root = inflater.inflate(R.layout.ui_personal_activity_ota_sim_manul_activation_code, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOtaSimManulActivationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    // Any null result breaks out of this labelled block; the return inside is reached only when
    // all twelve lookups succeed.
    missingId: {
      // Lookup order decides which ID is reported. If cl_confirmation_code and tv_titile are both
      // missing, the message names cl_confirmation_code because it is checked first.
      id = R.id.cl_confirmation_code;
      ConstraintLayout clConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmationCode == null) {
        break missingId;
      }

      id = R.id.ed_activation_code;
      // The generic lookup takes its type from the variable, so a view with this ID that is not an
      // XEditText makes this assignment throw ClassCastException.
      XEditText edActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (edActivationCode == null) {
        break missingId;
      }

      id = R.id.ed_confirmation_code;
      XEditText edConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmationCode == null) {
        break missingId;
      }

      id = R.id.ed_confirmation_code2;
      TextInputEditText edConfirmationCode2 = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmationCode2 == null) {
        break missingId;
      }

      id = R.id.ed_sm_dp;
      XEditText edSmDp = ViewBindings.findChildViewById(rootView, id);
      if (edSmDp == null) {
        break missingId;
      }

      id = R.id.tl_activation_code;
      TextInputLayout tlActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tlActivationCode == null) {
        break missingId;
      }

      id = R.id.tl_confirmation_code;
      TextInputLayout tlConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (tlConfirmationCode == null) {
        break missingId;
      }

      id = R.id.tl_confirmation_code2;
      TextInputLayout tlConfirmationCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tlConfirmationCode2 == null) {
        break missingId;
      }

      id = R.id.tl_sm_dp;
      TextInputLayout tlSmDp = ViewBindings.findChildViewById(rootView, id);
      if (tlSmDp == null) {
        break missingId;
      }

      id = R.id.tv_activation_info;
      TextView tvActivationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationInfo == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_code_title;
      TextView tvConfirmationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_titile;
      TextView tvTitile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitile == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after every child lookup has passed, so a
      // top-level view of another class fails here.
      return new UiPersonalActivityOtaSimManulActivationCodeBinding((ConstraintLayout) rootView,
          clConfirmationCode, edActivationCode, edConfirmationCode, edConfirmationCode2, edSmDp,
          tlActivationCode, tlConfirmationCode, tlConfirmationCode2, tlSmDp, tvActivationInfo,
          tvConfirmationCodeTitle, tvTitile);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view's ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
