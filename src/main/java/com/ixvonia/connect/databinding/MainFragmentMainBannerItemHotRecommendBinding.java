/*
 * Binds the main_fragment_main_banner_item_hot_recommend layout. It gives typed fields for an
 * ImageView, two TextViews and a plain View beneath a ConstraintLayout root. inflate builds the
 * tree, and bind looks up iv_goods, tv_name, tv_price and view_bottom in that order. bind builds
 * the binding only when all four exist and otherwise throws a NullPointerException naming the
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

public final class MainFragmentMainBannerItemHotRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as a plain View, so a view of any class with id view_bottom is accepted.
   */
  @NonNull
  public final View viewBottom;

  private MainFragmentMainBannerItemHotRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoods, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainBannerItemHotRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainBannerItemHotRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters to the inflated root, but attachToRoot false leaves
    // attachment to the addView below.
    View root = inflater.inflate(R.layout.main_fragment_main_banner_item_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainBannerItemHotRecommendBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Because the target type is View, this lookup cannot fail on a cast; only an absent id
      // stops it.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child exists.
      return new MainFragmentMainBannerItemHotRecommendBinding((ConstraintLayout) rootView, ivGoods,
          tvName, tvPrice, viewBottom);
    }
    // With iv_goods and tv_name present but tv_price missing, id holds R.id.tv_price, and
    // view_bottom is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
