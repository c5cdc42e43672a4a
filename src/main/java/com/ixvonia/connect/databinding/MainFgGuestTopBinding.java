/*
 * Binds the main_fg_guest_top layout: a ConstraintLayout root with two ImageViews, a login
 * TextView and a welcome text. The root doubles as ccTopSuspension, and the four children are
 * found by id in a fixed order, so a binding is built only when all four exist.
 * MainFgGuestMainBinding calls bind on its included view of this layout, while the inflate
 * overloads create the view from scratch.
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

public final class MainFgGuestTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind assigns it from the root without
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout ccTopSuspension;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivHi;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final AppCompatTextView tvWelcomeLansatra;

  private MainFgGuestTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccTopSuspension, @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivHi, @NonNull TextView tvLogin,
      @NonNull AppCompatTextView tvWelcomeLansatra) {
    this.rootView = rootView;
    this.ccTopSuspension = ccTopSuspension;
    this.ivCustomerService = ivCustomerService;
    this.ivHi = ivHi;
    this.tvLogin = tvLogin;
    this.tvWelcomeLansatra = tvWelcomeLansatra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFgGuestTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater builds no layout parameters for the root, so the returned
    // view carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgGuestTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters during inflation. Attaching is done below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.main_fg_guest_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFgGuestTopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // Assigned before any lookup. If the root is not a ConstraintLayout, the cast fails with
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout ccTopSuspension = (ConstraintLayout) rootView;

      id = R.id.iv_customer_service;
      // Lookups skip the root itself and search only its descendants, so a root carrying this id
      // would not satisfy it.
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_hi;
      ImageView ivHi = ViewBindings.findChildViewById(rootView, id);
      if (ivHi == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_welcome_lansatra;
      AppCompatTextView tvWelcomeLansatra = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeLansatra == null) {
        break missingId;
      }

      return new MainFgGuestTopBinding((ConstraintLayout) rootView, ccTopSuspension,
          ivCustomerService, ivHi, tvLogin, tvWelcomeLansatra);
    }
    // Reached only after a failed lookup. id holds the first missing view in the order
    // iv_customer_service, iv_hi, tv_login, tv_welcome_lansatra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
