/*
 * Binds the ui_device_fragment_goods_basic layout, whose ConstraintLayout root holds three images,
 * three text views, a ConstraintLayout container and an included sub-layout. inflate creates the
 * tree and calls bind, which finds each child by ID in a fixed order and stops at the first one
 * missing. The included sub-layout is not stored as a plain view. Its found view is handed to
 * UiBaseFragmentDeviceNeterrorBinding.bind, and that nested holder becomes the layoutNetError
 * field, so the sub-layout's inner views are reached through it.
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

public final class UiDeviceFragmentGoodsBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBasic;

  @NonNull
  public final ImageView ivSecondCut;

  @NonNull
  public final ImageView ivSim;

  /**
   * A nested binding object rather than a view; the included layout's views are reached through
   * that object.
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
  public final TextView tvGoodsName;

  private UiDeviceFragmentGoodsBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBasic, @NonNull ImageView ivSecondCut, @NonNull ImageView ivSim,
      @NonNull UiBaseFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull ConstraintLayout layoutNetNormal, @NonNull TextView tvBasic,
      @NonNull TextView tvBuyFlow, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.ivBasic = ivBasic;
    this.ivSecondCut = ivSecondCut;
    this.ivSim = ivSim;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.tvBasic = tvBasic;
    this.tvBuyFlow = tvBuyFlow;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeviceFragmentGoodsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeviceFragmentGoodsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is this layout's ConstraintLayout and not the
    // parent. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_device_fragment_goods_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeviceFragmentGoodsBasicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_basic;
      ImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
      if (ivBasic == null) {
        break missingId;
      }

      id = R.id.iv_second_cut;
      ImageView ivSecondCut = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCut == null) {
        break missingId;
      }

      id = R.id.iv_sim;
      ImageView ivSim = ViewBindings.findChildViewById(rootView, id);
      if (ivSim == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      // Typed as View because only the presence of this ID is checked here; the view's children
      // are handled by the nested binding.
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the layout_net_normal lookup, so
      // the nested holder exists before any later ID is tried.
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

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw view found for layout_net_error.
      return new UiDeviceFragmentGoodsBasicBinding((ConstraintLayout) rootView, ivBasic, ivSecondCut,
          ivSim, binding_layoutNetError, layoutNetNormal, tvBasic, tvBuyFlow, tvGoodsName);
    }
    // Any break above leaves id set to the missing ID; for example, it is tv_buy_flow when the six
    // lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
