/*
 * Binds the item_service_package layout, a ConstraintLayout root with one AppCompatImageView and
 * four TextViews. Either inflate overload builds the tree and forwards it to bind. bind looks up
 * the five children in order, stops at the first missing one, and throws NullPointerException
 * carrying that id's resource name; a view of an unexpected class under one of these ids throws
 * ClassCastException instead.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ItemServicePackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass for
   * bind's typed lookup to succeed.
   */
  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageTime;

  private ItemServicePackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPackageName,
      @NonNull TextView tvPackageTime) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPackageName = tvPackageName;
    this.tvPackageTime = tvPackageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used during inflation; when attachToParent is true the
    // root is added by hand, so a null parent then throws.
    View root = inflater.inflate(R.layout.item_service_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicePackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress, so a break sends the failing id to the
    // code after the block. For example, if iv_selected and tv_discount_price are found but
    // tv_origin_price is not, the message names tv_origin_price and the last two lookups never
    // run.
    missingId: {
      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // Overwrites id before searching, so a failure here names this view rather than the one
      // found before it.
      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // Last of the five lookups; when an earlier one fails, this id is never checked.
      id = R.id.tv_package_time;
      TextView tvPackageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTime == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root must be a ConstraintLayout or
      // the cast throws.
      return new ItemServicePackageBinding((ConstraintLayout) rootView, ivSelected,
          tvDiscountPrice, tvOriginPrice, tvPackageName, tvPackageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
