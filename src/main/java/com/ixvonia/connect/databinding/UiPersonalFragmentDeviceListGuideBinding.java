/*
 * Binds the ui_personal_fragment_device_list_guide layout, a LinearLayout root holding a
 * FrameLayout and a Space, to final typed fields. inflate creates the views and calls bind, which
 * resolves the FrameLayout and then the Space, and builds the binding only if both exist;
 * otherwise it throws naming the first id not found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentDeviceListGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDeviceContainer;

  @NonNull
  public final Space spaceStatus;

  private UiPersonalFragmentDeviceListGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDeviceContainer, @NonNull Space spaceStatus) {
    this.rootView = rootView;
    this.flDeviceContainer = flDeviceContainer;
    this.spaceStatus = spaceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentDeviceListGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentDeviceListGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind expects. The parent only
    // supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.ui_personal_fragment_device_list_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentDeviceListGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absence, so with both views missing only fl_device_container is
    // reported.
    missingId: {
      id = R.id.fl_device_container;
      FrameLayout flDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceContainer == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; otherwise it throws ClassCastException after both
      // lookups.
      return new UiPersonalFragmentDeviceListGuideBinding((LinearLayout) rootView,
          flDeviceContainer, spaceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
