/*
 * Holds typed references to the views of the main_activity_diy_package layout: four RecyclerViews,
 * a Button, an ImageView, a LinearLayout container, a NestedScrollView and five TextViews under a
 * RelativeLayout root. Instances come only from bind, used on an existing tree or through inflate,
 * which builds the layout first. bind looks up all thirteen ids in a fixed order and hands the
 * views to the private constructor, and getRoot returns the root for the caller to display.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainActivityDiyPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final ImageView imgEditCountry;

  @NonNull
  public final LinearLayout layoutDesc;

  /**
   * The four RecyclerView fields are only located here; this class sets no adapter or layout
   * manager on them, so that setup is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final RecyclerView rvFlowSize;

  @NonNull
  public final RecyclerView rvGoodsType;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * Held as a field separately from the lists; bind checks only that it exists, not how the other
   * views are nested inside it.
   */
  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPkgDesc;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TextView tvSelectPeriod;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Private, so every instance has passed bind's null checks; the constructor only stores
   * references.
   */
  private MainActivityDiyPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPurchase, @NonNull ImageView imgEditCountry,
      @NonNull LinearLayout layoutDesc, @NonNull RecyclerView rvCountry,
      @NonNull RecyclerView rvFlowSize, @NonNull RecyclerView rvGoodsType,
      @NonNull RecyclerView rvImage, @NonNull NestedScrollView scrollviewContent,
      @NonNull TextView tvPeriod, @NonNull TextView tvPkgDesc, @NonNull TextView tvSelectCountry,
      @NonNull TextView tvSelectPeriod, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.imgEditCountry = imgEditCountry;
    this.layoutDesc = layoutDesc;
    this.rvCountry = rvCountry;
    this.rvFlowSize = rvFlowSize;
    this.rvGoodsType = rvGoodsType;
    this.rvImage = rvImage;
    this.scrollviewContent = scrollviewContent;
    this.tvPeriod = tvPeriod;
    this.tvPkgDesc = tvPkgDesc;
    this.tvSelectCountry = tvSelectCountry;
    this.tvSelectPeriod = tvSelectPeriod;
    this.tvTotalMoney = tvTotalMoney;
  }

  /**
   * Returns the root as RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityDiyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityDiyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root reaches bind; attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_diy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all thirteen views exist below rootView; findChildViewById returns
   * null for an absent id, which the checks turn into a break out of the block.
   */
  @NonNull
  public static MainActivityDiyPackageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.img_edit_country;
      ImageView imgEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgEditCountry == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.rvCountry;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.rvFlowSize;
      RecyclerView rvFlowSize = ViewBindings.findChildViewById(rootView, id);
      if (rvFlowSize == null) {
        break missingId;
      }

      id = R.id.rvGoodsType;
      RecyclerView rvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsType == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_pkg_desc;
      TextView tvPkgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgDesc == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_select_period;
      TextView tvSelectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPeriod == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a RelativeLayout.
      return new MainActivityDiyPackageBinding((RelativeLayout) rootView, btnPurchase,
          imgEditCountry, layoutDesc, rvCountry, rvFlowSize, rvGoodsType, rvImage, scrollviewContent,
          tvPeriod, tvPkgDesc, tvSelectCountry, tvSelectPeriod, tvTotalMoney);
    }
    // For example, if scrollview_content is absent after the seven views before it were found, id
    // is R.id.scrollview_content, the five TextView lookups after it never run, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
