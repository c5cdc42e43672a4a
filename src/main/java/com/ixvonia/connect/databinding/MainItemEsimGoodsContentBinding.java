/*
 * Binds the main_item_esim_goods_content layout, a CardView root holding nine child views: a
 * selection CheckBox, a hot-marker image, a flow container and six text fields for coverage, flow
 * size, label, original price, price and validity time. inflate creates the tree and passes it to
 * bind. bind resolves each child by id in a fixed order and builds the binding only when every
 * lookup succeeds; the first missing child ends the search and produces an exception naming its
 * id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemEsimGoodsContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llFlow;

  @NonNull
  public final TextView tvCoverage;

  @NonNull
  public final TextView tvFlowSize;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvValidTime;

  /**
   * The constructor is private, so instances come only from bind, which passes views only after
   * each lookup has returned non-null; every public field is therefore set to a real view.
   */
  private MainItemEsimGoodsContentBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivHot, @NonNull LinearLayout llFlow, @NonNull TextView tvCoverage,
      @NonNull TextView tvFlowSize, @NonNull TextView tvLabel, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivHot = ivHot;
    this.llFlow = llFlow;
    this.tvCoverage = tvCoverage;
    this.tvFlowSize = tvFlowSize;
    this.tvLabel = tvLabel;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemEsimGoodsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemEsimGoodsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout parameters; the later addView attaches
    // once and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_esim_goods_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemEsimGoodsContentBinding bind(@NonNull View rootView) {
    // A missing required child view ends in an exception naming its id.
    int id;
    missingId: {
      // Lookups run cb_select, iv_hot, ll_flow, tv_coverage, tv_flow_size, tv_label,
      // tv_origin_price, tv_price, tv_valid_time; for example, if cb_select is found but iv_hot is
      // absent, the break fires with id equal to R.id.iv_hot and the later seven are never
      // checked.
      id = R.id.cb_select;
      // findChildViewById is generic, so the assignment casts the found view; a view with this id
      // but another type throws ClassCastException rather than returning null.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ll_flow;
      LinearLayout llFlow = ViewBindings.findChildViewById(rootView, id);
      if (llFlow == null) {
        break missingId;
      }

      id = R.id.tv_coverage;
      TextView tvCoverage = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverage == null) {
        break missingId;
      }

      id = R.id.tv_flow_size;
      TextView tvFlowSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowSize == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a CardView or this cast
      // throws ClassCastException.
      return new MainItemEsimGoodsContentBinding((CardView) rootView, cbSelect, ivHot, llFlow,
          tvCoverage, tvFlowSize, tvLabel, tvOriginPrice, tvPrice, tvValidTime);
    }
    // id holds the failing lookup's value here, resolved to its full resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
