/*
 * Binds the layout_detail_device_management layout, a RelativeLayout root with an ImageView and a
 * TextView inside it. inflate builds the tree and calls bind, which finds the two children by id
 * and throws on the first absent one. The root itself is exposed twice, through getRoot and
 * through layoutDeviceManagement.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutDetailDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceManagement;

  /**
   * Refers to the root view, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutDeviceManagement;

  @NonNull
  public final TextView tvDeviceManagement;

  private LayoutDetailDeviceManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceManagement, @NonNull RelativeLayout layoutDeviceManagement,
      @NonNull TextView tvDeviceManagement) {
    this.rootView = rootView;
    this.ivDeviceManagement = ivDeviceManagement;
    this.layoutDeviceManagement = layoutDeviceManagement;
    this.tvDeviceManagement = tvDeviceManagement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDeviceManagementBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_device_management;
      ImageView ivDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceManagement == null) {
        break missingId;
      }

      // No lookup happens for the root, so id stays at iv_device_management here and can never
      // point at this view in an error.
      RelativeLayout layoutDeviceManagement = (RelativeLayout) rootView;

      id = R.id.tv_device_management;
      TextView tvDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManagement == null) {
        break missingId;
      }

      return new LayoutDetailDeviceManagementBinding((RelativeLayout) rootView, ivDeviceManagement,
          layoutDeviceManagement, tvDeviceManagement);
    }
    // If ivDeviceManagement is found but tv_device_management is not, id holds
    // R.id.tv_device_management and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
