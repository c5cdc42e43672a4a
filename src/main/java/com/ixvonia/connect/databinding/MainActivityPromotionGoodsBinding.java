/*
 * Binds the views of the main_activity_promotion_goods layout, whose root is a LinearLayout, to
 * typed final fields. inflate inflates the layout and passes its root to bind. bind finds each
 * required id under the root in order, then either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainActivityPromotionGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RelativeLayout llTitleLayout;

  @NonNull
  public final RecyclerView rvGlobal;

  /**
   * Not found by id: bind casts the root to fill it, so srGlobal is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout srGlobal;

  @NonNull
  public final TextView tvSearch;

  private MainActivityPromotionGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flParent, @NonNull ImageButton imgBack, @NonNull ImageView imgClose,
      @NonNull RelativeLayout layoutSearch, @NonNull RelativeLayout llTitleLayout,
      @NonNull RecyclerView rvGlobal, @NonNull LinearLayout srGlobal, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.layoutSearch = layoutSearch;
    this.llTitleLayout = llTitleLayout;
    this.rvGlobal = rvGlobal;
    this.srGlobal = srGlobal;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPromotionGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPromotionGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root while attachToRoot stays false, so the returned
    // view is the layout root that bind expects; attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.main_activity_promotion_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPromotionGoodsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, with id still set to that lookup's id.
    // For example, if rv_global is missing, tv_search is never searched and the message names
    // rv_global.
    missingId: {
      id = R.id.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.llTitleLayout;
      RelativeLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.rv_global;
      RecyclerView rvGlobal = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobal == null) {
        break missingId;
      }

      // Cast with no null check because the root is the view itself; a root that is not a
      // LinearLayout throws a ClassCastException here.
      LinearLayout srGlobal = (LinearLayout) rootView;

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast a second time, so the constructor receives one object as both rootView
      // and srGlobal.
      return new MainActivityPromotionGoodsBinding((LinearLayout) rootView, flParent, imgBack,
          imgClose, layoutSearch, llTitleLayout, rvGlobal, srGlobal, tvSearch);
    }
    // For example, a missing tv_search gives "Missing required view with ID:
    // com.ixvonia.connect:id/tv_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
