/*
 * Binds the real-name verification layout, a ConstraintLayout holding an image, a text view and a
 * LinearLayoutCompat content area. bind checks the three children in order: image, content area,
 * text. It throws NullPointerException naming the first missing id, so every field of a returned
 * instance is non-null. The root is stored twice, privately for getRoot and publicly as
 * uiPersonalActivityRealNameVerifyRootView.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityRealNameVerifyBinding implements ViewBinding {
    public final AppCompatImageView ivNoRealNameVerify;
    public final LinearLayoutCompat llContent;
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvNoRealNameVerify;
    /**
     * Same object as rootView, exposed under a public field.
     */
    public final ConstraintLayout uiPersonalActivityRealNameVerifyRootView;

    public static UiPersonalActivityRealNameVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiPersonalActivityRealNameVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the new root; with true, LayoutInflater would return the
        // parent, and bind would search it instead.
        View root = inflater.inflate(R.layout.ui_personal_activity_real_name_verify, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiPersonalActivityRealNameVerifyBinding bind(View rootView) {
        // i is advanced before each lookup, so after a failure it holds the id that was not found.
        int i = R.id.iv_no_real_name_verify;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_no_real_name_verify);
        if (appCompatImageView != null) {
            i = R.id.ll_content;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_content);
            if (linearLayoutCompat != null) {
                i = R.id.tv_no_real_name_verify;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_real_name_verify);
                if (appCompatTextView != null) {
                    // The cast runs only after all three children are found. One ConstraintLayout
                    // then fills both root slots of the constructor.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    return new UiPersonalActivityRealNameVerifyBinding(constraintLayout, appCompatImageView, linearLayoutCompat, appCompatTextView, constraintLayout);
                }
            }
        }
        // For example, if only tv_no_real_name_verify is missing, i has already moved past the two
        // found ids, so the message names tv_no_real_name_verify.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private UiPersonalActivityRealNameVerifyBinding(ConstraintLayout rootView, AppCompatImageView ivNoRealNameVerify, LinearLayoutCompat llContent, AppCompatTextView tvNoRealNameVerify, ConstraintLayout uiPersonalActivityRealNameVerifyRootView) {
        this.rootView = rootView;
        this.ivNoRealNameVerify = ivNoRealNameVerify;
        this.llContent = llContent;
        this.tvNoRealNameVerify = tvNoRealNameVerify;
        this.uiPersonalActivityRealNameVerifyRootView = uiPersonalActivityRealNameVerifyRootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
