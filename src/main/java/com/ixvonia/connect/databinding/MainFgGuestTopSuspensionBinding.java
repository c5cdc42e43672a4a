/*
 * Binds main_fg_guest_top_suspension in the same shape as the guest top header. inflate produces
 * the view, and bind casts the root and resolves four children by id, so the private constructor
 * only ever receives non-null views. MainFgGuestMainBinding builds its instance through bind, so
 * an exception thrown here propagates out of that outer bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Binding for main_fg_guest_top_suspension. ccTopSuspension and getRoot() are the same
 * ConstraintLayout. iv_hi and tv_welcome_lansatra share ids with main_fg_guest_top, while the
 * customer-service and login views use separate ids ending in 2.
 */
public final class MainFgGuestTopSuspensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ccTopSuspension;

  @NonNull
  public final ImageView ivCustomerService2;

  @NonNull
  public final ImageView ivHi;

  @NonNull
  public final TextView tvLogin2;

  @NonNull
  public final AppCompatTextView tvWelcomeLansatra;

  private MainFgGuestTopSuspensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccTopSuspension, @NonNull ImageView ivCustomerService2,
      @NonNull ImageView ivHi, @NonNull TextView tvLogin2,
      @NonNull AppCompatTextView tvWelcomeLansatra) {
    this.rootView = rootView;
    this.ccTopSuspension = ccTopSuspension;
    this.ivCustomerService2 = ivCustomerService2;
    this.ivHi = ivHi;
    this.tvLogin2 = tvLogin2;
    this.tvWelcomeLansatra = tvWelcomeLansatra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFgGuestTopSuspensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgGuestTopSuspensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root and not parent. When
    // attachToParent is true, the root is added afterward.
    View root = inflater.inflate(R.layout.main_fg_guest_top_suspension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFgGuestTopSuspensionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // ccTopSuspension needs no lookup because it is the root. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout ccTopSuspension = (ConstraintLayout) rootView;

      id = R.id.iv_customer_service2;
      // Only the id ending in 2 is searched, so a view carrying plain iv_customer_service in this
      // subtree would not be found and bind would fail here.
      ImageView ivCustomerService2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService2 == null) {
        break missingId;
      }

      id = R.id.iv_hi;
      // A view found under iv_hi that is not an ImageView throws ClassCastException at this
      // assignment instead of reaching the missing-view path.
      ImageView ivHi = ViewBindings.findChildViewById(rootView, id);
      if (ivHi == null) {
        break missingId;
      }

      id = R.id.tv_login2;
      TextView tvLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin2 == null) {
        break missingId;
      }

      id = R.id.tv_welcome_lansatra;
      AppCompatTextView tvWelcomeLansatra = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeLansatra == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same object already held as
      // ccTopSuspension.
      return new MainFgGuestTopSuspensionBinding((ConstraintLayout) rootView, ccTopSuspension,
          ivCustomerService2, ivHi, tvLogin2, tvWelcomeLansatra);
    }
    // id names the first missing view in lookup order, e.g. tv_login2 when both tv_login2 and
    // tv_welcome_lansatra are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
