/*
 * Holds the views of the sim_dialog_esim_cloud_sim_activate_step_one layout: a ConstraintLayout
 * root and twelve children (one ImageButton, seven TextViews and four plain Views), each in a
 * non-null public field. Either inflate method ends in bind, which can also be called on a root
 * inflated elsewhere. bind resolves the children by id one after another in a fixed order and
 * returns a binding only when all twelve exist. Otherwise it throws with the resource name of the
 * first id that was missing.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class SimDialogEsimCloudSimActivateStepOneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageButton, so bind's assignment casts the found view, and a view of another type
     * under iv_back throws ClassCastException instead of being reported as missing.
     */
    @NonNull
    public final ImageButton ivBack;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCloudNextTip;

    @NonNull
    public final TextView tvCloudNextTip2;

    @NonNull
    public final TextView tvCloudNextTip3;

    @NonNull
    public final TextView tvInstallTutorial;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    @NonNull
    public final View vTop;

    private SimDialogEsimCloudSimActivateStepOneBinding(
        @NonNull ConstraintLayout rootView, @NonNull ImageButton ivBack,
        @NonNull TextView tvCancel, @NonNull TextView tvCloudNextTip,
        @NonNull TextView tvCloudNextTip2, @NonNull TextView tvCloudNextTip3,
        @NonNull TextView tvInstallTutorial, @NonNull TextView tvNext, @NonNull TextView tvTitle,
        @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3, @NonNull View vTop) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvCancel = tvCancel;
        this.tvCloudNextTip = tvCloudNextTip;
        this.tvCloudNextTip2 = tvCloudNextTip2;
        this.tvCloudNextTip3 = tvCloudNextTip3;
        this.tvInstallTutorial = tvInstallTutorial;
        this.tvNext = tvNext;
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
    public static SimDialogEsimCloudSimActivateStepOneBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimDialogEsimCloudSimActivateStepOneBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false whatever the caller asked, so the returned view is always the
        // inflated root and never the parent. The parent still supplies layout params for that
        // root.
        View root = inflater.inflate(R.layout.sim_dialog_esim_cloud_sim_activate_step_one, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimDialogEsimCloudSimActivateStepOneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break jumps over the return to the error code after the block, leaving id set to the
        // view that failed.
        missingId: {
            // ViewBindings.findChildViewById searches only below the root and gives null when the
            // root is not a ViewGroup. In that case this first lookup already fails and the error
            // names iv_back.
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

            id = R.id.tv_cloud_next_tip3;
            TextView tvCloudNextTip3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudNextTip3 == null) {
                break missingId;
            }

            id = R.id.tv_install_tutorial;
            TextView tvInstallTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallTutorial == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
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
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // All twelve lookups succeeded; the root itself is cast here, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new SimDialogEsimCloudSimActivateStepOneBinding((ConstraintLayout) rootView,
                ivBack, tvCancel, tvCloudNextTip, tvCloudNextTip2, tvCloudNextTip3,
                tvInstallTutorial, tvNext, tvTitle, vLine1, vLine2, vLine3, vTop);
        }
        // For example, if every view up to tv_install_tutorial is present but tv_next is absent,
        // id holds R.id.tv_next and the message ends with id/tv_next, since getResourceName
        // returns the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
