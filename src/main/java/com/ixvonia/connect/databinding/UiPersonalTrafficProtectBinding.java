/*
 * Binds a layout whose LinearLayout root holds one android.widget.Switch under traffic_switch.
 * inflate builds the view and passes it to bind. bind returns the binding or throws a
 * NullPointerException naming traffic_switch when the switch is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalTrafficProtectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch trafficSwitch;

  private UiPersonalTrafficProtectBinding(@NonNull LinearLayout rootView,
      @NonNull Switch trafficSwitch) {
    this.rootView = rootView;
    this.trafficSwitch = trafficSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalTrafficProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalTrafficProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ui_personal_traffic_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalTrafficProtectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      id = R.id.traffic_switch;
      // The generic result is cast to Switch on assignment. A view with this id of another type
      // throws ClassCastException here instead of taking the missingId exit.
      Switch trafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the switch is found.
      return new UiPersonalTrafficProtectBinding((LinearLayout) rootView, trafficSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only traffic_switch is looked up, so id always names it here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
