/*
 * Holds the four views of item_device_card, two image views and two text views under a
 * ConstraintLayout root, after finding each of them once by id. inflate builds the view tree and
 * hands the root to bind. bind checks the children in a fixed order and either builds the holder
 * or throws, naming the first absent id. Callers keep the instance and reach the views through its
 * final fields.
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

public final class ItemDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivFamilyGroup;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * Private, so the only way in is bind, which has already checked that all four views are
   * non-null.
   */
  private ItemDeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDeviceIcon,
      @NonNull ImageView ivFamilyGroup, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivFamilyGroup = ivFamilyGroup;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root using the parent's layout
    // params, while attaching stays with the addView step below.
    View root = inflater.inflate(R.layout.item_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error reports: if both iv_family_group and
      // tv_device_status are absent, the search breaks at iv_family_group and never looks for
      // tv_device_status. Assigning to ImageView throws ClassCastException if the view with that
      // id is of another type.
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, R.id.iv_device_icon);
      if (ivDeviceIcon == null) {
        id = R.id.iv_device_icon;
        break missingId;
      }

      ImageView ivFamilyGroup = ViewBindings.findChildViewById(rootView, R.id.iv_family_group);
      if (ivFamilyGroup == null) {
        id = R.id.iv_family_group;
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

      return new ItemDeviceCardBinding((ConstraintLayout) rootView, ivDeviceIcon, ivFamilyGroup,
          tvDeviceName, tvDeviceStatus);
    }
    // This line is reached only through a break, so id is always assigned here; getResourceName
    // turns it into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
