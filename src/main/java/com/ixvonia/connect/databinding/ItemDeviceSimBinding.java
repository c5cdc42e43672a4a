/*
 * Binds item_device_sim, a ConstraintLayout row with an icon, name and status text and a
 * btn_ota_sim_expired view, to final typed fields. The inflate overloads create the tree and pass
 * its root to bind, which finds the four children in order. If one is missing, bind throws before
 * any instance exists, so a holder that was built always has non-null views.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ItemDeviceSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with id btn_ota_sim_expired must be a TextView or a subclass;
   * bind's assignment fails with ClassCastException otherwise.
   */
  @NonNull
  public final TextView btnOtaSimExpired;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  private ItemDeviceSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOtaSimExpired, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.btnOtaSimExpired = btnOtaSimExpired;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_sim, parent, false);
    // addView on a null parent throws, so callers that pass true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSimBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The first lookup to come back null stops the rest: with only tv_device_name missing, the
      // three lookups before it succeed and the error names tv_device_name.
      TextView btnOtaSimExpired = ViewBindings.findChildViewById(rootView, R.id.btn_ota_sim_expired);
      if (btnOtaSimExpired == null) {
        id = R.id.btn_ota_sim_expired;
        break missingId;
      }

      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, R.id.iv_device_icon);
      if (ivDeviceIcon == null) {
        id = R.id.iv_device_icon;
        break missingId;
      }

      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
      if (tvDeviceName == null) {
        id = R.id.tv_device_name;
        break missingId;
      }

      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, R.id.tv_device_status);
      if (tvDeviceStatus == null) {
        id = R.id.tv_device_status;
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ItemDeviceSimBinding((ConstraintLayout) rootView, btnOtaSimExpired, ivDeviceIcon,
          tvDeviceName, tvDeviceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
