/*
 * Wraps the main_activity_new_guidelines layout, which exposes no child views, only its
 * LinearLayout root through getRoot.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class MainActivityNewGuidelinesBinding implements ViewBinding {
    private final LinearLayout rootView;

    private MainActivityNewGuidelinesBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainActivityNewGuidelinesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityNewGuidelinesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity_new_guidelines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityNewGuidelinesBinding bind(View rootView) {
        // With no child lookups, the only check is for a null root, so bind(null) fails here with
        // the message rootView rather than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new MainActivityNewGuidelinesBinding((LinearLayout) rootView);
    }
}
