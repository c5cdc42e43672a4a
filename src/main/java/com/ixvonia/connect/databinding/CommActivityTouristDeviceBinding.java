/*
 * Inflates comm_activity_tourist_device and keeps typed references to its LinearLayout root, a
 * nested LinearLayout, a RecyclerView and a SmartRefreshLayout, all required. The inflate
 * overloads pass the new root to bind. bind resolves the three children by id in turn and either
 * returns a full binding or throws a NullPointerException naming the first id that was not found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for comm_activity_tourist_device. Every field is non-null once bind succeeds.
 */
public final class CommActivityTouristDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTouristDevice;

  @NonNull
  public final RecyclerView rvTouristDevice;

  @NonNull
  public final SmartRefreshLayout srTouristDevice;

  private CommActivityTouristDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTouristDevice, @NonNull RecyclerView rvTouristDevice,
      @NonNull SmartRefreshLayout srTouristDevice) {
    this.rootView = rootView;
    this.llTouristDevice = llTouristDevice;
    this.rvTouristDevice = rvTouristDevice;
    this.srTouristDevice = srTouristDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityTouristDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityTouristDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned and bound; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.comm_activity_tourist_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityTouristDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is written before each lookup so the error path below knows which one was missing.
      id = R.id.ll_tourist_device;
      LinearLayout llTouristDevice = ViewBindings.findChildViewById(rootView, id);
      if (llTouristDevice == null) {
        break missingId;
      }

      id = R.id.rv_tourist_device;
      RecyclerView rvTouristDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvTouristDevice == null) {
        break missingId;
      }

      id = R.id.sr_tourist_device;
      SmartRefreshLayout srTouristDevice = ViewBindings.findChildViewById(rootView, id);
      if (srTouristDevice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must be a LinearLayout for this
      // cast.
      return new CommActivityTouristDeviceBinding((LinearLayout) rootView, llTouristDevice,
          rvTouristDevice, srTouristDevice);
    }
    // Example: if ll_tourist_device is found but rv_tourist_device is not, id is
    // R.id.rv_tourist_device at the break and sr_tourist_device is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
