/*
 * Gives typed access to the coupon footer layout, a LinearLayout root holding a single TextView.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up the text
 * view once and keeps both references in final fields, so later code reads the views without
 * searching the tree again.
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

public final class UiPersonalCouponFooterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCouponFooter;

    private UiPersonalCouponFooterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCouponFooter) {
        this.rootView = rootView;
        this.tvCouponFooter = tvCouponFooter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalCouponFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalCouponFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout parameters from
        // the parent without adding the view. Adding happens below only on request, so a null
        // parent works only when attachToParent is false.
        View root = inflater.inflate(R.layout.ui_personal_coupon_footer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalCouponFooterLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvCouponFooter;
            TextView tvCouponFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponFooter == null) {
                break missingId;
            }

            return new UiPersonalCouponFooterLayoutBinding((LinearLayout) rootView, tvCouponFooter);
        }
        // id still holds the id whose lookup failed, so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
