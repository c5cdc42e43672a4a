/*
 * Binds the login_activity_email_register layout: a submit button, two PasswordInputLayout
 * widgets, an email text and an error text, all under a LinearLayout root. inflate feeds the
 * inflated root into bind. bind finds the five children by id and either returns a filled binding
 * or throws an exception naming the first missing id. The two password inputs are separate fields,
 * clPwdWrapper1 and clPwdWrapper2, matched to the ids cl_pwd_wrapper_1 and cl_pwd_wrapper_2.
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

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.PasswordInputLayout;

public final class LoginActivityEmailRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * This field is typed as PasswordInputLayout, so the view under cl_pwd_wrapper_1 must be that
   * class or a subclass. findChildViewById returns through an unchecked generic cast, so a view of
   * another class makes bind throw a ClassCastException at the assignment rather than report a
   * missing id.
   */
  @NonNull
  public final PasswordInputLayout clPwdWrapper1;

  @NonNull
  public final PasswordInputLayout clPwdWrapper2;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorTips;

  /**
   * The constructor is private, so instances exist only after bind has found all five views.
   */
  private LoginActivityEmailRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull PasswordInputLayout clPwdWrapper1,
      @NonNull PasswordInputLayout clPwdWrapper2, @NonNull TextView tvEmail,
      @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clPwdWrapper1 = clPwdWrapper1;
    this.clPwdWrapper2 = clPwdWrapper2;
    this.tvEmail = tvEmail;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent, if any, still sets the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.login_activity_email_register, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityEmailRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup is reported by it below.
    int id;
    // Lookups run from btn_submit to tv_error_tips in the order written. The first null breaks out
    // with id naming that view, and the views after it are not checked.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_pwd_wrapper_1;
      PasswordInputLayout clPwdWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (clPwdWrapper1 == null) {
        break missingId;
      }

      id = R.id.cl_pwd_wrapper_2;
      PasswordInputLayout clPwdWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (clPwdWrapper2 == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type throws a ClassCastException
      // even when every child was found.
      return new LoginActivityEmailRegisterBinding((LinearLayout) rootView, btnSubmit,
          clPwdWrapper1, clPwdWrapper2, tvEmail, tvErrorTips);
    }
    // getResourceName throws Resources.NotFoundException if the id is not present in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
