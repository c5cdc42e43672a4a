/*
 * Holds the root and eight required child views of one layout as final fields, among them an
 * XEditText, a Button and a ConstraintLayout. Either inflate overload inflates the layout
 * unattached, optionally adds it to the parent, and passes the root to bind. bind finds every
 * child by ID in a fixed order and builds the binding only when none is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.ixvonia.ui.common.view.XEditText;

/**
 * View binding for ui_personal_activity_ota_sim_esim_setting. Every field is non-null once bind succeeds.
 */
public final class UiPersonalActivityOtaSimEsimSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteEsim;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final XEditText etEsimName;

  @NonNull
  public final TextView tvEnableTime;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameNum;

  @NonNull
  public final TextView tvServiceProvider;

  /**
   * Only bind reaches this constructor, and only after all eight lookups returned non-null views.
   */
  private UiPersonalActivityOtaSimEsimSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteEsim, @NonNull ConstraintLayout clName,
      @NonNull XEditText etEsimName, @NonNull TextView tvEnableTime, @NonNull TextView tvIccid,
      @NonNull TextView tvName, @NonNull TextView tvNameNum, @NonNull TextView tvServiceProvider) {
    this.rootView = rootView;
    this.btnDeleteEsim = btnDeleteEsim;
    this.clName = clName;
    this.etEsimName = etEsimName;
    this.tvEnableTime = tvEnableTime;
    this.tvIccid = tvIccid;
    this.tvName = tvName;
    this.tvNameNum = tvNameNum;
    this.tvServiceProvider = tvServiceProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOtaSimEsimSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOtaSimEsimSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make the inflater return the parent instead of the new root, so false
    // is passed and addView does the attaching; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ui_personal_activity_ota_sim_esim_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a missing view throws after it has been
    // added.
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOtaSimEsimSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After a break, id holds the first absent ID in this order; with tv_name and tv_iccid both
    // missing, tv_iccid is the one reported because it is looked up first.
    missingId: {
      id = R.id.btn_delete_esim;
      Button btnDeleteEsim = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteEsim == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.et_esim_name;
      // The lookup result is cast to XEditText on assignment, so a view with et_esim_name of
      // another class throws ClassCastException.
      XEditText etEsimName = ViewBindings.findChildViewById(rootView, id);
      if (etEsimName == null) {
        break missingId;
      }

      id = R.id.tv_enable_time;
      TextView tvEnableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTime == null) {
        break missingId;
      }

      id = R.id.tv_iccid;
      TextView tvIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvIccid == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_num;
      TextView tvNameNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNum == null) {
        break missingId;
      }

      id = R.id.tv_service_provider;
      TextView tvServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceProvider == null) {
        break missingId;
      }

      return new UiPersonalActivityOtaSimEsimSettingBinding((LinearLayout) rootView, btnDeleteEsim,
          clName, etEsimName, tvEnableTime, tvIccid, tvName, tvNameNum, tvServiceProvider);
    }
    // getResourceName gives the package:type/entry form, so the message ends like :id/tv_iccid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
