/*
 * Binds the comm_dialog_pay_retention layout, whose root must be a LinearLayout, to seven public
 * TextView references so dialog code can set text and listeners directly. The two inflate
 * overloads build the view tree and delegate to bind. bind looks up each child by id, stops at the
 * first one not found and throws a NullPointerException carrying that id's resource name. A
 * binding object is created only after all seven lookups succeed and keeps no other state.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommDialogPayRetentionBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the supplied view to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClaimNow;

    @NonNull
    public final TextView tvCouponTip1;

    @NonNull
    public final TextView tvCouponTip2;

    @NonNull
    public final TextView tvNoThanks;

    @NonNull
    public final TextView tvRestTime;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to construct one; each argument has already been checked
     * non-null there.
     */
    private CommDialogPayRetentionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvClaimNow, @NonNull TextView tvCouponTip1,
            @NonNull TextView tvCouponTip2, @NonNull TextView tvNoThanks,
            @NonNull TextView tvRestTime, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvClaimNow = tvClaimNow;
        this.tvCouponTip1 = tvCouponTip1;
        this.tvCouponTip2 = tvCouponTip2;
        this.tvNoThanks = tvNoThanks;
        this.tvRestTime = tvRestTime;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogPayRetentionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with a null parent and attachToParent false; the returned root is
        // detached and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogPayRetentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the root is attached with addView
        // below instead, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.comm_dialog_pay_retention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogPayRetentionBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call straight to the
        // error path, with id still set to the lookup that failed.
        missingId: {
            id = R.id.tv_claim_now;
            TextView tvClaimNow = ViewBindings.findChildViewById(rootView, id);
            if (tvClaimNow == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so if both tv_coupon_tip1 and tv_rest_time are
            // absent, only tv_coupon_tip1 is reported.
            id = R.id.tv_coupon_tip1;
            TextView tvCouponTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTip1 == null) {
                break missingId;
            }

            id = R.id.tv_coupon_tip2;
            TextView tvCouponTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTip2 == null) {
                break missingId;
            }

            id = R.id.tv_no_thanks;
            TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
            if (tvNoThanks == null) {
                break missingId;
            }

            id = R.id.tv_rest_time;
            TextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRestTime == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All seven children were found; the root itself is cast here and throws
            // ClassCastException if it is not a LinearLayout.
            return new CommDialogPayRetentionBinding((LinearLayout) rootView, tvClaimNow,
                    tvCouponTip1, tvCouponTip2, tvNoThanks, tvRestTime, tvSubtitle, tvTitle);
        }
        // The message is built only on failure, after the block exits with id at the first absent
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
