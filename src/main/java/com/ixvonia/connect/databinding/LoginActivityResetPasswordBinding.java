/*
 * Binds the views of the login_activity_reset_password layout to typed, non-null fields. Both
 * inflate overloads build the layout and pass its top view to bind. bind looks up four child IDs
 * in order, fails on the first one that is missing, and then casts the root to ConstraintLayout
 * for the private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.PasswordInputLayout;

public final class LoginActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnResetPassword;

  /** Password input box. */
  @NonNull
  public final PasswordInputLayout clPasswordWrapper;

  @NonNull
  public final TextView tvTipsInfo;

  @NonNull
  public final TextView tvTitle;

  private LoginActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnResetPassword, @NonNull PasswordInputLayout clPasswordWrapper,
      @NonNull TextView tvTipsInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.clPasswordWrapper = clPasswordWrapper;
    this.tvTipsInfo = tvTipsInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts; parent only
    // supplies layout params, and it is added afterwards when attachToParent is set.
    View root = inflater.inflate(R.layout.login_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failing lookup. If btnResetPassword exists but
    // cl_password_wrapper does not, the message names cl_password_wrapper and tvTipsInfo and
    // tvTitle are not checked.
    missingId: {
      id = R.id.btnResetPassword;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.cl_password_wrapper;
      // The generic lookup casts to PasswordInputLayout at this assignment, so a view of another
      // class under this ID throws ClassCastException instead of breaking out.
      PasswordInputLayout clPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordWrapper == null) {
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

      // Reached only after all four views are found; a root that is not a ConstraintLayout fails
      // at this cast.
      return new LoginActivityResetPasswordBinding((ConstraintLayout) rootView, btnResetPassword,
          clPasswordWrapper, tvTipsInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
