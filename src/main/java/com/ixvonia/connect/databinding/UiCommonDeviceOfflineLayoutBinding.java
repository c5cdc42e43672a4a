/*
 * Holds the two child views of the ui_common_device_offline_layout layout, an image and a text
 * view under a LinearLayout root, found once by bind and exposed as final fields. inflate builds
 * the layout and delegates to bind, which throws an exception naming the first absent ID.
 */
package com.ixvonia.connect.databinding;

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

import com.ixvonia.connect.R;

public final class UiCommonDeviceOfflineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceOffline;

  @NonNull
  public final TextView tvTip;

  private UiCommonDeviceOfflineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceOffline, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDeviceOffline = ivDeviceOffline;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonDeviceOfflineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonDeviceOfflineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own LinearLayout root. Attaching,
    // if asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_common_device_offline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonDeviceOfflineLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // If iv_device_offline is present but tv_tip is not, id still holds R.id.tv_tip at the
      // break, and that name is reported.
      id = R.id.iv_device_offline;
      ImageView ivDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceOffline == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's top element is not a LinearLayout.
      return new UiCommonDeviceOfflineLayoutBinding((LinearLayout) rootView, ivDeviceOffline, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
