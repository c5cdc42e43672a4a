/*
 * Binds the main_item_home_add_device layout, a ConstraintLayout root holding an ImageView and a
 * TextView that are found by id. inflate creates the view and hands it to bind, which can also be
 * used on a view inflated elsewhere. bind checks iv_add_device first and tv_add_device second, and
 * builds an instance only when both exist, so neither field is ever null.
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

public final class MainItemHomeAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final TextView tvAddDevice;

  private MainItemHomeAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDevice, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.ivAddDevice = ivAddDevice;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below attaches the view when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_home_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeAddDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order decides the error. If both views are missing, the exception names
    // iv_add_device, because the first break leaves id at that value.
    missingId: {
      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      return new MainItemHomeAddDeviceBinding((ConstraintLayout) rootView, ivAddDevice,
          tvAddDevice);
    }
    // The numeric id is turned into its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
