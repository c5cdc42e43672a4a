/*
 * Binds popwindow_device, exposing its root LinearLayout and three children declared only as View.
 * Inflation leads into bind, which finds pop_down_view, pop_ll_model and pop_ll_scan in that order
 * and throws naming the first absent id. Because the fields are plain View, any widget type
 * carrying those ids satisfies bind; callers needing a specific type must cast.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for popwindow_device. Every field is non-null once bind succeeds.
 */
public final class PopwindowDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View popDownView;

  @NonNull
  public final View popLlModel;

  @NonNull
  public final View popLlScan;

  private PopwindowDeviceBinding(@NonNull LinearLayout rootView, @NonNull View popDownView,
      @NonNull View popLlModel, @NonNull View popLlScan) {
    this.rootView = rootView;
    this.popDownView = popDownView;
    this.popLlModel = popLlModel;
    this.popLlScan = popLlScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the LinearLayout root needed by bind
    // even when a parent is given.
    View root = inflater.inflate(R.layout.popwindow_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If pop_down_view is found but pop_ll_model is not, the block exits with id set to
    // R.id.pop_ll_model and pop_ll_scan is never looked up.
    missingId: {
      id = R.id.pop_down_view;
      View popDownView = ViewBindings.findChildViewById(rootView, id);
      if (popDownView == null) {
        break missingId;
      }

      id = R.id.pop_ll_model;
      View popLlModel = ViewBindings.findChildViewById(rootView, id);
      if (popLlModel == null) {
        break missingId;
      }

      id = R.id.pop_ll_scan;
      View popLlScan = ViewBindings.findChildViewById(rootView, id);
      if (popLlScan == null) {
        break missingId;
      }

      return new PopwindowDeviceBinding((LinearLayout) rootView, popDownView, popLlModel,
          popLlScan);
    }
    // getResourceName gives the failing id's resource name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
