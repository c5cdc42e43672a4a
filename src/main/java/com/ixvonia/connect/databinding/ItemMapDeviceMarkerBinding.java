/*
 * Binds item_map_device_marker, a ConstraintLayout that holds a RoundImageView, an
 * AppCompatImageView and a text view for the name. inflate builds the tree and passes it to bind.
 * bind finds the three children in a fixed order and either returns a holder whose fields are all
 * non-null or throws, naming the first absent id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.sdk.pet.view.RoundImageView;

public final class ItemMapDeviceMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundImageView, so the view with id iv_device_icon must inflate to that class or a
   * subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivDeviceIconBg;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so every instance is built by bind after its checks.
   */
  private ItemMapDeviceMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivDeviceIcon, @NonNull AppCompatImageView ivDeviceIconBg,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceIconBg = ivDeviceIconBg;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapDeviceMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapDeviceMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the addView below does any attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_map_device_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapDeviceMarkerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Order sets the reported id: with both iv_device_icon_bg and tv_device_name missing, the
      // search stops at iv_device_icon_bg.
      RoundImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, R.id.iv_device_icon);
      if (ivDeviceIcon == null) {
        id = R.id.iv_device_icon;
        break missingId;
      }

      AppCompatImageView ivDeviceIconBg = ViewBindings.findChildViewById(rootView, R.id.iv_device_icon_bg);
      if (ivDeviceIconBg == null) {
        id = R.id.iv_device_icon_bg;
        break missingId;
      }

      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
      if (tvDeviceName == null) {
        id = R.id.tv_device_name;
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMapDeviceMarkerBinding((ConstraintLayout) rootView, ivDeviceIcon,
          ivDeviceIconBg, tvDeviceName);
    }
    // id is always assigned, because only a break leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
