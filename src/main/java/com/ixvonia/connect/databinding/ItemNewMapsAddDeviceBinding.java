/*
 * Wraps the item_new_maps_add_device layout, whose root is a FrameLayout, in a holder with one
 * looked-up child. The inflate overloads create the tree and defer to bind. bind checks for the
 * single required text view and builds the holder from it and the root.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ItemNewMapsAddDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up: bind assigns the root itself here, so llDeviceItem and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout llDeviceItem;

  @NonNull
  public final TextView tvDeviceAddress;

  private ItemNewMapsAddDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llDeviceItem, @NonNull TextView tvDeviceAddress) {
    this.rootView = rootView;
    this.llDeviceItem = llDeviceItem;
    this.tvDeviceAddress = tvDeviceAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMapsAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMapsAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the item root rather than the parent,
    // which is what bind expects. Attaching happens separately and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.item_new_maps_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMapsAddDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      // This cast involves no lookup, so the id variable is first set on the next step; a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout llDeviceItem = (FrameLayout) rootView;

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      return new ItemNewMapsAddDeviceBinding((FrameLayout) rootView, llDeviceItem, tvDeviceAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
