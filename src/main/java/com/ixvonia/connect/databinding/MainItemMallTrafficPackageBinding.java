/*
 * Binds the main_item_mall_traffic_package layout, a CardView card with a VIP group, three images,
 * name and price texts, a TagView label and a spacer view. inflate creates the tree and hands it
 * to bind, which looks up the eight children one at a time in a fixed order and stops at the first
 * one missing. The binding is built only when all eight are found, so every public field refers to
 * a real view. getRoot returns the card typed as CardView.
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

public final class MainItemMallTrafficPackageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Group draws nothing of its own. Setting its visibility applies to the views
   * it references, and here it is bound like any other child.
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
   * This field is typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View vSpace;

  private MainItemMallTrafficPackageBinding(@NonNull CardView rootView, @NonNull Group groupVip,
      @NonNull ImageView ivHotRecommend, @NonNull ImageView ivVip, @NonNull ImageView ivVipBg,
      @NonNull TextView tvHotRecommendName, @NonNull TagView tvLabel, @NonNull TextView tvPrice,
      @NonNull View vSpace) {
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
  public static MainItemMallTrafficPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallTrafficPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_mall_traffic_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallTrafficPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in this order: group_vip, iv_hot_recommend, iv_vip, iv_vip_bg,
    // tv_hot_recommend_name, tv_label, tv_price, v_space. If the first four succeed and
    // tv_hot_recommend_name is absent, id holds R.id.tv_hot_recommend_name, and the last four are
    // never searched.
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
      // The result is assigned to a TagView, so a view with this id of another type fails with a
      // ClassCastException instead of the missing-view error.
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

      // This cast succeeds only if the root is a CardView.
      return new MainItemMallTrafficPackageBinding((CardView) rootView, groupVip, ivHotRecommend,
          ivVip, ivVipBg, tvHotRecommendName, tvLabel, tvPrice, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
