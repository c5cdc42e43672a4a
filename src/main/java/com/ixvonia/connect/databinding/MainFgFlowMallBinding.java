/*
 * Holds typed references to the twelve child views of the main_fg_flow_mall layout under a
 * LinearLayout root. Callers get a binding from either inflate overload, which inflates the layout
 * and hands the result to bind, or they call bind directly on an existing view. bind resolves each
 * id in a fixed order and stops at the first absent one, so a binding exists only when every field
 * is non-null. The constructor is private, which keeps that guarantee.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class MainFgFlowMallBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView ivOnlineService;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final SmartRefreshLayout srGood;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final TextView tvRedPoint;

  private MainFgFlowMallBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMessage,
      @NonNull ImageView ivOnlineService, @NonNull ImageView ivSearch, @NonNull ImageView ivUpDown,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvContent, @NonNull Space spaceStatus,
      @NonNull SmartRefreshLayout srGood, @NonNull AppCompatTextView tvDeviceName,
      @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.flMessage = flMessage;
    this.ivOnlineService = ivOnlineService;
    this.ivSearch = ivSearch;
    this.ivUpDown = ivUpDown;
    this.llContent = llContent;
    this.llDevice = llDevice;
    this.llToolbar = llToolbar;
    this.rvContent = rvContent;
    this.spaceStatus = spaceStatus;
    this.srGood = srGood;
    this.tvDeviceName = tvDeviceName;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFgFlowMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgFlowMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The view is added by hand
    // below, so a true flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.main_fg_flow_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFgFlowMallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.fl_message;
      // findChildViewById returns a generic type. If a view with this id exists but is not a
      // FrameLayout, the assignment throws ClassCastException instead of breaking out of the
      // block.
      FrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.iv_online_service;
      ImageView ivOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineService == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.sr_good;
      SmartRefreshLayout srGood = ViewBindings.findChildViewById(rootView, id);
      if (srGood == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // This is the last lookup. If fl_message through tv_device_name were all found but
      // tv_red_point is absent, id still holds R.id.tv_red_point when the block is left, and the
      // message names it.
      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast throws ClassCastException if
      // bind was handed a view that is not a LinearLayout.
      return new MainFgFlowMallBinding((LinearLayout) rootView, flMessage, ivOnlineService,
          ivSearch, ivUpDown, llContent, llDevice, llToolbar, rvContent, spaceStatus, srGood,
          tvDeviceName, tvRedPoint);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so with iv_search as
    // the first absent view the message reads "Missing required view with ID:
    // <package>:id/iv_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
