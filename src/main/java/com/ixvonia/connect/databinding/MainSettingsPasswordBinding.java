/*
 * Binds the main_settings_password layout, exposing a Button, two PasswordInputLayout views and a
 * TextView under a LinearLayout root. inflate creates the tree and delegates to bind, which finds
 * btn_submit, cl_new_pwd_wrapper, cl_old_pwd_wrapper and tvTipsInfo in that order. A missing view
 * ends binding with a NullPointerException naming it. Otherwise the private constructor stores all
 * four as final public fields.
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

/**
 * View binding for main_settings_password. Every field is non-null once bind succeeds.
 */
public final class MainSettingsPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final PasswordInputLayout clNewPwdWrapper;

  @NonNull
  public final PasswordInputLayout clOldPwdWrapper;

  @NonNull
  public final TextView tvTipsInfo;

  /**
   * Private, so bind is the only route in. Argument order follows the field order, with
   * clNewPwdWrapper before clOldPwdWrapper. Both have the same type, so swapping them would still
   * compile.
   */
  private MainSettingsPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull PasswordInputLayout clNewPwdWrapper, @NonNull PasswordInputLayout clOldPwdWrapper,
      @NonNull TextView tvTipsInfo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clNewPwdWrapper = clNewPwdWrapper;
    this.clOldPwdWrapper = clOldPwdWrapper;
    this.tvTipsInfo = tvTipsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not applied. Use the
    // three-argument form when the view will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_settings_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_new_pwd_wrapper;
      // The view under this id must be a PasswordInputLayout or a subclass of it. Otherwise the
      // assignment throws ClassCastException instead of reaching the missing-view path.
      PasswordInputLayout clNewPwdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clNewPwdWrapper == null) {
        break missingId;
      }

      id = R.id.cl_old_pwd_wrapper;
      PasswordInputLayout clOldPwdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clOldPwdWrapper == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the others, so R.id.tvTipsInfo must match the
      // layout's id exactly.
      id = R.id.tvTipsInfo;
      TextView tvTipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsInfo == null) {
        break missingId;
      }

      return new MainSettingsPasswordBinding((LinearLayout) rootView, btnSubmit, clNewPwdWrapper,
          clOldPwdWrapper, tvTipsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
