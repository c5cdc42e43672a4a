/*
 * Binds the ui_personal_layout_real_name_hk_verify layout, whose ConstraintLayout root also serves
 * as the clHkRealNameVerify field alongside two AppCompatTextView children. inflate produces the
 * tree unattached, adds it to the parent when asked, and passes it to bind. bind resolves the two
 * text views by ID and throws, naming the first one that is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalLayoutRealNameHkVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHkRealNameVerify;

    @NonNull
    public final AppCompatTextView tvHkRealNameState;

    @NonNull
    public final AppCompatTextView tvHkRealNameVerify;

    private UiPersonalLayoutRealNameHkVerifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHkRealNameVerify,
            @NonNull AppCompatTextView tvHkRealNameState,
            @NonNull AppCompatTextView tvHkRealNameVerify) {
        this.rootView = rootView;
        this.clHkRealNameVerify = clHkRealNameVerify;
        this.tvHkRealNameState = tvHkRealNameState;
        this.tvHkRealNameVerify = tvHkRealNameVerify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalLayoutRealNameHkVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalLayoutRealNameHkVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the root as the return value; parent still supplies layout params.
        View root = inflater.inflate(R.layout.ui_personal_layout_real_name_hk_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalLayoutRealNameHkVerifyBinding bind(@NonNull View rootView) {
        // The root is taken as clHkRealNameVerify directly, with no lookup or null check, so
        // getRoot and clHkRealNameVerify return the same object; a root of another type fails here
        // with ClassCastException before any child is checked.
        ConstraintLayout clHkRealNameVerify = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // Only the two text views can be missing; id is reassigned before each lookup so the
            // break carries the failing ID out of the block.
            id = R.id.tv_hk_real_name_state;
            AppCompatTextView tvHkRealNameState = ViewBindings.findChildViewById(rootView, id);
            if (tvHkRealNameState == null) {
                break missingId;
            }

            id = R.id.tv_hk_real_name_verify;
            AppCompatTextView tvHkRealNameVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvHkRealNameVerify == null) {
                break missingId;
            }

            return new UiPersonalLayoutRealNameHkVerifyBinding((ConstraintLayout) rootView,
                    clHkRealNameVerify, tvHkRealNameState, tvHkRealNameVerify);
        }
        // Reached only by break; for instance, a tree that has the state view but lacks
        // tv_hk_real_name_verify reports tv_hk_real_name_verify.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
