/*
 * Binds the ui_personal_layout_real_name_mainland_verify layout: a ConstraintLayout root with a
 * button, a plain background view, a RecyclerView and two text views. inflate creates the tree and
 * always finishes through bind. bind fetches the five children by ID in declaration order and
 * builds the binding only when all of them are found; otherwise it throws with the name of the
 * first missing ID. The RecyclerView is returned bare, with no adapter or layout manager set here.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalLayoutRealNameMainlandVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnToRealName;

    @NonNull
    public final View realNameVerifyBg;

    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final AppCompatTextView tvExpand;

    @NonNull
    public final AppCompatTextView tvRealNameVerify;

    private UiPersonalLayoutRealNameMainlandVerifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnToRealName, @NonNull View realNameVerifyBg,
            @NonNull RecyclerView rvDevice, @NonNull AppCompatTextView tvExpand,
            @NonNull AppCompatTextView tvRealNameVerify) {
        this.rootView = rootView;
        this.btnToRealName = btnToRealName;
        this.realNameVerifyBg = realNameVerifyBg;
        this.rvDevice = rvDevice;
        this.tvExpand = tvExpand;
        this.tvRealNameVerify = tvRealNameVerify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalLayoutRealNameMainlandVerifyBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalLayoutRealNameMainlandVerifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand means the method returns the layout root whether
        // or not attachToParent is set.
        View root = inflater.inflate(R.layout.ui_personal_layout_real_name_mainland_verify, parent, false);
        // addView on a null parent would throw, so attachToParent true needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalLayoutRealNameMainlandVerifyBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup; after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.btn_to_real_name;
            AppCompatButton btnToRealName = ViewBindings.findChildViewById(rootView, id);
            if (btnToRealName == null) {
                break missingId;
            }

            id = R.id.real_name_verify_bg;
            View realNameVerifyBg = ViewBindings.findChildViewById(rootView, id);
            if (realNameVerifyBg == null) {
                break missingId;
            }

            id = R.id.rv_device;
            // The lookup returns whatever type is asked for, so a view with this ID that is not a
            // RecyclerView fails here with ClassCastException rather than NullPointerException.
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }

            id = R.id.tv_real_name_verify;
            AppCompatTextView tvRealNameVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvRealNameVerify == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five children resolve.
            return new UiPersonalLayoutRealNameMainlandVerifyBinding((ConstraintLayout) rootView,
                    btnToRealName, realNameVerifyBg, rvDevice, tvExpand, tvRealNameVerify);
        }
        // Turns the int id into its resource name for the message; a missing rv_device, for
        // example, gives Missing required view with ID: followed by its id/rv_device name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
