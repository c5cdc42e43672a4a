/*
 * Binds the comm_item_vip_packages layout, whose ConstraintLayout root also serves as the card, to
 * an ImageView and four TextViews. inflate inflates the layout and always passes its root to bind.
 * bind casts the root once before any lookups, then resolves the five children in order. It builds
 * the binding only when all are found, and otherwise throws a NullPointerException that names the
 * first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommItemVipPackagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through clVipCard and through getRoot act on one
   * view.
   */
  @NonNull
  public final ConstraintLayout clVipCard;

  @NonNull
  public final ImageView ivVipPkgSelect;

  @NonNull
  public final TextView tvOriginVipPkgPrice;

  @NonNull
  public final TextView tvVipPkgName;

  @NonNull
  public final TextView tvVipPkgPrice;

  @NonNull
  public final TextView tvVipPkgSubPrice;

  private CommItemVipPackagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipCard, @NonNull ImageView ivVipPkgSelect,
      @NonNull TextView tvOriginVipPkgPrice, @NonNull TextView tvVipPkgName,
      @NonNull TextView tvVipPkgPrice, @NonNull TextView tvVipPkgSubPrice) {
    this.rootView = rootView;
    this.clVipCard = clVipCard;
    this.ivVipPkgSelect = ivVipPkgSelect;
    this.tvOriginVipPkgPrice = tvOriginVipPkgPrice;
    this.tvVipPkgName = tvVipPkgName;
    this.tvVipPkgPrice = tvVipPkgPrice;
    this.tvVipPkgSubPrice = tvVipPkgSubPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemVipPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemVipPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while attachToRoot is false; the optional addView attaches the
    // root afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.comm_item_vip_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemVipPackagesBinding bind(@NonNull View rootView) {
    // The root layout itself is the VIP card.
    ConstraintLayout clVipCard = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException before any child is searched. clVipCard comes from the root rather than
    // from a lookup by id, because findChildViewById searches only below rootView and skips the
    // root itself.
    int id;
    missingId: {
      id = R.id.iv_vip_pkg_select;
      ImageView ivVipPkgSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPkgSelect == null) {
        break missingId;
      }

      id = R.id.tv_origin_vip_pkg_price;
      TextView tvOriginVipPkgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginVipPkgPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_pkg_name;
      TextView tvVipPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPkgName == null) {
        break missingId;
      }

      id = R.id.tv_vip_pkg_price;
      TextView tvVipPkgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPkgPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_pkg_sub_price;
      TextView tvVipPkgSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPkgSubPrice == null) {
        break missingId;
      }

      // rootView and clVipCard are passed as the same instance, each cast to ConstraintLayout.
      return new CommItemVipPackagesBinding((ConstraintLayout) rootView, clVipCard,
          ivVipPkgSelect, tvOriginVipPkgPrice, tvVipPkgName, tvVipPkgPrice, tvVipPkgSubPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
