/*
 * Binds dialog_maps_device_bottom_sheet, a LinearLayout-rooted sheet with a device list, two
 * images, two RelativeLayout containers and two text views. The inflate overloads build the tree
 * and hand its root to bind. bind resolves every child by id, stopping at the first absent one.
 * The constructor stores the results in final fields, and getRoot returns the root given to bind.
 * The root also fills llBottomSheetView, since it carries that id itself.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class DialogMapsDeviceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogRecycleView;

  @NonNull
  public final ImageView ivDeviceRefresh;

  @NonNull
  public final ImageView ivTopLine;

  @NonNull
  public final LinearLayout llBottomSheetView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDeviceLocationRefreshTime;

  @NonNull
  public final RelativeLayout tvDeviceLocationTitle;

  @NonNull
  public final TextView tvDeviceNumber;

  /**
   * Private; bind is the only caller, and it calls this only when all seven lookups have
   * succeeded, so every field is non-null.
   */
  private DialogMapsDeviceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogRecycleView, @NonNull ImageView ivDeviceRefresh,
      @NonNull ImageView ivTopLine, @NonNull LinearLayout llBottomSheetView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDeviceLocationRefreshTime,
      @NonNull RelativeLayout tvDeviceLocationTitle, @NonNull TextView tvDeviceNumber) {
    this.rootView = rootView;
    this.dialogRecycleView = dialogRecycleView;
    this.ivDeviceRefresh = ivDeviceRefresh;
    this.ivTopLine = ivTopLine;
    this.llBottomSheetView = llBottomSheetView;
    this.rlTitle = rlTitle;
    this.tvDeviceLocationRefreshTime = tvDeviceLocationRefreshTime;
    this.tvDeviceLocationTitle = tvDeviceLocationTitle;
    this.tvDeviceNumber = tvDeviceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout params from the layout are not resolved
   * against any container.
   */
  @NonNull
  public static DialogMapsDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapsDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate stays false so the returned view is the new root. When
    // attachToParent is set, attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.dialog_maps_device_bottom_sheet, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapsDeviceBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order of lookups below decides which id the exception names if several views are
      // absent: dialog_recycleView is checked first and tv_device_number last.
      id = R.id.dialog_recycleView;
      RecyclerView dialogRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecycleView == null) {
        break missingId;
      }

      id = R.id.iv_device_refresh;
      ImageView ivDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.iv_top_line;
      ImageView ivTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLine == null) {
        break missingId;
      }

      // The root holds the llBottomSheetView id, and findChildViewById looks only below it, so a
      // cast is used. It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llBottomSheetView = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_location_refresh_time;
      TextView tvDeviceLocationRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLocationRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_device_location_title;
      // tv_device_location_title is bound as a RelativeLayout. A view with this id of any other
      // class throws ClassCastException on assignment rather than returning null.
      RelativeLayout tvDeviceLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      return new DialogMapsDeviceBottomSheetBinding((LinearLayout) rootView, dialogRecycleView,
          ivDeviceRefresh, ivTopLine, llBottomSheetView, rlTitle, tvDeviceLocationRefreshTime,
          tvDeviceLocationTitle, tvDeviceNumber);
    }
    // id is the first id in lookup order that was not found; getResourceName turns it into the
    // package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
