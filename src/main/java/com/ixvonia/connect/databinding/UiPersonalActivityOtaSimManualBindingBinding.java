/*
 * Binds a view tree inflated from R.layout.ui_personal_activity_ota_sim_manual_binding to an
 * object holding its LinearLayout root, a Button and an AppCompatEditText. inflate creates the
 * tree and passes its root to bind. bind looks up both children by ID and either returns the
 * binding or throws an exception naming the missing ID.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityOtaSimManualBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddNow;

  @NonNull
  public final AppCompatEditText editIccid;

  /**
   * Private and reached only from bind, after both lookups have returned non-null views.
   */
  private UiPersonalActivityOtaSimManualBindingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddNow, @NonNull AppCompatEditText editIccid) {
    this.rootView = rootView;
    this.btnAddNow = btnAddNow;
    this.editIccid = editIccid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOtaSimManualBindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOtaSimManualBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView does that only when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.ui_personal_activity_ota_sim_manual_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOtaSimManualBindingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    missingId: {
      // btn_add_now is checked first, so if both views are missing the exception names
      // btn_add_now.
      id = R.id.btn_add_now;
      Button btnAddNow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNow == null) {
        break missingId;
      }

      id = R.id.edit_iccid;
      AppCompatEditText editIccid = ViewBindings.findChildViewById(rootView, id);
      if (editIccid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a top-level view of another class
      // throws ClassCastException here.
      return new UiPersonalActivityOtaSimManualBindingBinding((LinearLayout) rootView, btnAddNow,
          editIccid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
