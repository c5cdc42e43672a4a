/*
 * Binds the main_activity_network_repair layout, a ConstraintLayout root with two ImageViews and
 * twelve TextViews, to typed final fields. inflate creates the layout without attaching it,
 * optionally adds it to the given parent, and passes the root to bind. bind looks up each id in a
 * fixed order below the root and constructs the binding only when all fourteen are found. The
 * first absent view is reported by resource name in a NullPointerException.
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

public final class MainActivityNetworkRepairBinding implements ViewBinding {
    /**
     * Unlike the other members, this is not looked up by id; it is the view passed to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivNotNetwork;

    public final ImageView ivRepair;

    public final TextView tvDesc;

    public final TextView tvDesc2;

    public final TextView tvDesc3;

    public final TextView tvDesc4;

    public final TextView tvNetworkProblems;

    public final TextView tvNotNetwork;

    public final TextView tvRepair;

    public final TextView tvSettingsCorrect;

    public final TextView tvSmaller1;

    public final TextView tvSmaller2;

    public final TextView tvSmaller3;

    public final TextView tvSmaller4;

    /**
     * Private, so only bind calls it, and only after every argument has been found non-null.
     */
    private MainActivityNetworkRepairBinding(ConstraintLayout rootView, ImageView ivNotNetwork,
            ImageView ivRepair, TextView tvDesc, TextView tvDesc2, TextView tvDesc3,
            TextView tvDesc4, TextView tvNetworkProblems, TextView tvNotNetwork, TextView tvRepair,
            TextView tvSettingsCorrect, TextView tvSmaller1, TextView tvSmaller2,
            TextView tvSmaller3, TextView tvSmaller4) {
        this.rootView = rootView;
        this.ivNotNetwork = ivNotNetwork;
        this.ivRepair = ivRepair;
        this.tvDesc = tvDesc;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvNetworkProblems = tvNetworkProblems;
        this.tvNotNetwork = tvNotNetwork;
        this.tvRepair = tvRepair;
        this.tvSettingsCorrect = tvSettingsCorrect;
        this.tvSmaller1 = tvSmaller1;
        this.tvSmaller2 = tvSmaller2;
        this.tvSmaller3 = tvSmaller3;
        this.tvSmaller4 = tvSmaller4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainActivityNetworkRepairBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static MainActivityNetworkRepairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself. With true, it would
        // return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.main_activity_network_repair, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityNetworkRepairBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookup order decides which id is reported. If tv_desc2 and tv_smaller1 are both
            // missing, the block breaks at tv_desc2, and tv_smaller1 is never checked.
            id = R.id.iv_not_network;
            // findChildViewById checks only views below rootView, so the root's own id never
            // matches. A view of another class under this id throws ClassCastException on
            // assignment.
            ImageView ivNotNetwork = ViewBindings.findChildViewById(rootView, id);
            if (ivNotNetwork == null) {
                break missingId;
            }

            id = R.id.iv_repair;
            ImageView ivRepair = ViewBindings.findChildViewById(rootView, id);
            if (ivRepair == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_desc3;
            TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc3 == null) {
                break missingId;
            }

            id = R.id.tv_desc4;
            TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc4 == null) {
                break missingId;
            }

            id = R.id.tv_network_problems;
            TextView tvNetworkProblems = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkProblems == null) {
                break missingId;
            }

            id = R.id.tv_not_network;
            TextView tvNotNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNotNetwork == null) {
                break missingId;
            }

            id = R.id.tv_repair;
            TextView tvRepair = ViewBindings.findChildViewById(rootView, id);
            if (tvRepair == null) {
                break missingId;
            }

            id = R.id.tv_settings_correct;
            TextView tvSettingsCorrect = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsCorrect == null) {
                break missingId;
            }

            id = R.id.tv_smaller1;
            TextView tvSmaller1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSmaller1 == null) {
                break missingId;
            }

            id = R.id.tv_smaller2;
            TextView tvSmaller2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSmaller2 == null) {
                break missingId;
            }

            id = R.id.tv_smaller3;
            TextView tvSmaller3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSmaller3 == null) {
                break missingId;
            }

            id = R.id.tv_smaller4;
            TextView tvSmaller4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSmaller4 == null) {
                break missingId;
            }

            // This cast succeeds only when the root is a ConstraintLayout; otherwise
            // ClassCastException is thrown even though every child was found.
            return new MainActivityNetworkRepairBinding((ConstraintLayout) rootView, ivNotNetwork,
                    ivRepair, tvDesc, tvDesc2, tvDesc3, tvDesc4, tvNetworkProblems, tvNotNetwork,
                    tvRepair, tvSettingsCorrect, tvSmaller1, tvSmaller2, tvSmaller3, tvSmaller4);
        }
        // Converts the id left by the failed lookup into its full resource name. For example, the
        // name ends in id/tv_repair when tv_repair is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
