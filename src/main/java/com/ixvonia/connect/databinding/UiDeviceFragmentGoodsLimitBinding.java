/*
 * Binds the ui_device_fragment_goods_limit layout, a ConstraintLayout root holding two images,
 * four text views, a ConstraintLayout container and an included sub-layout. inflate builds the
 * tree and defers to bind, which looks up eight IDs in a fixed order. bind throws on the first
 * absent ID and otherwise stores each found view in a final field. The included sub-layout's view
 * is passed to UiBaseFragmentDeviceNeterrorBinding.bind, so layoutNetError holds that nested
 * binding, not the view.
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

public final class UiDeviceFragmentGoodsLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final ImageView ivSim;

  /**
   * Nested binding for the included layout; its inner views are read through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final UiBaseFragmentDeviceNeterrorBinding layoutNetError;

  @NonNull
  public final ConstraintLayout layoutNetNormal;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvBuyFlow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoodsName;

  private UiDeviceFragmentGoodsLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLimit, @NonNull ImageView ivSim,
      @NonNull UiBaseFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull ConstraintLayout layoutNetNormal, @NonNull TextView tvBasic,
      @NonNull TextView tvBuyFlow, @NonNull TextView tvDesc, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.ivLimit = ivLimit;
    this.ivSim = ivSim;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.tvBasic = tvBasic;
    this.tvBuyFlow = tvBuyFlow;
    this.tvDesc = tvDesc;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeviceFragmentGoodsLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeviceFragmentGoodsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params suited to that
    // parent, while inflate still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.ui_device_fragment_goods_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeviceFragmentGoodsLimitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Lookup order matters only for which ID is reported when several are missing; iv_limit is
      // checked first.
      id = R.id.iv_limit;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.iv_sim;
      ImageView ivSim = ViewBindings.findChildViewById(rootView, id);
      if (ivSim == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // The nested bind runs before layout_net_normal is looked up, so the included layout is
      // processed as soon as its view is found.
      UiBaseFragmentDeviceNeterrorBinding binding_layoutNetError = UiBaseFragmentDeviceNeterrorBinding.bind(layoutNetError);

      id = R.id.layout_net_normal;
      ConstraintLayout layoutNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetNormal == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_buy_flow;
      TextView tvBuyFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyFlow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The ConstraintLayout cast assumes the
      // bound view's top element has that type.
      return new UiDeviceFragmentGoodsLimitBinding((ConstraintLayout) rootView, ivLimit, ivSim,
          binding_layoutNetError, layoutNetNormal, tvBasic, tvBuyFlow, tvDesc, tvGoodsName);
    }
    // For example, if iv_limit through tv_buy_flow are found but tv_desc is absent, id equals
    // R.id.tv_desc here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
