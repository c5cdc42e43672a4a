/*
 * Wraps the traffic-package card, a CardView holding a VIP group, three images, a name, a tag
 * label, a price and a spacer. Both inflate overloads inflate the card and pass it to bind. bind
 * resolves all eight children by id in a fixed order and returns an instance only if every one is
 * found. Otherwise it reports the first missing id. The fields are final and set once, so the
 * views stay the same for the life of the binding. They can be used to show or hide the VIP parts,
 * set the price and label, and so on.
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

public final class MainItemNewMallTrafficPackageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Group acts on the views it lists, so its visibility applies to them all. It
   * is still found by id like any other child.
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

  @NonNull
  public final TagView tvLabel;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as a plain View, so any widget with the v_space id satisfies the lookup.
   */
  @NonNull
  public final View vSpace;

  private MainItemNewMallTrafficPackageBinding(@NonNull CardView rootView,
      @NonNull Group groupVip, @NonNull ImageView ivHotRecommend, @NonNull ImageView ivVip,
      @NonNull ImageView ivVipBg, @NonNull TextView tvHotRecommendName, @NonNull TagView tvLabel,
      @NonNull TextView tvPrice, @NonNull View vSpace) {
    this.rootView = rootView;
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
  public static MainItemNewMallTrafficPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNewMallTrafficPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens in the next step. When
    // attachToParent is true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.main_item_new_mall_traffic_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNewMallTrafficPackageBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share the single id variable. If, say, iv_vip and tv_price are both
    // missing, the break happens at iv_vip, and the message names iv_vip because it comes first.
    missingId: {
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

      id = R.id.tv_label;
      // findChildViewById is generic, so a view with this id that is not a TagView throws
      // ClassCastException on assignment rather than returning null.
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

      // The root must be a CardView; any other type throws ClassCastException before the instance
      // exists.
      return new MainItemNewMallTrafficPackageBinding((CardView) rootView, groupVip, ivHotRecommend,
          ivVip, ivVipBg, tvHotRecommendName, tvLabel, tvPrice, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
