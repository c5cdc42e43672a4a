/*
 * Binds a LinearLayout-rooted layout to typed references for eight children, one of which is held
 * as its own nested binding object. Inflating through either inflate overload ends in bind, which
 * looks each child up by id in a fixed order. bind returns a complete object only if every lookup
 * succeeds, and otherwise throws naming the first id that was not found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * The constructor is private, so every instance comes from bind with each field already resolved
 * to a non-null view.
 */
public final class UiPersonalFragmentGoodsLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLimit;

  /**
   * The result of binding the view with id layout_net_error through
   * UiPersonalFragmentDeviceNeterrorBinding.bind, rather than that view itself.
   */
  @NonNull
  public final UiPersonalFragmentDeviceNeterrorBinding layoutNetError;

  @NonNull
  public final LinearLayout layoutNetNormal;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvBuyFlow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Stores the references without checks, trusting bind to have found and typed each one.
   */
  private UiPersonalFragmentGoodsLimitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLimit, @NonNull UiPersonalFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull LinearLayout layoutNetNormal, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBasic, @NonNull TextView tvBuyFlow, @NonNull TextView tvDesc,
      @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.ivLimit = ivLimit;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.llTitle = llTitle;
    this.tvBasic = tvBasic;
    this.tvBuyFlow = tvBuyFlow;
    this.tvDesc = tvDesc;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentGoodsLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentGoodsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; attaching is done separately below, and parent is
    // still used to build layout parameters.
    View root = inflater.inflate(R.layout.ui_personal_fragment_goods_limit, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentGoodsLimitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when more than one view is missing.
      id = R.id.iv_limit;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      // Kept as a plain View here because it is passed on to the nested bind rather than stored.
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups, so anything it throws comes out before a
      // missing id further down would be noticed.
      UiPersonalFragmentDeviceNeterrorBinding binding_layoutNetError = UiPersonalFragmentDeviceNeterrorBinding.bind(layoutNetError);

      id = R.id.layout_net_normal;
      LinearLayout layoutNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetNormal == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      // The cast to LinearLayout is checked only here, after every child was found, so a root of
      // another type throws ClassCastException.
      return new UiPersonalFragmentGoodsLimitBinding((LinearLayout) rootView, ivLimit,
          binding_layoutNetError, layoutNetNormal, llTitle, tvBasic, tvBuyFlow, tvDesc, tvGoodsName);
    }
    // Example message: "Missing required view with ID: com.ixvonia.connect:id/tv_desc".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the block, with id holding the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
