/*
 * Wraps the views of the personal_ac_u5_settings layout: two LinearLayout rows and five TextViews
 * beneath a LinearLayout root. The inflate overloads inflate the layout without attaching it, add
 * it to the parent only on request, then hand the root to bind. bind finds each child by id in
 * field order, breaks out on the first null and throws NullPointerException naming that id. Only a
 * complete set of seven views reaches the private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_ac_u5_settings. Every field is non-null once bind succeeds.
 */
public final class PersonalAcU5SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view at ll_charge must be one or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFactoryDataReset;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvTrafficProtect;

  /**
   * Called only from bind with views already checked for null; it performs no validation.
   */
  private PersonalAcU5SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCharge, @NonNull LinearLayout llDeviceName, @NonNull TextView tvCopy,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFactoryDataReset,
      @NonNull TextView tvImei, @NonNull TextView tvTrafficProtect) {
    this.rootView = rootView;
    this.llCharge = llCharge;
    this.llDeviceName = llDeviceName;
    this.tvCopy = tvCopy;
    this.tvDeviceName = tvDeviceName;
    this.tvFactoryDataReset = tvFactoryDataReset;
    this.tvImei = tvImei;
    this.tvTrafficProtect = tvTrafficProtect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcU5SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcU5SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; passing false keeps the return value as the
    // layout root instead of the parent.
    View root = inflater.inflate(R.layout.personal_ac_u5_settings, parent, false);
    // A true value with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcU5SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break from this block skips the constructor call and falls to the throw below.
    missingId: {
      // Setting id first lets the error path name whichever lookup failed.
      id = R.id.ll_charge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_factory_data_reset;
      TextView tvFactoryDataReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFactoryDataReset == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_traffic_protect;
      TextView tvTrafficProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficProtect == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new PersonalAcU5SettingsBinding((LinearLayout) rootView, llCharge, llDeviceName,
          tvCopy, tvDeviceName, tvFactoryDataReset, tvImei, tvTrafficProtect);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
