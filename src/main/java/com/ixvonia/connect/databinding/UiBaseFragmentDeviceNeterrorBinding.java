/*
 * Holds one layout's root and its four required child views as final fields. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves each child by ID and only
 * then calls the private constructor, so no instance can exist with a missing view.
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

import com.ixvonia.connect.R;

/**
 * View binding for ui_base_fragment_device_neterror. Every field is non-null once bind succeeds.
 */
public final class UiBaseFragmentDeviceNeterrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPkgNum;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvState;

  private UiBaseFragmentDeviceNeterrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPkgNum, @NonNull TextView tvBuy, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.llPkgNum = llPkgNum;
    this.tvBuy = tvBuy;
    this.tvGoodsNum = tvGoodsNum;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBaseFragmentDeviceNeterrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBaseFragmentDeviceNeterrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to the inflater because attaching there would return the parent rather than the
    // new root that bind needs; the parent still supplies LayoutParams. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.ui_base_fragment_device_neterror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBaseFragmentDeviceNeterrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing ID, in the order below, ends the search and stays in id for the message;
    // if tv_goods_num and tv_state are both absent, only tv_goods_num is named.
    missingId: {
      id = R.id.ll_pkg_num;
      LinearLayout llPkgNum = ViewBindings.findChildViewById(rootView, id);
      if (llPkgNum == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new UiBaseFragmentDeviceNeterrorBinding((LinearLayout) rootView, llPkgNum, tvBuy,
          tvGoodsNum, tvState);
    }
    // getResourceName returns the package:type/entry form, so the message ends like ...:id/tv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
