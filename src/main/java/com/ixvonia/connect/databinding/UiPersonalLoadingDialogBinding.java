/*
 * Wraps the ui_personal_loading_dialog layout, whose LinearLayout root is the only view the
 * binding exposes, so bind needs no child lookups.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class UiPersonalLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private UiPersonalLoadingDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the root; attachToParent true adds it
        // afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.ui_personal_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalLoadingDialogBinding bind(@NonNull View rootView) {
        // Without this check the cast below would accept null and yield a binding whose root is
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new UiPersonalLoadingDialogBinding((LinearLayout) rootView);
    }
}
