/*
 * Binds the R.layout.main_item_mall_flow_package layout, whose root is a CardView. Unlike the
 * other children, cardView is not looked up: bind casts the root itself, so the cardView field and
 * getRoot refer to the same object. The other eight children are found by id in field order. The
 * first one absent ends the lookup with a NullPointerException that names its resource. groupVip
 * is a ConstraintLayout Group, a helper that draws nothing and applies its visibility to the views
 * it references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.TagView;

public final class MainItemMallFlowPackageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. It is offered as a named field alongside getRoot.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Setting this Group's visibility changes the visibility of every view it references. Which
   * views those are is declared in the layout, not here.
   */
  @NonNull
  public final Group groupVip;

  @NonNull
  public final ImageView ivHotRecommend;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TextView tvHotRecommendName;

  /**
   * Typed as the project's TagView. A plain view under tv_label would fail bind with a
   * ClassCastException.
   */
  @NonNull
  public final TagView tvLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vSpace;

  private MainItemMallFlowPackageBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull Group groupVip, @NonNull ImageView ivHotRecommend,
      @NonNull ImageView ivVip, @NonNull ImageView ivVipBg, @NonNull TextView tvHotRecommendName,
      @NonNull TagView tvLabel, @NonNull TextView tvPrice, @NonNull View vSpace) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.groupVip = groupVip;
    this.ivHotRecommend = ivHotRecommend;
    this.ivVip = ivVip;
    this.ivVipBg = ivVipBg;
    this.tvHotRecommendName = tvHotRecommendName;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallFlowPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallFlowPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens after inflation, so bind always
    // receives the CardView root.
    View root = inflater.inflate(R.layout.main_item_mall_flow_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallFlowPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // This step cannot break out of the block, so id needs no value yet; every later break
      // follows an assignment to id. A root that is not a CardView throws a ClassCastException
      // here, before any child is searched.
      CardView cardView = (CardView) rootView;

      id = R.id.group_vip;
      Group groupVip = ViewBindings.findChildViewById(rootView, id);
      if (groupVip == null) {
        break missingId;
      }

      id = R.id.iv_hot_recommend;
      ImageView ivHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRecommend == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.tv_hot_recommend_name;
      TextView tvHotRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRecommendName == null) {
        break missingId;
      }

      // Resource and field names differ in kind here: the id is tv_label but the view is a
      // TagView.
      id = R.id.tv_label;
      TagView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast again and passed together with cardView. Both arguments are the same
      // instance.
      return new MainItemMallFlowPackageBinding((CardView) rootView, cardView, groupVip,
          ivHotRecommend, ivVip, ivVipBg, tvHotRecommendName, tvLabel, tvPrice, vSpace);
    }
    // id holds the last id assigned before the break, which is the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
