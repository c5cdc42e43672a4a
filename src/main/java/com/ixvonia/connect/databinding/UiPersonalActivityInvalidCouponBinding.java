/*
 * Binds ui_personal_activity_invalid_coupon, whose root is a SmartRefreshLayout, to a FrameLayout
 * with id parentView and a RecyclerView. bind searches for both children under the root. It then
 * stores the root twice: once as rootView for getRoot and once as the refreshLayout field, so both
 * fields name the same object. A missing child yields a NullPointerException with the resource
 * name of the first absent id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class UiPersonalActivityInvalidCouponBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind fills this from the root rather than from a child lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private UiPersonalActivityInvalidCouponBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout parentView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityInvalidCouponBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityInvalidCouponBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_invalid_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityInvalidCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // parentView here is a child found by id, not the root, and it must be a FrameLayout or a
      // subclass of it, or bind throws ClassCastException.
      id = R.id.parentView;
      FrameLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a missing child is reported before a
      // wrong root type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new UiPersonalActivityInvalidCouponBinding((SmartRefreshLayout) rootView, parentView,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
