/*
 * Binds the ui_device_fragment_goods_offline layout, a ConstraintLayout root with an included
 * sub-layout, a LinearLayout container and two text views. inflate creates the tree and calls
 * bind, which checks the four IDs in order. bind wraps the included layout's view in
 * UiBaseFragmentDeviceNeterrorBinding through that class's bind, then returns the populated holder
 * or throws an exception naming the first absent ID.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiDeviceFragmentGoodsOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiBaseFragmentDeviceNeterrorBinding layoutNetError;

  /**
   * Typed LinearLayout here, unlike the ConstraintLayout container bound to the same ID in the
   * goods basic and limit layouts, so each binding's field type follows its own layout.
   */
  @NonNull
  public final LinearLayout layoutNetNormal;

  @NonNull
  public final TextView tvBuyFlow;

  @NonNull
  public final TextView tvGoodsOfflineNum;

  private UiDeviceFragmentGoodsOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiBaseFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull LinearLayout layoutNetNormal, @NonNull TextView tvBuyFlow,
      @NonNull TextView tvGoodsOfflineNum) {
    this.rootView = rootView;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.tvBuyFlow = tvBuyFlow;
    this.tvGoodsOfflineNum = tvGoodsOfflineNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeviceFragmentGoodsOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeviceFragmentGoodsOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's own top view. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_device_fragment_goods_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeviceFragmentGoodsOfflineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // The included layout is checked first here, so if it is absent it is the one reported, even
      // when other IDs are also missing.
      id = R.id.layout_net_error;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // The nested holder replaces the raw view; the constructor call receives only
      // binding_layoutNetError.
      UiBaseFragmentDeviceNeterrorBinding binding_layoutNetError = UiBaseFragmentDeviceNeterrorBinding.bind(layoutNetError);

      id = R.id.layout_net_normal;
      LinearLayout layoutNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetNormal == null) {
        break missingId;
      }

      id = R.id.tv_buy_flow;
      TextView tvBuyFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyFlow == null) {
        break missingId;
      }

      id = R.id.tv_goods_offline_num;
      TextView tvGoodsOfflineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsOfflineNum == null) {
        break missingId;
      }

      // The cast assumes the bound view's top element is a ConstraintLayout.
      return new UiDeviceFragmentGoodsOfflineBinding((ConstraintLayout) rootView,
          binding_layoutNetError, layoutNetNormal, tvBuyFlow, tvGoodsOfflineNum);
    }
    // id still holds the value last assigned before the break, so the message names the exact
    // missing view; for example, tv_goods_offline_num when the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
