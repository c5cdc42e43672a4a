/*
 * Gives typed references to the eleven child views of the main_item_home_sim layout under its
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * resolves every child by id in a fixed order, stops at the first one that is absent, and throws
 * naming it. Only when all are present does bind call the private constructor, so a binding never
 * holds a partial set of views.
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

public final class MainItemHomeSimBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyServer;

  @NonNull
  public final ConstraintLayout clNoPackage;

  @NonNull
  public final ImageView ivCardInserted;

  /**
   * Typed as a plain ImageView, so the view under iv_head may be any ImageView subclass and still
   * bind.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvBuyServer;

  @NonNull
  public final TextView tvCurrentPackage;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvNoPackage;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvType;

  /**
   * Called only from bind after all eleven lookups succeed, so every field is non-null once the
   * binding exists.
   */
  private MainItemHomeSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuyServer, @NonNull ConstraintLayout clNoPackage,
      @NonNull ImageView ivCardInserted, @NonNull ImageView ivHead, @NonNull TextView tvBuyServer,
      @NonNull TextView tvCurrentPackage, @NonNull TextView tvExpire, @NonNull TextView tvIccid,
      @NonNull TextView tvNoPackage, @NonNull TextView tvPackageName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clBuyServer = clBuyServer;
    this.clNoPackage = clNoPackage;
    this.ivCardInserted = ivCardInserted;
    this.ivHead = ivHead;
    this.tvBuyServer = tvBuyServer;
    this.tvCurrentPackage = tvCurrentPackage;
    this.tvExpire = tvExpire;
    this.tvIccid = tvIccid;
    this.tvNoPackage = tvNoPackage;
    this.tvPackageName = tvPackageName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeSimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own root, since an attaching inflate would
    // return the parent. The parent still provides layout params for the root.
    View root = inflater.inflate(R.layout.main_item_home_sim, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeSimBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failed lookup after a break.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, with both tv_iccid and tv_type absent, the
      // error names tv_iccid because it is checked first.
      id = R.id.cl_buy_server;
      ConstraintLayout clBuyServer = ViewBindings.findChildViewById(rootView, id);
      if (clBuyServer == null) {
        break missingId;
      }

      id = R.id.cl_no_package;
      ConstraintLayout clNoPackage = ViewBindings.findChildViewById(rootView, id);
      if (clNoPackage == null) {
        break missingId;
      }

      id = R.id.iv_card_inserted;
      ImageView ivCardInserted = ViewBindings.findChildViewById(rootView, id);
      if (ivCardInserted == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_buy_server;
      TextView tvBuyServer = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyServer == null) {
        break missingId;
      }

      id = R.id.tv_current_package;
      TextView tvCurrentPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPackage == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_iccid;
      TextView tvIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvIccid == null) {
        break missingId;
      }

      id = R.id.tv_no_package;
      TextView tvNoPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPackage == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes. A root that isn't a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new MainItemHomeSimBinding((ConstraintLayout) rootView, clBuyServer, clNoPackage,
          ivCardInserted, ivHead, tvBuyServer, tvCurrentPackage, tvExpire, tvIccid, tvNoPackage,
          tvPackageName, tvType);
    }
    // getResourceName turns the failed numeric id into its full resource name for a readable
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
