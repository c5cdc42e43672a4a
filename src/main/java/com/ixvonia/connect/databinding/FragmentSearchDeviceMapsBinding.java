/*
 * Gives typed access to the views of the fragment_search_device_maps layout. inflate inflates the
 * layout and passes the root to bind. bind looks up each required view by ID in a fixed order and
 * wraps the included permission-tips layout in its own binding. Only if every lookup succeeds does
 * it cast the root to FrameLayout and build the instance; the first missing ID instead ends in a
 * NullPointerException that names it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ixvonia.ui.personal.device.t10.search.devices.redundance.MapsDeviceListScrollView;

public final class FragmentSearchDeviceMapsBinding implements ViewBinding {
  /**
   * The root has no public alias field in this class, so getRoot is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dialogRecycleView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDeviceNavigation;

  @NonNull
  public final ImageView ivTopLine;

  /**
   * This field is a nested binding for an included layout, so its inner views are reached through
   * this object's own fields rather than found here.
   */
  @NonNull
  public final UiPersonalLayoutPositionPermissionBinding layoutLocationPermissionTips;

  @NonNull
  public final LinearLayout llBottomSheetView;

  @NonNull
  public final MapsDeviceListScrollView msv;

  /**
   * rlBaiduMap and rlGoogleMap are both required: bind fails if either ID is absent, even though a
   * caller may use only one of them.
   */
  @NonNull
  public final RelativeLayout rlBaiduMap;

  @NonNull
  public final RelativeLayout rlGoogleMap;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDeviceHistoryAddress;

  @NonNull
  public final TextView tvDeviceHistoryTime;

  @NonNull
  public final TextView tvDeviceNumber;

  private FragmentSearchDeviceMapsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dialogRecycleView, @NonNull ImageView ivDeviceIcon,
      @NonNull ImageView ivDeviceNavigation, @NonNull ImageView ivTopLine,
      @NonNull UiPersonalLayoutPositionPermissionBinding layoutLocationPermissionTips,
      @NonNull LinearLayout llBottomSheetView, @NonNull MapsDeviceListScrollView msv,
      @NonNull RelativeLayout rlBaiduMap, @NonNull RelativeLayout rlGoogleMap,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDeviceHistoryAddress,
      @NonNull TextView tvDeviceHistoryTime, @NonNull TextView tvDeviceNumber) {
    this.rootView = rootView;
    this.dialogRecycleView = dialogRecycleView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceNavigation = ivDeviceNavigation;
    this.ivTopLine = ivTopLine;
    this.layoutLocationPermissionTips = layoutLocationPermissionTips;
    this.llBottomSheetView = llBottomSheetView;
    this.msv = msv;
    this.rlBaiduMap = rlBaiduMap;
    this.rlGoogleMap = rlGoogleMap;
    this.rlTitle = rlTitle;
    this.tvDeviceHistoryAddress = tvDeviceHistoryAddress;
    this.tvDeviceHistoryTime = tvDeviceHistoryTime;
    this.tvDeviceNumber = tvDeviceNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDeviceMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDeviceMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the XML root's layout_* attributes resolve against
    // it, while the call still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_search_device_maps, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDeviceMapsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // A failed lookup leaves this block with id still holding the failed ID, so the code after the
    // block can name it. Only the return inside the block avoids the throw.
    missingId: {
      // Order decides which ID is reported. If dialog_recycleView and tv_device_number are both
      // absent, only dialog_recycleView is named.
      id = R.id.dialog_recycleView;
      RecyclerView dialogRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecycleView == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_navigation;
      ImageView ivDeviceNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNavigation == null) {
        break missingId;
      }

      id = R.id.iv_top_line;
      ImageView ivTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLine == null) {
        break missingId;
      }

      id = R.id.layout_location_permission_tips;
      // The include is found as a plain View and handed to
      // UiPersonalLayoutPositionPermissionBinding.bind. Any exception from that call propagates
      // unchanged, because the labeled block handles only these null checks.
      View layoutLocationPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionTips == null) {
        break missingId;
      }
      UiPersonalLayoutPositionPermissionBinding binding_layoutLocationPermissionTips = UiPersonalLayoutPositionPermissionBinding.bind(layoutLocationPermissionTips);

      id = R.id.ll_bottom_sheet_view;
      LinearLayout llBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheetView == null) {
        break missingId;
      }

      id = R.id.msv;
      MapsDeviceListScrollView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.rl_baidu_map;
      RelativeLayout rlBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (rlBaiduMap == null) {
        break missingId;
      }

      id = R.id.rl_google_map;
      RelativeLayout rlGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleMap == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_history_address;
      TextView tvDeviceHistoryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHistoryAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_history_time;
      TextView tvDeviceHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHistoryTime == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      // Unlike the other two bindings, this one casts the root only here, after every lookup has
      // passed. A root that is not a FrameLayout therefore throws a ClassCastException at this
      // point, not a missing-view error.
      return new FragmentSearchDeviceMapsBinding((FrameLayout) rootView, dialogRecycleView,
          ivDeviceIcon, ivDeviceNavigation, ivTopLine, binding_layoutLocationPermissionTips,
          llBottomSheetView, msv, rlBaiduMap, rlGoogleMap, rlTitle, tvDeviceHistoryAddress,
          tvDeviceHistoryTime, tvDeviceNumber);
    }
    // getResourceName converts the numeric ID into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never see a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
