/*
 * Binds the ui_personal_activity_coupon layout, rooted at a SmartRefreshLayout, to four typed
 * fields: three children found by id, and the root itself. inflate builds the tree and passes it
 * to bind. bind returns an instance only when every child exists; otherwise it throws, naming the
 * first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class UiPersonalActivityCouponBinding implements ViewBinding {
  /**
   * The same object as refreshLayout; getRoot returns it typed as SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvInvalidCouponEnter;

  private UiPersonalActivityCouponBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout parentView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvInvalidCouponEnter) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvInvalidCouponEnter = tvInvalidCouponEnter;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand afterwards, so parent supplies LayoutParams even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.ui_personal_activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      // No lookup here, because the root itself is the refresh layout. The cast throws
      // ClassCastException if the root is another type, which can happen only after parentView and
      // recyclerView were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_invalid_coupon_enter;
      TextView tvInvalidCouponEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidCouponEnter == null) {
        break missingId;
      }

      return new UiPersonalActivityCouponBinding((SmartRefreshLayout) rootView, parentView,
          recyclerView, refreshLayout, tvInvalidCouponEnter);
    }
    // For example, with no tv_invalid_coupon_enter child, id still holds that value from its last
    // assignment, and the message ends with <package>:id/tv_invalid_coupon_enter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
