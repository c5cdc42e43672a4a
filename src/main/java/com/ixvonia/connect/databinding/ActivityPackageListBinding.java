/*
 * Maps the activity_package_list layout onto a RecyclerView, a TextView and a plain View, with a
 * ConstraintLayout as the root. The inflate methods build the tree and delegate to bind, which
 * finds each child by id and stops at the first one that is missing. The result holds final
 * references to those views, which stay fixed for the binding's life.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ActivityPackageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPackageList;

  @NonNull
  public final TextView tvGoBuy;

  /**
   * Typed as plain View, so any view class carrying the v_space id satisfies this lookup.
   */
  @NonNull
  public final View vSpace;

  private ActivityPackageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPackageList, @NonNull TextView tvGoBuy, @NonNull View vSpace) {
    this.rootView = rootView;
    this.rvPackageList = rvPackageList;
    this.tvGoBuy = tvGoBuy;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the tree is attached by the addView below. That call
    // throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_package_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Checks run in the order rv_package_list, tv_go_buy, v_space, so the first missing one in
    // that order is the one reported.
    missingId: {
      id = R.id.rv_package_list;
      RecyclerView rvPackageList = ViewBindings.findChildViewById(rootView, id);
      if (rvPackageList == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      TextView tvGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBuy == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ActivityPackageListBinding((ConstraintLayout) rootView, rvPackageList, tvGoBuy,
          vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
