/*
 * Binds a LinearLayout-rooted layout to typed references for five children, including one held as
 * its own nested binding object. Either inflate overload inflates the layout and passes its root
 * to bind. bind checks the children by id in a fixed order and either builds the object or throws
 * naming the first id it could not find.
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

public final class UiPersonalFragmentGoodsOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds what UiPersonalFragmentDeviceNeterrorBinding.bind returns for the view with id
   * layout_net_error, not that view itself.
   */
  @NonNull
  public final UiPersonalFragmentDeviceNeterrorBinding layoutNetError;

  @NonNull
  public final LinearLayout layoutNetNormal;

  /**
   * The view with id ll_pkg_num must be a ConstraintLayout, since bind assigns the lookup result
   * to this type.
   */
  @NonNull
  public final ConstraintLayout llPkgNum;

  @NonNull
  public final TextView tvBuyFlow;

  @NonNull
  public final TextView tvGoodsOfflineNum;

  private UiPersonalFragmentGoodsOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull UiPersonalFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull LinearLayout layoutNetNormal, @NonNull ConstraintLayout llPkgNum,
      @NonNull TextView tvBuyFlow, @NonNull TextView tvGoodsOfflineNum) {
    this.rootView = rootView;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.llPkgNum = llPkgNum;
    this.tvBuyFlow = tvBuyFlow;
    this.tvGoodsOfflineNum = tvGoodsOfflineNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentGoodsOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentGoodsOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the flag below alone controls attaching, while parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.ui_personal_fragment_goods_offline, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentGoodsOfflineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This is the first lookup, so a missing layout_net_error is the id reported whenever it is
      // absent, whatever else is missing.
      id = R.id.layout_net_error;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // The nested bind runs before the other four lookups, so anything it throws comes out first.
      UiPersonalFragmentDeviceNeterrorBinding binding_layoutNetError = UiPersonalFragmentDeviceNeterrorBinding.bind(layoutNetError);

      id = R.id.layout_net_normal;
      LinearLayout layoutNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetNormal == null) {
        break missingId;
      }

      id = R.id.ll_pkg_num;
      ConstraintLayout llPkgNum = ViewBindings.findChildViewById(rootView, id);
      if (llPkgNum == null) {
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

      // The LinearLayout cast runs only after all lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new UiPersonalFragmentGoodsOfflineBinding((LinearLayout) rootView, binding_layoutNetError,
          layoutNetNormal, llPkgNum, tvBuyFlow, tvGoodsOfflineNum);
    }
    // For example, a missing ll_pkg_num gives "Missing required view with ID:
    // com.ixvonia.connect:id/ll_pkg_num".
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break from the block reaches this point, so id holds the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
