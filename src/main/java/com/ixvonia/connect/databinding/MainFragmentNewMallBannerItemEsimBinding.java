/*
 * Wraps the new_mall_banner_item_esim layout, a ConstraintLayout root with one ImageView and nine
 * TextViews, in a typed holder. The text fields come in value/title pairs for coverage, data,
 * price and validity, plus a name field. The inflate overloads build the tree and pass its root to
 * bind. bind looks up all ten children in a fixed order and stops at the first one absent,
 * throwing a NullPointerException with that id's resource name. Otherwise it returns a holder with
 * every field non-null.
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

public final class MainFragmentNewMallBannerItemEsimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoods;

  /**
   * Holds the coverage value, while tvCoverageTitle holds its label; the two are separate views
   * with separate ids.
   */
  @NonNull
  public final TextView tvCoverage;

  @NonNull
  public final TextView tvCoverageTitle;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityTitle;

  private MainFragmentNewMallBannerItemEsimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoods, @NonNull TextView tvCoverage,
      @NonNull TextView tvCoverageTitle, @NonNull TextView tvData, @NonNull TextView tvDataTitle,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvValidity, @NonNull TextView tvValidityTitle) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvCoverage = tvCoverage;
    this.tvCoverageTitle = tvCoverageTitle;
    this.tvData = tvData;
    this.tvDataTitle = tvDataTitle;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvValidity = tvValidity;
    this.tvValidityTitle = tvValidityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentNewMallBannerItemEsimBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentNewMallBannerItemEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params. The addView below
    // attaches when attachToParent is true, and fails with a NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.main_fragment_new_mall_banner_item_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentNewMallBannerItemEsimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from iv_goods through tv_validity_title. If tv_data and tv_validity are both
      // absent, the tvData check breaks first, so the message names tv_data and the later lookups
      // are never made.
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, R.id.iv_goods);
      if (ivGoods == null) {
        id = R.id.iv_goods;
        break missingId;
      }

      TextView tvCoverage = ViewBindings.findChildViewById(rootView, R.id.tv_coverage);
      if (tvCoverage == null) {
        id = R.id.tv_coverage;
        break missingId;
      }

      TextView tvCoverageTitle = ViewBindings.findChildViewById(rootView, R.id.tv_coverage_title);
      if (tvCoverageTitle == null) {
        id = R.id.tv_coverage_title;
        break missingId;
      }

      TextView tvData = ViewBindings.findChildViewById(rootView, R.id.tv_data);
      if (tvData == null) {
        id = R.id.tv_data;
        break missingId;
      }

      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, R.id.tv_data_title);
      if (tvDataTitle == null) {
        id = R.id.tv_data_title;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // tv_price and tv_price_title are distinct ids, and each is checked on its own, so a layout
      // with only one of them still fails.
      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, R.id.tv_price_title);
      if (tvPriceTitle == null) {
        id = R.id.tv_price_title;
        break missingId;
      }

      TextView tvValidity = ViewBindings.findChildViewById(rootView, R.id.tv_validity);
      if (tvValidity == null) {
        id = R.id.tv_validity;
        break missingId;
      }

      TextView tvValidityTitle = ViewBindings.findChildViewById(rootView, R.id.tv_validity_title);
      if (tvValidityTitle == null) {
        id = R.id.tv_validity_title;
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found, so a wrong
      // root type throws ClassCastException only for layouts with every child present.
      return new MainFragmentNewMallBannerItemEsimBinding((ConstraintLayout) rootView, ivGoods,
          tvCoverage, tvCoverageTitle, tvData, tvDataTitle, tvName, tvPrice, tvPriceTitle,
          tvValidity, tvValidityTitle);
    }
    // The int id set before the break becomes a readable resource name, so the message shows which
    // of the ten views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
