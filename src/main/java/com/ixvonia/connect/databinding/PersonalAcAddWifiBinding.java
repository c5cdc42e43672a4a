/*
 * Binds the form for adding a Wi-Fi network. It holds a linear root, an SSID field, a password
 * field, an encryption row with its arrow and label, a password row with its separator, and a
 * submit label. Both inflate overloads inflate the layout, attach it on request and call bind.
 * bind resolves eight children in declaration order and throws on the first absent one. The
 * password field is a MyEditText from the shared UI package, not a plain EditText.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.MyEditText;

public final class PersonalAcAddWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyEditText etPassword;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final LinearLayout flEncryption;

  @NonNull
  public final ImageView ivArrowEncryption;

  @NonNull
  public final View linePwd;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView tvEncryption;

  @NonNull
  public final TextView tvSubmit;

  private PersonalAcAddWifiBinding(@NonNull LinearLayout rootView, @NonNull MyEditText etPassword,
      @NonNull EditText etSsid, @NonNull LinearLayout flEncryption,
      @NonNull ImageView ivArrowEncryption, @NonNull View linePwd, @NonNull LinearLayout llPwd,
      @NonNull TextView tvEncryption, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.flEncryption = flEncryption;
    this.ivArrowEncryption = ivArrowEncryption;
    this.linePwd = linePwd;
    this.llPwd = llPwd;
    this.tvEncryption = tvEncryption;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcAddWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcAddWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, so passing a parent with attachToParent
    // false affects layout parameters alone.
    View root = inflater.inflate(R.layout.personal_ac_add_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcAddWifiBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.et_password;
      // The assignment casts the found view to MyEditText, so the layout must use that class, or a
      // subclass, at et_password; a plain EditText there throws ClassCastException.
      MyEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      // Declared as LinearLayout, so the layout must place a LinearLayout at fl_encryption or this
      // assignment throws ClassCastException.
      id = R.id.fl_encryption;
      LinearLayout flEncryption = ViewBindings.findChildViewById(rootView, id);
      if (flEncryption == null) {
        break missingId;
      }

      id = R.id.iv_arrow_encryption;
      ImageView ivArrowEncryption = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEncryption == null) {
        break missingId;
      }

      // line_pwd is held as a plain View, so any view class satisfies this lookup.
      id = R.id.line_pwd;
      View linePwd = ViewBindings.findChildViewById(rootView, id);
      if (linePwd == null) {
        break missingId;
      }

      // The password row, its separator and the password field are bound separately. A caller that
      // hides one of them must handle the others itself, because nothing here ties them together.
      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.tv_encryption;
      TextView tvEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryption == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: root, etPassword, etSsid,
      // flEncryption, ivArrowEncryption, linePwd, llPwd, tvEncryption, tvSubmit. Reordering them
      // here would silently swap same-typed fields, such as the two TextViews or the two
      // LinearLayouts.
      return new PersonalAcAddWifiBinding((LinearLayout) rootView, etPassword, etSsid, flEncryption,
          ivArrowEncryption, linePwd, llPwd, tvEncryption, tvSubmit);
    }
    // Worked case: with the first seven children found and tv_submit missing, id ends as
    // R.id.tv_submit, so the message names that resource. If et_password is missing, it is
    // reported and the remaining seven are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
