/*
 * Wraps the guess_like item layout, a CardView root with eight required children, in a typed
 * holder. The inflate overloads build the tree and pass its root to bind. bind treats the root
 * itself as cvGuessLike and looks up the other children one by one, stopping at the first absent
 * id. It throws a NullPointerException naming that id, and otherwise returns a holder whose fields
 * are all non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.TagView;

public final class MainFragmentMainItemGuessLikeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root instead of searching
   * the children.
   */
  @NonNull
  public final CardView cvGuessLike;

  @NonNull
  public final ImageView ivHotRecommend;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TextView tvHotRecommendName;

  @NonNull
  public final TagView tvLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vSpace;

  private MainFragmentMainItemGuessLikeBinding(@NonNull CardView rootView,
      @NonNull CardView cvGuessLike, @NonNull ImageView ivHotRecommend, @NonNull ImageView ivVip,
      @NonNull ImageView ivVipBg, @NonNull TextView tvHotRecommendName, @NonNull TagView tvLabel,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull View vSpace) {
    this.rootView = rootView;
    this.cvGuessLike = cvGuessLike;
    this.ivHotRecommend = ivHotRecommend;
    this.ivVip = ivVip;
    this.ivVipBg = ivVipBg;
    this.tvHotRecommendName = tvHotRecommendName;
    this.tvLabel = tvLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemGuessLikeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemGuessLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false, so parent only contributes layout params. The addView
    // below attaches when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.main_fragment_main_item_guess_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemGuessLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup or null check is done here because the root is used directly. A root that is not
      // a CardView throws ClassCastException before any child is checked.
      CardView cvGuessLike = (CardView) rootView;

      ImageView ivHotRecommend = ViewBindings.findChildViewById(rootView, R.id.iv_hot_recommend);
      if (ivHotRecommend == null) {
        id = R.id.iv_hot_recommend;
        break missingId;
      }

      ImageView ivVip = ViewBindings.findChildViewById(rootView, R.id.iv_vip);
      if (ivVip == null) {
        id = R.id.iv_vip;
        break missingId;
      }

      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, R.id.iv_vip_bg);
      if (ivVipBg == null) {
        id = R.id.iv_vip_bg;
        break missingId;
      }

      TextView tvHotRecommendName = ViewBindings.findChildViewById(rootView, R.id.tv_hot_recommend_name);
      if (tvHotRecommendName == null) {
        id = R.id.tv_hot_recommend_name;
        break missingId;
      }

      // The lookup is typed as the custom TagView, so the tv_label view must be that class for the
      // assignment to hold.
      TagView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
      if (tvLabel == null) {
        id = R.id.tv_label;
        break missingId;
      }

      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        id = R.id.tv_original_price;
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      // vSpace is a plain View, so a view of any type carrying v_space satisfies this check.
      View vSpace = ViewBindings.findChildViewById(rootView, R.id.v_space);
      if (vSpace == null) {
        id = R.id.v_space;
        break missingId;
      }

      // rootView and cvGuessLike receive the same CardView, and getRoot returns it.
      return new MainFragmentMainItemGuessLikeBinding((CardView) rootView, cvGuessLike,
          ivHotRecommend, ivVip, ivVipBg, tvHotRecommendName, tvLabel, tvOriginalPrice, tvPrice,
          vSpace);
    }
    // If iv_vip and tv_price are both absent, the ivVip check breaks first. Only iv_vip then
    // appears in the message, and tv_price is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
