/*
 * Gives typed access to the main_item_esim_goods_title layout, whose root TextView is the only
 * bound view. Both inflate overloads end in bind, which wraps that root, so getRoot and
 * tvEsimGoodsTitle return the same object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class MainItemEsimGoodsTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEsimGoodsTitle;

  private MainItemEsimGoodsTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvEsimGoodsTitle) {
    this.rootView = rootView;
    this.tvEsimGoodsTitle = tvEsimGoodsTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemEsimGoodsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemEsimGoodsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_esim_goods_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemEsimGoodsTitleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title field, so any layout root that is not a TextView throws
    // ClassCastException here.
    TextView tvEsimGoodsTitle = (TextView) rootView;

    return new MainItemEsimGoodsTitleBinding((TextView) rootView, tvEsimGoodsTitle);
  }
}
