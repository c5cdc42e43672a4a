/*
 * Binds a LinearLayout-rooted layout to typed references for nine children, including one held as
 * its own nested binding object. The inflate overloads inflate the layout and delegate to bind.
 * bind resolves the children by id in a fixed order and returns a filled object, or throws naming
 * the first id it did not find. Every field is final and set once by the private constructor.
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

public final class UiPersonalFragmentGoodsPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSecondCut;

  /**
   * Holds the result of UiPersonalFragmentDeviceNeterrorBinding.bind on the view with id
   * layout_net_error, not the view itself.
   */
  @NonNull
  public final UiPersonalFragmentDeviceNeterrorBinding layoutNetError;

  /**
   * Typed RelativeLayout, so the view with id layout_net_normal in this layout must be a
   * RelativeLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutNetNormal;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvBuyFlow;

  @NonNull
  public final TextView tvFlowUnit;

  @NonNull
  public final TextView tvFlowValue;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Only assigns the references, with no checks, and depends on bind for non-null, correctly typed
   * views.
   */
  private UiPersonalFragmentGoodsPackageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSecondCut, @NonNull UiPersonalFragmentDeviceNeterrorBinding layoutNetError,
      @NonNull RelativeLayout layoutNetNormal, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBelow, @NonNull TextView tvBuyFlow, @NonNull TextView tvFlowUnit,
      @NonNull TextView tvFlowValue, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.ivSecondCut = ivSecondCut;
    this.layoutNetError = layoutNetError;
    this.layoutNetNormal = layoutNetNormal;
    this.llTitle = llTitle;
    this.tvBelow = tvBelow;
    this.tvBuyFlow = tvBuyFlow;
    this.tvFlowUnit = tvFlowUnit;
    this.tvFlowValue = tvFlowValue;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentGoodsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentGoodsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, letting parent supply layout
    // parameters either way.
    View root = inflater.inflate(R.layout.ui_personal_fragment_goods_package, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout missing a required child throws after its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentGoodsPackageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The sequence of these lookups decides which id is reported when several views are missing.
      id = R.id.iv_second_cut;
      ImageView ivSecondCut = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCut == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      // Looked up as a plain View because it goes to the nested bind instead of being stored.
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // Runs before the remaining six lookups, so anything the nested bind throws comes ahead of a
      // later missing id.
      UiPersonalFragmentDeviceNeterrorBinding binding_layoutNetError = UiPersonalFragmentDeviceNeterrorBinding.bind(layoutNetError);

      id = R.id.layout_net_normal;
      // The lookup result is cast to RelativeLayout at this assignment, so a view of another class
      // with this id throws ClassCastException here instead of reaching the null check.
      RelativeLayout layoutNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetNormal == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      id = R.id.tv_flow_unit;
      TextView tvFlowUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowUnit == null) {
        break missingId;
      }

      id = R.id.tv_flow_value;
      TextView tvFlowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowValue == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, after every child was found, so a root of
      // another type fails with ClassCastException.
      return new UiPersonalFragmentGoodsPackageBinding((LinearLayout) rootView, ivSecondCut,
          binding_layoutNetError, layoutNetNormal, llTitle, tvBelow, tvBuyFlow, tvFlowUnit,
          tvFlowValue, tvGoodsName);
    }
    // For example, a missing tv_flow_unit gives "Missing required view with ID:
    // com.ixvonia.connect:id/tv_flow_unit".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id holding the first view that was not found; later missing
    // views are not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
