/*
 * Binds ui_personal_activity_manual_binding, whose root is a LinearLayout, to six children: a
 * Button, a PasswordInputLayout, two TextInputEditText fields named editImei and editPromoCode,
 * and two TextViews. inflate creates the tree and calls bind. bind looks each id up in field order
 * and returns the binding only after all six are found. The first missing id stops the search and
 * becomes a NullPointerException naming it, and the root cast happens only at construction.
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
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.PasswordInputLayout;

public final class UiPersonalActivityManualBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindNow;

  /**
   * Typed as the app's PasswordInputLayout, so the view with id cl_device_pwd_wrapper must be that
   * class or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final PasswordInputLayout clDevicePwdWrapper;

  /**
   * TextInputEditText comes from the Material Components library. A plain EditText under edit_imei
   * would fail the cast in bind.
   */
  @NonNull
  public final TextInputEditText editImei;

  @NonNull
  public final TextInputEditText editPromoCode;

  @NonNull
  public final TextView tvBindSim;

  @NonNull
  public final TextView tvTip;

  private UiPersonalActivityManualBindingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindNow, @NonNull PasswordInputLayout clDevicePwdWrapper,
      @NonNull TextInputEditText editImei, @NonNull TextInputEditText editPromoCode,
      @NonNull TextView tvBindSim, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBindNow = btnBindNow;
    this.clDevicePwdWrapper = clDevicePwdWrapper;
    this.editImei = editImei;
    this.editPromoCode = editPromoCode;
    this.tvBindSim = tvBindSim;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityManualBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityManualBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_manual_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityManualBindingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order. If edit_promo_code and tv_tip are both absent, the first three
      // lookups succeed, the block breaks at edit_promo_code, and tv_tip is never searched.
      id = R.id.btn_bind_now;
      Button btnBindNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBindNow == null) {
        break missingId;
      }

      id = R.id.cl_device_pwd_wrapper;
      PasswordInputLayout clDevicePwdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clDevicePwdWrapper == null) {
        break missingId;
      }

      id = R.id.edit_imei;
      TextInputEditText editImei = ViewBindings.findChildViewById(rootView, id);
      if (editImei == null) {
        break missingId;
      }

      id = R.id.edit_promo_code;
      // Both text fields share the type TextInputEditText, so the type check alone cannot tell
      // edit_imei's view from edit_promo_code's; only the ids keep them apart.
      TextInputEditText editPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (editPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_bind_sim;
      TextView tvBindSim = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSim == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six children exist.
      return new UiPersonalActivityManualBindingBinding((LinearLayout) rootView, btnBindNow,
          clDevicePwdWrapper, editImei, editPromoCode, tvBindSim, tvTip);
    }
    // id holds the id whose lookup returned null, because it is assigned just before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
