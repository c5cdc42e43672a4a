/*
 * Wraps the views of the personal_ac_u5_apn_set layout: four EditText fields, two FrameLayout
 * containers and three TextViews, all held as public final references. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and pass the root to
 * bind. bind resolves each view by id in field order and stops at the first it cannot find,
 * throwing NullPointerException with that id's resource name. Otherwise it builds the binding
 * through the private constructor, casting the root to LinearLayout.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_ac_u5_apn_set. Every field is non-null once bind succeeds.
 */
public final class PersonalAcU5ApnSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding stores only the widget reference, so text read through it is whatever the field
   * contains at the moment of the call.
   */
  @NonNull
  public final EditText etApn;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final FrameLayout flAuthType;

  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final TextView tvApnType;

  @NonNull
  public final TextView tvAuthType;

  @NonNull
  public final TextView tvDeleteApn;

  /**
   * Argument order must match the order bind passes them. Several parameters share a type, so a
   * swap would still compile and bind the wrong view to a field.
   */
  private PersonalAcU5ApnSetBinding(@NonNull LinearLayout rootView, @NonNull EditText etApn,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull EditText etUsername,
      @NonNull FrameLayout flAuthType, @NonNull FrameLayout flType, @NonNull TextView tvApnType,
      @NonNull TextView tvAuthType, @NonNull TextView tvDeleteApn) {
    this.rootView = rootView;
    this.etApn = etApn;
    this.etName = etName;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.flAuthType = flAuthType;
    this.flType = flType;
    this.tvApnType = tvApnType;
    this.tvAuthType = tvAuthType;
    this.tvDeleteApn = tvDeleteApn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcU5ApnSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcU5ApnSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_ac_u5_apn_set, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root handed to bind is always the inflated layout root, never the parent.
    return bind(root);
  }

  @NonNull
  public static PersonalAcU5ApnSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first absent id ends the block with id still set to it.
    missingId: {
      id = R.id.et_apn;
      EditText etApn = ViewBindings.findChildViewById(rootView, id);
      if (etApn == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.fl_auth_type;
      FrameLayout flAuthType = ViewBindings.findChildViewById(rootView, id);
      if (flAuthType == null) {
        break missingId;
      }

      id = R.id.fl_type;
      FrameLayout flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.tv_apn_type;
      TextView tvApnType = ViewBindings.findChildViewById(rootView, id);
      if (tvApnType == null) {
        break missingId;
      }

      id = R.id.tv_auth_type;
      TextView tvAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType == null) {
        break missingId;
      }

      id = R.id.tv_delete_apn;
      TextView tvDeleteApn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteApn == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new PersonalAcU5ApnSetBinding((LinearLayout) rootView, etApn, etName, etPwd,
          etUsername, flAuthType, flType, tvApnType, tvAuthType, tvDeleteApn);
    }
    // Reports only the first absent id. Another absent view later in the order shows up only on a
    // later run, after the first one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
