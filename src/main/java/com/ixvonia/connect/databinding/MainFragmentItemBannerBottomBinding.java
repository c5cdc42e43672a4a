/*
 * Binds the main_fragment_item_banner_bottom layout, whose ConstraintLayout root must contain an
 * ImageView with id iv_goods. inflate creates the view tree and passes its root to bind. bind
 * verifies that one child and then calls the private constructor; on a miss it throws a
 * NullPointerException naming the id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentItemBannerBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoods;

  /**
   * Private, so every instance comes from bind after iv_goods has been found.
   */
  private MainFragmentItemBannerBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoods) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentItemBannerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentItemBannerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is left to the addView below and
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_item_banner_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentItemBannerBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_goods;
      // findChildViewById is generic, so a view with id iv_goods that is not an ImageView fails
      // with ClassCastException at this assignment rather than returning null.
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      return new MainFragmentItemBannerBottomBinding((ConstraintLayout) rootView, ivGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
