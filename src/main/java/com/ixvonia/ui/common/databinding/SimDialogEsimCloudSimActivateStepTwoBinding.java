/*
 * Holds the views of the sim_dialog_esim_cloud_sim_activate_step_two layout: a ConstraintLayout
 * root and twelve children, among them a nested ConstraintLayout, an ImageButton and an ImageView,
 * each in a non-null public field. Both inflate methods finish in bind, and bind may also be
 * handed a root inflated elsewhere. bind looks the children up by id in a fixed order, cl_refresh
 * first and v_top last. It either builds the binding from all twelve or throws with the resource
 * name of the first id not found.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class SimDialogEsimCloudSimActivateStepTwoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under cl_refresh and cast to ConstraintLayout when bind assigns it, so a different
     * view type there throws ClassCastException rather than being reported as missing.
     */
    @NonNull
    public final ConstraintLayout clRefresh;

    @NonNull
    public final ImageButton ivBack;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCloudNextTip;

    @NonNull
    public final TextView tvCloudNextTip2;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvSaveAlbum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    /**
     * Unlike the three line views, v_top must be an ImageView, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ImageView vTop;

    private SimDialogEsimCloudSimActivateStepTwoBinding(
        @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRefresh,
        @NonNull ImageButton ivBack, @NonNull TextView tvCancel,
        @NonNull TextView tvCloudNextTip, @NonNull TextView tvCloudNextTip2,
        @NonNull TextView tvNext, @NonNull TextView tvSaveAlbum, @NonNull TextView tvTitle,
        @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3, @NonNull ImageView vTop) {
        this.rootView = rootView;
        this.clRefresh = clRefresh;
        this.ivBack = ivBack;
        this.tvCancel = tvCancel;
        this.tvCloudNextTip = tvCloudNextTip;
        this.tvCloudNextTip2 = tvCloudNextTip2;
        this.tvNext = tvNext;
        this.tvSaveAlbum = tvSaveAlbum;
        this.tvTitle = tvTitle;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vTop = vTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimDialogEsimCloudSimActivateStepTwoBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimDialogEsimCloudSimActivateStepTwoBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the inflated root, which bind
        // needs. The parent, if any, is used only for layout params, and attaching happens on the
        // next lines.
        View root = inflater.inflate(R.layout.sim_dialog_esim_cloud_sim_activate_step_two, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimDialogEsimCloudSimActivateStepTwoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every break leaves this block with id naming the lookup that returned null; the code
        // after the block turns that id into the error.
        missingId: {
            // findChildViewById only searches the root's descendants, so the root's own id is
            // never matched. A root that is not a ViewGroup makes this first lookup fail, with
            // cl_refresh reported.
            id = R.id.cl_refresh;
            ConstraintLayout clRefresh = ViewBindings.findChildViewById(rootView, id);
            if (clRefresh == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_cloud_next_tip;
            TextView tvCloudNextTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudNextTip == null) {
                break missingId;
            }

            id = R.id.tv_cloud_next_tip2;
            TextView tvCloudNextTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudNextTip2 == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_save_album;
            TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveAlbum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.v_line2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.v_line3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            id = R.id.v_top;
            ImageView vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // Only reached after all twelve lookups succeed; the root cast throws
            // ClassCastException if bind was given a root other than a ConstraintLayout.
            return new SimDialogEsimCloudSimActivateStepTwoBinding((ConstraintLayout) rootView,
                clRefresh, ivBack, tvCancel, tvCloudNextTip, tvCloudNextTip2, tvNext, tvSaveAlbum,
                tvTitle, vLine1, vLine2, vLine3, vTop);
        }
        // For example, if tv_save_album is absent, the lookups before it pass, id holds
        // R.id.tv_save_album, and the message ends with id/tv_save_album from the
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
