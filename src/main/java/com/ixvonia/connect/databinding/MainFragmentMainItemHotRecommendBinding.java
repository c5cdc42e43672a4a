/*
 * Wraps the hot_recommend item layout, a FrameLayout root with two ImageViews, in a typed holder.
 * Both inflate overloads build the tree and call bind. bind requires both images, checking ivCheck
 * before ivGoods, and returns a holder only when both are found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentMainItemHotRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivGoods;

  private MainFragmentMainItemHotRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivGoods) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivGoods = ivGoods;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemHotRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemHotRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; parent only supplies layout params. The manual
    // addView below attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.main_fragment_main_item_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemHotRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivCheck is checked first, so when both images are missing the exception names iv_check.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.iv_check);
      if (ivCheck == null) {
        id = R.id.iv_check;
        break missingId;
      }

      ImageView ivGoods = ViewBindings.findChildViewById(rootView, R.id.iv_goods);
      if (ivGoods == null) {
        id = R.id.iv_goods;
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new MainFragmentMainItemHotRecommendBinding((FrameLayout) rootView, ivCheck, ivGoods);
    }
    // The stored int id is converted to its resource name so that the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
