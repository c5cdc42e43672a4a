/*
 * Binds the item_select_devices layout, a LinearLayout root with two ImageViews and a TextView.
 * inflate builds the tree and passes it to bind; bind may also be called on an existing tree. Each
 * child is found by id in a fixed order, and the first one missing stops the search and is
 * reported by its resource name in a NullPointerException.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

/**
 * 选择设备
 */
public final class ItemSelectDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceChecked;

  @NonNull
  public final ImageView ivFamilyGroup;

  @NonNull
  public final TextView tvDeviceName;

  private ItemSelectDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceChecked, @NonNull ImageView ivFamilyGroup,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceChecked = ivDeviceChecked;
    this.ivFamilyGroup = ivFamilyGroup;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but never attached by the inflater; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of the three lookups decides which id is reported: if both iv_device_checked and
    // tv_device_name are missing, only iv_device_checked is named, since the search stops at the
    // first null.
    missingId: {
      id = R.id.iv_device_checked;
      ImageView ivDeviceChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceChecked == null) {
        break missingId;
      }

      // Overwrites id before searching so that a break here reports iv_family_group, not the id
      // checked before it.
      id = R.id.iv_family_group;
      ImageView ivFamilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyGroup == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a LinearLayout or the cast
      // throws.
      return new ItemSelectDevicesBinding((LinearLayout) rootView, ivDeviceChecked, ivFamilyGroup,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
