/*
 * Wraps the contact-us web layout in a binding that holds only its ConstraintLayout root and looks
 * up no children.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class UiMainActivityContactUsWebBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private UiMainActivityContactUsWebBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UiMainActivityContactUsWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root only supplies layout params during inflation; if attachToRoot is true it must be
     * non-null or addView throws.
     */
    public static UiMainActivityContactUsWebBinding inflate(LayoutInflater inflater,
                                                            ViewGroup root,
                                                            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ui_main_activity_contact_us_web, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static UiMainActivityContactUsWebBinding bind(View rootView) {
        // No child lookup runs here that could fail first, and casting null succeeds. Without this
        // check a null view would yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new UiMainActivityContactUsWebBinding((ConstraintLayout) rootView);
    }
}
