/*
 * Binds a LinearLayout-rooted layout to typed references for eight children, one of which is
 * wrapped in its own binding type instead of being kept as a bare view. Both inflate overloads
 * inflate the layout and hand its root to bind. bind resolves the children by id in a fixed order.
 * It either returns a fully filled object or throws naming the first id it did not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentGoodsBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSecondCut;

  /**
   * Holds the object returned by UiPersonalFragmentDeviceNeterrorBinding.bind for the view with id
   * layout_net_error, not that view itself.
   */
  @NonNull
  public final UiPersonalFragmentDeviceNeterrorBinding layoutNetError;

  @NonNull
  public final LinearLayout layoutNetNormal;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvBuyFlow;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Stores references without checks, relying on bind to have found each one.
   */
  private UiPersonalFragmentGoodsBasicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSecondCut,
      @NonNull UiPersonalFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull LinearLayout layoutNetNormal, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvBasic, @NonNull TextView tvBuyFlow, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSecondCut = ivSecondCut;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.rlTitle = rlTitle;
    this.tvBasic = tvBasic;
    this.tvBuyFlow = tvBuyFlow;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentGoodsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentGoodsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the attach step below stays under the caller's flag, while
    // parent still supplies suitable layout parameters.
    View root = inflater.inflate(R.layout.ui_personal_fragment_goods_basic, parent, false);
    // A null parent together with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentGoodsBasicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order fixes which id gets reported when several views are missing.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_second_cut;
      ImageView ivSecondCut = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCut == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      // Fetched as a plain View because it is handed to the nested binding instead of being stored
      // directly.
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // any missing id further down this list.
      UiPersonalFragmentDeviceNeterrorBinding binding_layoutNetError = UiPersonalFragmentDeviceNeterrorBinding.bind(layoutNetError);

      id = R.id.layout_net_normal;
      LinearLayout layoutNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetNormal == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      // The LinearLayout cast happens only after all lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new UiPersonalFragmentGoodsBasicBinding((LinearLayout) rootView, ivArrow, ivSecondCut,
          binding_layoutNetError, layoutNetNormal, rlTitle, tvBasic, tvBuyFlow, tvGoodsName);
    }
    // For example, a missing tv_goods_name yields "Missing required view with ID:
    // com.ixvonia.connect:id/tv_goods_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a break left the block; the message carries the first missing id alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
