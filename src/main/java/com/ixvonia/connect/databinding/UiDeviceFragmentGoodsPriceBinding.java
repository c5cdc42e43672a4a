/*
 * Binds the goods price screen layout. inflate builds the tree from its layout resource and passes
 * the root to bind. bind resolves the error include into a nested binding, then finds the normal
 * content container and five text views by ID. The resulting holder is immutable and exposes both
 * the normal container and the error sub-binding, so a caller can toggle between them through one
 * object. Lookup stops at the first absent ID with a NullPointerException naming it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiDeviceFragmentGoodsPriceBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Sub-binding over the error include, with its own typed children.
     */
    public final UiBaseFragmentDeviceNeterrorBinding layoutNetError;
    public final ConstraintLayout layoutNetNormal;
    public final TextView tvBelow;
    public final TextView tvBuyFlow;
    public final TextView tvGoodsName;
    public final TextView tvPrice;
    public final TextView tvPriceUnit;

    /**
     * Reachable only from bind, so every field is non-null once an instance exists.
     */
    private UiDeviceFragmentGoodsPriceBinding(ConstraintLayout rootView,
                                              UiBaseFragmentDeviceNeterrorBinding layoutNetError,
                                              ConstraintLayout layoutNetNormal,
                                              TextView tvBelow,
                                              TextView tvBuyFlow,
                                              TextView tvGoodsName,
                                              TextView tvPrice,
                                              TextView tvPriceUnit) {
        this.rootView = rootView;
        this.layoutNetError = layoutNetError;
        this.layoutNetNormal = layoutNetNormal;
        this.tvBelow = tvBelow;
        this.tvBuyFlow = tvBuyFlow;
        this.tvGoodsName = tvGoodsName;
        this.tvPrice = tvPrice;
        this.tvPriceUnit = tvPriceUnit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; the caller must add the root to a container
     * itself.
     */
    public static UiDeviceFragmentGoodsPriceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiDeviceFragmentGoodsPriceBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent,
                                                            boolean attachToParent) {
        // Always false here; when attachToParent is set, the root is added with addView
        // afterwards, and a null parent then throws. Passing parent still lets the inflater derive
        // layout params from it.
        View root = inflater.inflate(R.layout.ui_device_fragment_goods_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The error include is looked up first, so if it is absent the message names layout_net_error
     * even when later views are also missing.
     */
    public static UiDeviceFragmentGoodsPriceBinding bind(View rootView) {
        int id = R.id.layout_net_error;
        View errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw missingId(id, rootView);
        }
        // Bound to the include's own view, so the nested lookups search that subtree rather than
        // the whole screen.
        UiBaseFragmentDeviceNeterrorBinding errorBinding = UiBaseFragmentDeviceNeterrorBinding.bind(errorView);
        id = R.id.layout_net_normal;
        ConstraintLayout layoutNetNormal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutNetNormal == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_below;
        TextView tvBelow = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBelow == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_buy_flow;
        TextView tvBuyFlow = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBuyFlow == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_goods_name;
        TextView tvGoodsName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGoodsName == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_price;
        TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_price_unit;
        TextView tvPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPriceUnit == null) {
            throw missingId(id, rootView);
        }
        // The root cast runs last, so a root of another widget type throws ClassCastException only
        // after all seven children were found.
        return new UiDeviceFragmentGoodsPriceBinding((ConstraintLayout) rootView, errorBinding,
                layoutNetNormal, tvBelow, tvBuyFlow, tvGoodsName, tvPrice, tvPriceUnit);
    }

    /**
     * getResourceName yields a name of the form package:id/entry, for example one ending in
     * id/tv_price, which points straight at the missing entry in the layout.
     */
    private static NullPointerException missingId(int id, View rootView) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
