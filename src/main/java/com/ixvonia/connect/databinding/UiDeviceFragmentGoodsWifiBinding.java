/*
 * Binds the goods Wi-Fi screen layout. inflate produces the view tree and bind looks up iv_sim,
 * the error include (turned into a nested binding), the normal container and three text views, in
 * that order. The immutable holder gives callers the normal container and the error sub-binding
 * together, so either state can be shown through it. Binding fails fast with a
 * NullPointerException naming the first ID not found.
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

public final class UiDeviceFragmentGoodsWifiBinding implements ViewBinding {
    /**
     * Private root; callers get it through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * Nested binding over the error include's subtree.
     */
    public final UiBaseFragmentDeviceNeterrorBinding layoutNetError;
    public final ConstraintLayout layoutNetNormal;
    public final ImageView ivSim;
    public final TextView tvData;
    public final TextView tvDesc;
    public final TextView tvName;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private UiDeviceFragmentGoodsWifiBinding(ConstraintLayout rootView,
                                             UiBaseFragmentDeviceNeterrorBinding layoutNetError,
                                             ConstraintLayout layoutNetNormal,
                                             ImageView ivSim,
                                             TextView tvData,
                                             TextView tvDesc,
                                             TextView tvName) {
        this.rootView = rootView;
        this.layoutNetError = layoutNetError;
        this.layoutNetNormal = layoutNetNormal;
        this.ivSim = ivSim;
        this.tvData = tvData;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching it to one.
     */
    public static UiDeviceFragmentGoodsWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiDeviceFragmentGoodsWifiBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
        // false is always passed here; attaching, when requested, is done afterwards with addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.ui_device_fragment_goods_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks IDs in order and stops at the first miss. For example, a layout lacking tv_desc and
     * tv_name reports tv_desc. A view of an unexpected widget type under a required ID fails its
     * cast with ClassCastException.
     */
    public static UiDeviceFragmentGoodsWifiBinding bind(View rootView) {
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
        // The include view is handed to the nested bind, so its lookups run under that view only.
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
        id = R.id.tv_desc;
        TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_name;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw missingId(id, rootView);
        }
        // The root cast is deferred to here, after all lookups.
        return new UiDeviceFragmentGoodsWifiBinding((ConstraintLayout) rootView, errorBinding,
                layoutNetNormal, ivSim, tvData, tvDesc, tvName);
    }

    /**
     * Returned rather than thrown so each call site can use throw; getResourceName supplies the
     * readable ID name for the message.
     */
    private static NullPointerException missingId(int id, View rootView) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
