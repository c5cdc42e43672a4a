/*
 * Exposes the views of one comm_pay_item_easy_buy_package row: minus and plus buttons, a
 * question-mark image, and text views for count, name, period and price, all under a
 * ConstraintLayout root. Either inflate overload creates the row and passes its root to bind; bind
 * can also wrap a row that already exists. bind checks all seven children in turn and throws with
 * the name of the first one it cannot find, so every public field of a returned binding refers to
 * a real view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommPayItemEasyBuyPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goodsDetailMinus;

  @NonNull
  public final Button goodsDetailPlus;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPeriod;

  @NonNull
  public final TextView tvTransferPrice;

  /**
   * Private; instances come only from bind once all seven lookups have succeeded.
   */
  private CommPayItemEasyBuyPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goodsDetailMinus, @NonNull Button goodsDetailPlus,
      @NonNull ImageView ivQuestionMark, @NonNull TextView tvGoodsCount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPeriod,
      @NonNull TextView tvTransferPrice) {
    this.rootView = rootView;
    this.goodsDetailMinus = goodsDetailMinus;
    this.goodsDetailPlus = goodsDetailPlus;
    this.ivQuestionMark = ivQuestionMark;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPeriod = tvGoodsPeriod;
    this.tvTransferPrice = tvTransferPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPayItemEasyBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone row with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPayItemEasyBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches; a true
    // attachToParent leads to one addView below.
    View root = inflater.inflate(R.layout.comm_pay_item_easy_buy_package, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPayItemEasyBuyPackageBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Buttons are checked first, then the image, then the four text views. For example, a layout
    // lacking both iv_question_mark and tv_goods_period fails at iv_question_mark, because the
    // break happens before tv_goods_period is reached.
    missingId: {
      id = R.id.goods_detail_minus;
      Button goodsDetailMinus = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailMinus == null) {
        break missingId;
      }

      id = R.id.goods_detail_plus;
      Button goodsDetailPlus = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailPlus == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView ivQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_period;
      TextView tvGoodsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPeriod == null) {
        break missingId;
      }

      id = R.id.tv_transfer_price;
      TextView tvTransferPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferPrice == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new CommPayItemEasyBuyPackageBinding((ConstraintLayout) rootView, goodsDetailMinus,
          goodsDetailPlus, ivQuestionMark, tvGoodsCount, tvGoodsName, tvGoodsPeriod,
          tvTransferPrice);
    }
    // The id of the first failed lookup is turned into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
