/*
 * Binds the goods package screen layout to typed view references. inflate builds the view tree
 * from its layout resource and hands the root to bind. bind looks up every required child by ID,
 * wraps the error include in its own nested binding, and builds one immutable holder. The holder
 * keeps the normal content container and the error sub-binding side by side, so a caller can
 * switch between the two states through the same fields. Any missing child stops binding with a
 * NullPointerException naming the absent ID, so a partly filled holder never exists.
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

public final class UiDeviceFragmentGoodsPackageBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private so callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * Nested binding built from the view with ID layout_net_error, giving typed access to that
     * include's own children.
     */
    public final UiBaseFragmentDeviceNeterrorBinding layoutNetError;
    public final ConstraintLayout layoutNetNormal;
    public final ImageView llCutInSeconds;
    public final ImageView ivSim;
    public final TextView tvBuy;
    public final TextView tvDate;
    public final TextView tvLimit;
    public final TextView tvName;
    public final TextView tvRemaining;
    public final TextView tvRemainingTag;
    public final TextView tvUnit;

    /**
     * Private, so every instance comes from bind after all lookups have succeeded. The parameter
     * order here differs from the lookup order in bind (llCutInSeconds comes before ivSim), so
     * match arguments by name when adding a view.
     */
    private UiDeviceFragmentGoodsPackageBinding(ConstraintLayout rootView,
                                                UiBaseFragmentDeviceNeterrorBinding layoutNetError,
                                                ConstraintLayout layoutNetNormal,
                                                ImageView llCutInSeconds,
                                                ImageView ivSim,
                                                TextView tvBuy,
                                                TextView tvDate,
                                                TextView tvLimit,
                                                TextView tvName,
                                                TextView tvRemaining,
                                                TextView tvRemainingTag,
                                                TextView tvUnit) {
        this.rootView = rootView;
        this.layoutNetError = layoutNetError;
        this.layoutNetNormal = layoutNetNormal;
        this.llCutInSeconds = llCutInSeconds;
        this.ivSim = ivSim;
        this.tvBuy = tvBuy;
        this.tvDate = tvDate;
        this.tvLimit = tvLimit;
        this.tvName = tvName;
        this.tvRemaining = tvRemaining;
        this.tvRemainingTag = tvRemainingTag;
        this.tvUnit = tvUnit;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the returned root gets no layout params from a container
     * until someone adds it.
     */
    public static UiDeviceFragmentGoodsPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiDeviceFragmentGoodsPackageBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent,
                                                              boolean attachToParent) {
        // The inflater always receives false; passing parent lets it derive layout params without
        // attaching, and attaching is then done by hand below. If attachToParent is true, parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.ui_device_fragment_goods_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order and stops at the first absent
     * one. For example, if both tv_date and tv_unit are missing, the exception names tv_date. Each
     * cast assumes the layout declares the expected widget type; a mismatch fails with
     * ClassCastException.
     */
    public static UiDeviceFragmentGoodsPackageBinding bind(View rootView) {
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
        // The include must be found first because the nested bind receives this child view, not
        // the screen root, so its own lookups are confined to that subtree.
        UiBaseFragmentDeviceNeterrorBinding errorBinding = UiBaseFragmentDeviceNeterrorBinding.bind(errorView);
        id = R.id.layout_net_normal;
        ConstraintLayout layoutNetNormal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutNetNormal == null) {
            throw missingId(id, rootView);
        }
        id = R.id.ll_cut_in_seconds;
        ImageView llCutInSeconds = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (llCutInSeconds == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_buy;
        TextView tvBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBuy == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_date;
        TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_limit;
        TextView tvLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLimit == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_name;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_remaining;
        TextView tvRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvRemaining == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_remaining_tag;
        TextView tvRemainingTag = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvRemainingTag == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_unit;
        TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvUnit == null) {
            throw missingId(id, rootView);
        }
        // rootView is cast only here, after every lookup, so a root that is not a ConstraintLayout
        // fails at this point rather than earlier.
        return new UiDeviceFragmentGoodsPackageBinding((ConstraintLayout) rootView, errorBinding,
                layoutNetNormal, llCutInSeconds, ivSim, tvBuy, tvDate, tvLimit, tvName,
                tvRemaining, tvRemainingTag, tvUnit);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads as a throw statement
     * and Java's flow analysis knows the branch ends. getResourceName turns the numeric ID into
     * its full resource name for the message.
     */
    private static NullPointerException missingId(int id, View rootView) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
