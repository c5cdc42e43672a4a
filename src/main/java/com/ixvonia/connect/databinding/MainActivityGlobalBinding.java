/*
 * Binds the main_activity_global layout, whose root is a SmartRefreshLayout, to eleven typed
 * public fields. inflate builds the tree from that layout and passes its root to bind. bind looks
 * up ten descendants by id in a fixed order and takes the root itself as srGlobal. It then returns
 * a binding holding all of them. The first id that fails to resolve ends the lookups and is thrown
 * as a NullPointerException. Instances exist only through bind, so every public field is non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class MainActivityGlobalBinding implements ViewBinding {
  /**
   * rootView and srGlobal hold the same object: getRoot returns it as the root, and srGlobal
   * exposes it as a public field.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout alGlobal;

  @NonNull
  public final FrameLayout flCustomer;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RecyclerView rvGlobal;

  /**
   * Not found by id: bind fills this with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SmartRefreshLayout srGlobal;

  @NonNull
  public final Toolbar tbGlobal;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBig;

  private MainActivityGlobalBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout alGlobal, @NonNull FrameLayout flCustomer,
      @NonNull FrameLayout flParent, @NonNull ImageView imgBg, @NonNull ImageButton ivBack,
      @NonNull RecyclerView rvGlobal, @NonNull SmartRefreshLayout srGlobal,
      @NonNull Toolbar tbGlobal, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleBig) {
    this.rootView = rootView;
    this.alGlobal = alGlobal;
    this.flCustomer = flCustomer;
    this.flParent = flParent;
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.rvGlobal = rvGlobal;
    this.srGlobal = srGlobal;
    this.tbGlobal = tbGlobal;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleBig = tvTitleBig;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens below, so bind always
    // gets the inflated root rather than the parent. Passing true for attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.main_activity_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGlobalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.al_global;
      // Each lookup's result must be an instance of its declared type. For example, the view
      // behind al_global must be an AppBarLayout, or the assignment throws ClassCastException
      // instead of the missing-view exception.
      AppBarLayout alGlobal = ViewBindings.findChildViewById(rootView, id);
      if (alGlobal == null) {
        break missingId;
      }

      id = R.id.fl_customer;
      FrameLayout flCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flCustomer == null) {
        break missingId;
      }

      id = R.id.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_global;
      RecyclerView rvGlobal = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobal == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a SmartRefreshLayout therefore throws
      // ClassCastException only after the first six views are found. If rv_global were missing,
      // the missing-view exception would come first instead.
      SmartRefreshLayout srGlobal = (SmartRefreshLayout) rootView;

      id = R.id.tb_global;
      Toolbar tbGlobal = ViewBindings.findChildViewById(rootView, id);
      if (tbGlobal == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      TextView tvTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBig == null) {
        break missingId;
      }

      // This casts the root again; it is the same object already stored as srGlobal, so that view
      // is passed twice.
      return new MainActivityGlobalBinding((SmartRefreshLayout) rootView, alGlobal, flCustomer,
          flParent, imgBg, ivBack, rvGlobal, srGlobal, tbGlobal, tvTip, tvTitle, tvTitleBig);
    }
    // id names the view that was missing. getResourceName gives the package:type/entry form, e.g.
    // "com.ixvonia.connect:id/tb_global".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
