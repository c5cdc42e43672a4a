/*
 * Holds typed references to the views of the comm_dialog_invalid_agreement_good_warn_tip layout,
 * so callers can reach an icon, four text views and two line views without their own id lookups.
 * Either inflate overload creates the layout and hands its root to bind. bind resolves every child
 * by id and fails fast with a NullPointerException naming the first absent id, so only a fully
 * resolved set reaches the private constructor. The resulting object keeps no state beyond these
 * final references.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Every reference is final and set once in the constructor, so a binding always points at the same
 * view objects it was built from.
 */
public final class CommDialogInvalidAgreementGoodWarnTipBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
     * the given root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivWarnTip;

    @NonNull
    public final TextView tvWarnTipCancel;

    @NonNull
    public final TextView tvWarnTipConfirm;

    @NonNull
    public final TextView tvWarnTipContent;

    @NonNull
    public final TextView tvWarnTipTitle;

    /**
     * Declared as plain View, so the lookup in bind accepts whatever view class carries this id.
     */
    @NonNull
    public final View vLineConfirmBottom;

    @NonNull
    public final View vLineConfirmTop;

    /**
     * Called only from bind after every lookup has succeeded, so no field is ever left null.
     */
    private CommDialogInvalidAgreementGoodWarnTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivWarnTip, @NonNull TextView tvWarnTipCancel,
            @NonNull TextView tvWarnTipConfirm, @NonNull TextView tvWarnTipContent,
            @NonNull TextView tvWarnTipTitle, @NonNull View vLineConfirmBottom,
            @NonNull View vLineConfirmTop) {
        this.rootView = rootView;
        this.ivWarnTip = ivWarnTip;
        this.tvWarnTipCancel = tvWarnTipCancel;
        this.tvWarnTipConfirm = tvWarnTipConfirm;
        this.tvWarnTipContent = tvWarnTipContent;
        this.tvWarnTipTitle = tvWarnTipTitle;
        this.vLineConfirmBottom = vLineConfirmBottom;
        this.vLineConfirmTop = vLineConfirmTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogInvalidAgreementGoodWarnTipBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so no container is available to
        // supply layout parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogInvalidAgreementGoodWarnTipBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater use it for layout parameters, while false keeps the
        // root detached; the root is added by hand below only when requested. With a null parent
        // and attachToParent true, the addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.comm_dialog_invalid_agreement_good_warn_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogInvalidAgreementGoodWarnTipBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // id is assigned before each lookup so it still holds the failing id when the block is
            // left; for example, if iv_warn_tip is present but tv_warn_tip_cancel is absent, the
            // message names tv_warn_tip_cancel.
            id = R.id.iv_warn_tip;
            // The generic lookup is cast to the declared type on assignment, so a view with this
            // id but another class raises ClassCastException rather than taking the missing-view
            // path.
            AppCompatImageView ivWarnTip = ViewBindings.findChildViewById(rootView, id);
            if (ivWarnTip == null) {
                break missingId;
            }

            id = R.id.tv_warn_tip_cancel;
            TextView tvWarnTipCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTipCancel == null) {
                break missingId;
            }

            id = R.id.tv_warn_tip_confirm;
            TextView tvWarnTipConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTipConfirm == null) {
                break missingId;
            }

            id = R.id.tv_warn_tip_content;
            TextView tvWarnTipContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTipContent == null) {
                break missingId;
            }

            id = R.id.tv_warn_tip_title;
            TextView tvWarnTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTipTitle == null) {
                break missingId;
            }

            id = R.id.v_line_confirm_bottom;
            View vLineConfirmBottom = ViewBindings.findChildViewById(rootView, id);
            if (vLineConfirmBottom == null) {
                break missingId;
            }

            id = R.id.v_line_confirm_top;
            View vLineConfirmTop = ViewBindings.findChildViewById(rootView, id);
            if (vLineConfirmTop == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root must itself be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new CommDialogInvalidAgreementGoodWarnTipBinding((ConstraintLayout) rootView,
                    ivWarnTip, tvWarnTipCancel, tvWarnTipConfirm, tvWarnTipContent, tvWarnTipTitle,
                    vLineConfirmBottom, vLineConfirmTop);
        }
        // Turns the numeric id into its full resource name so the exception message identifies the
        // missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
