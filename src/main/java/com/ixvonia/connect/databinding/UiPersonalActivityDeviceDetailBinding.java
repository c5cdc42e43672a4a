/*
 * Binds the ui_personal_activity_device_detail layout, whose LinearLayout root holds one required
 * FrameLayout child, flDevicePageContainer. inflate builds the tree and passes it to bind. bind
 * finds that child by id and builds the binding, or throws NullPointerException naming the id when
 * the child is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDevicePageContainer;

  private UiPersonalActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDevicePageContainer) {
    this.rootView = rootView;
    this.flDevicePageContainer = flDevicePageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root itself is returned; a given parent only supplies the
    // root's layout params here.
    View root = inflater.inflate(R.layout.ui_personal_activity_device_detail, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_device_page_container;
      FrameLayout flDevicePageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDevicePageContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new UiPersonalActivityDeviceDetailBinding((LinearLayout) rootView,
          flDevicePageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
