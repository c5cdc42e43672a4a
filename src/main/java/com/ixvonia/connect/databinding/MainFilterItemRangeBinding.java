/*
 * Binds main_filter_item_range, a LinearLayout row with a RangeSeekBar and four TextViews, to
 * typed fields. Either inflate overload creates the tree and passes its root to bind. bind
 * resolves rsb_goods, tv_flow_head, tv_max_mark, tv_min_mark and tv_value in that order and throws
 * a NullPointerException naming the first one absent, so a returned binding has all five set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.ixvonia.connect.R;

public final class MainFilterItemRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar rsbGoods;

  @NonNull
  public final TextView tvFlowHead;

  @NonNull
  public final TextView tvMaxMark;

  @NonNull
  public final TextView tvMinMark;

  @NonNull
  public final TextView tvValue;

  private MainFilterItemRangeBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar rsbGoods, @NonNull TextView tvFlowHead, @NonNull TextView tvMaxMark,
      @NonNull TextView tvMinMark, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.rsbGoods = rsbGoods;
    this.tvFlowHead = tvFlowHead;
    this.tvMaxMark = tvMaxMark;
    this.tvMinMark = tvMinMark;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFilterItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFilterItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root is returned; parent, when given, only supplies layout
    // params until the explicit addView.
    View root = inflater.inflate(R.layout.main_filter_item_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the root was already added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static MainFilterItemRangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the missing view; with
      // tv_min_mark and tv_value both absent, tv_min_mark is reported.
      id = R.id.rsb_goods;
      RangeSeekBar rsbGoods = ViewBindings.findChildViewById(rootView, id);
      if (rsbGoods == null) {
        break missingId;
      }

      id = R.id.tv_flow_head;
      TextView tvFlowHead = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowHead == null) {
        break missingId;
      }

      id = R.id.tv_max_mark;
      TextView tvMaxMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMark == null) {
        break missingId;
      }

      id = R.id.tv_min_mark;
      TextView tvMinMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMark == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new MainFilterItemRangeBinding((LinearLayout) rootView, rsbGoods, tvFlowHead,
          tvMaxMark, tvMinMark, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
