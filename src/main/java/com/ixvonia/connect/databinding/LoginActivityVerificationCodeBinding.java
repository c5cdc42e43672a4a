/*
 * Binds the views of the login_activity_verification_code layout, whose root is a LinearLayout, to
 * typed, non-null fields. Both inflate overloads build the layout and pass its root to bind. bind
 * resolves five IDs in order and throws naming the first one missing, or wraps the views in the
 * private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.connect.R;

public final class LoginActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as the Material TextInputEditText, so the view under R.id.et_code must be one or bind
   * fails with ClassCastException; layoutCode below needs a TextInputLayout in the same way.
   */
  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputLayout layoutCode;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSentTips;

  /**
   * Private and reached only from bind once all five views have been found.
   */
  private LoginActivityVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etCode,
      @NonNull TextInputLayout layoutCode, @NonNull TextView tvResend,
      @NonNull TextView tvSentTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.layoutCode = layoutCode;
    this.tvResend = tvResend;
    this.tvSentTips = tvSentTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root to cast to LinearLayout; parent is attached
    // to afterwards when requested.
    View root = inflater.inflate(R.layout.login_activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view ends the block with id set to it. If btn_submit and et_code exist but
    // layout_code does not, the error names layout_code, and tv_resend and tv_sent_tips go
    // unchecked.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.layout_code;
      TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_sent_tips;
      TextView tvSentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSentTips == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the LinearLayout cast fails if bind was given a
      // different root class.
      return new LoginActivityVerificationCodeBinding((LinearLayout) rootView, btnSubmit, etCode,
          layoutCode, tvResend, tvSentTips);
    }
    // For example, if tv_resend is absent the message reads "Missing required view with ID:
    // com.ixvonia.connect:id/tv_resend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
