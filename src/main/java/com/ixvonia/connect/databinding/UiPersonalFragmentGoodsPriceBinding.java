/*
 * Wraps an inflated price layout and holds typed references to its views, so callers reach them as
 * fields instead of repeated lookups. Either inflate overload loads the layout and hands the root
 * to bind. bind resolves eight child views, one of them wrapped in a nested binding, and builds
 * the instance only when all of them are present. The fields are final and set once in the private
 * constructor, so an instance always reflects the view tree it was bound to.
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

public final class UiPersonalFragmentGoodsPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a plain view: bind wraps the child found under layout_net_error in its own binding, so
   * that layout's children are reached through this field.
   */
  @NonNull
  public final UiPersonalFragmentDeviceNeterrorBinding layoutNetError;

  @NonNull
  public final LinearLayout layoutNetNormal;

  @NonNull
  public final LinearLayout layoutPaygo;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvBuyFlow;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  private UiPersonalFragmentGoodsPriceBinding(@NonNull LinearLayout rootView,
      @NonNull UiPersonalFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull LinearLayout layoutNetNormal, @NonNull LinearLayout layoutPaygo,
      @NonNull TextView tvBelow, @NonNull TextView tvBuyFlow, @NonNull TextView tvGoodsName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.layoutPaygo = layoutPaygo;
    this.tvBelow = tvBelow;
    this.tvBuyFlow = tvBuyFlow;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and no parent's layout params are
   * applied to it.
   */
  @NonNull
  public static UiPersonalFragmentGoodsPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentGoodsPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by the addView below, so when
    // attachToParent is true parent must be non-null or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_personal_fragment_goods_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentGoodsPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any check jumps past the return to the lines after this block, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.layout_net_error;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and may throw before the lookups below are reached.
      UiPersonalFragmentDeviceNeterrorBinding binding_layoutNetError = UiPersonalFragmentDeviceNeterrorBinding.bind(layoutNetError);

      id = R.id.layout_net_normal;
      LinearLayout layoutNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetNormal == null) {
        break missingId;
      }

      id = R.id.layout_paygo;
      LinearLayout layoutPaygo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaygo == null) {
        break missingId;
      }

      id = R.id.tv_below;
      TextView tvBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UiPersonalFragmentGoodsPriceBinding((LinearLayout) rootView, binding_layoutNetError,
          layoutNetNormal, layoutPaygo, tvBelow, tvBuyFlow, tvGoodsName, tvPrice, tvPriceUnit);
    }
    // For example, if the first six lookups succeed and tv_price is absent, id still holds
    // R.id.tv_price here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
