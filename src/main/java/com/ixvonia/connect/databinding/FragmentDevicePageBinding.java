/*
 * Builds typed access to the fragment_device_page layout. inflate creates the tree and hands it to
 * bind, which requires six child views by ID plus the FrameLayout root itself. bind returns a
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.MyTabLayout;
import com.ixvonia.ui.personal.device.page.view.ScrollableViewPager;

public final class FragmentDevicePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final MyTabLayout tbDevice;

  @NonNull
  public final ScrollableViewPager vpDevice;

  /**
   * Private, so every instance comes from bind after all of its checks have passed. flRoot and
   * rootView are the same object.
   */
  private FragmentDevicePageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivBg,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Space spaceStatus,
      @NonNull MyTabLayout tbDevice, @NonNull ScrollableViewPager vpDevice) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivAddDevice = ivAddDevice;
    this.ivBg = ivBg;
    this.smartRefreshLayout = smartRefreshLayout;
    this.spaceStatus = spaceStatus;
    this.tbDevice = tbDevice;
    this.vpDevice = vpDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is refused here, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_device_page, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, because child lookups do not match rootView
      // itself. A root that is not a FrameLayout throws a ClassCastException before any ID is
      // checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Checks stop at the first miss, so when several views are absent only the earliest one in
      // this order is reported.
      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.tb_device;
      MyTabLayout tbDevice = ViewBindings.findChildViewById(rootView, id);
      if (tbDevice == null) {
        break missingId;
      }

      id = R.id.vp_device;
      ScrollableViewPager vpDevice = ViewBindings.findChildViewById(rootView, id);
      if (vpDevice == null) {
        break missingId;
      }

      return new FragmentDevicePageBinding((FrameLayout) rootView, flRoot, ivAddDevice, ivBg,
          smartRefreshLayout, spaceStatus, tbDevice, vpDevice);
    }
    // id still holds the ID that failed, and getResourceName turns it into the readable
    // package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
