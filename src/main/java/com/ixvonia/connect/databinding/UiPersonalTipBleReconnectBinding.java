/*
 * Binds a tip layout whose LinearLayout root holds a single text view, tv_ble_reconnect. inflate
 * builds the view and passes it to bind. bind exposes the root under two names and throws a
 * NullPointerException if the text view is absent.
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

public final class UiPersonalTipBleReconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutDeviceTipBleReconnect;

  @NonNull
  public final TextView tvBleReconnect;

  private UiPersonalTipBleReconnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDeviceTipBleReconnect, @NonNull TextView tvBleReconnect) {
    this.rootView = rootView;
    this.layoutDeviceTipBleReconnect = layoutDeviceTipBleReconnect;
    this.tvBleReconnect = tvBleReconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalTipBleReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalTipBleReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is added to it after
    // inflating.
    View root = inflater.inflate(R.layout.ui_personal_tip_ble_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalTipBleReconnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException,
      // not the missing-view error.
      LinearLayout layoutDeviceTipBleReconnect = (LinearLayout) rootView;

      id = R.id.tv_ble_reconnect;
      TextView tvBleReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBleReconnect == null) {
        break missingId;
      }

      return new UiPersonalTipBleReconnectBinding((LinearLayout) rootView,
          layoutDeviceTipBleReconnect, tvBleReconnect);
    }
    // The text view is the only child looked up, so when this line runs, id is always
    // R.id.tv_ble_reconnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
