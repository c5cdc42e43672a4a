/*
 * Binds the goods SIM screen layout. inflate creates the tree from its layout resource and passes
 * the root to bind. bind checks iv_sim first, then the error include (wrapped in a nested
 * binding), then the normal container and four text views. The finished holder is immutable and
 * offers both the normal container and the error sub-binding for the caller to switch between. The
 * first absent ID ends binding with a NullPointerException that names it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiDeviceFragmentGoodsSimBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; it is the same view passed into bind.
     */
    private final ConstraintLayout rootView;
    /**
     * Typed binding for the children of the layout_net_error include.
     */
    public final UiBaseFragmentDeviceNeterrorBinding layoutNetError;
    public final ConstraintLayout layoutNetNormal;
    public final ImageView ivSim;
    public final TextView tvData;
    public final TextView tvDataInfo;
    public final TextView tvName;
    public final TextView tvUnit;

    /**
     * Only bind calls this, after every lookup has passed, so no field can hold null.
     */
    private UiDeviceFragmentGoodsSimBinding(ConstraintLayout rootView,
                                            UiBaseFragmentDeviceNeterrorBinding layoutNetError,
                                            ConstraintLayout layoutNetNormal,
                                            ImageView ivSim,
                                            TextView tvData,
                                            TextView tvDataInfo,
                                            TextView tvName,
                                            TextView tvUnit) {
        this.rootView = rootView;
        this.layoutNetError = layoutNetError;
        this.layoutNetNormal = layoutNetNormal;
        this.ivSim = ivSim;
        this.tvData = tvData;
        this.tvDataInfo = tvDataInfo;
        this.tvName = tvName;
        this.tvUnit = tvUnit;
    }

    /**
     * Returns the root typed as ConstraintLayout rather than the plain View the interface
     * declares.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand that inflates detached; layout params from a parent are not applied.
     */
    public static UiDeviceFragmentGoodsSimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiDeviceFragmentGoodsSimBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated detached and then attached through addView only when asked. attachToParent true
        // with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.ui_device_fragment_goods_sim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * iv_sim is checked before everything else, so a layout missing both iv_sim and tv_unit
     * reports iv_sim. Casts assume the declared widget types, so a view of another type under a
     * required ID throws ClassCastException.
     */
    public static UiDeviceFragmentGoodsSimBinding bind(View rootView) {
        int id = R.id.iv_sim;
        ImageView ivSim = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSim == null) {
            throw missingId(id, rootView);
        }
        id = R.id.layout_net_error;
        View errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw missingId(id, rootView);
        }
        // The nested bind receives the include view itself, so its lookups stay inside that
        // subtree.
        UiBaseFragmentDeviceNeterrorBinding errorBinding = UiBaseFragmentDeviceNeterrorBinding.bind(errorView);
        id = R.id.layout_net_normal;
        ConstraintLayout layoutNetNormal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutNetNormal == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_data;
        TextView tvData = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvData == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_data_info;
        TextView tvDataInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDataInfo == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_name;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_unit;
        TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvUnit == null) {
            throw missingId(id, rootView);
        }
        // The root is cast to ConstraintLayout only here, once every child is known to exist.
        return new UiDeviceFragmentGoodsSimBinding((ConstraintLayout) rootView, errorBinding,
                layoutNetNormal, ivSim, tvData, tvDataInfo, tvName, tvUnit);
    }

    /**
     * Built and returned rather than thrown, so callers can write throw missingId(...) and the
     * branch visibly ends; the message carries the full resource name of the ID.
     */
    private static NullPointerException missingId(int id, View rootView) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
