/*
 * Binds the main_activity_language layout, whose LinearLayout root must hold one RecyclerView,
 * exposed as rvLanguage. The inflate overloads inflate without attaching, optionally add the root
 * to the parent, and then call bind. bind throws NullPointerException naming rv_language if that
 * view is not found below the root.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainActivityLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView rvLanguage;

    private MainActivityLanguageBinding(LinearLayout rootView, RecyclerView rvLanguage) {
        this.rootView = rootView;
        this.rvLanguage = rvLanguage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainActivityLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityLanguageBinding bind(View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.rv_language;
            // Only the root's descendants are searched. A view under this id that is not a
            // RecyclerView throws ClassCastException here.
            RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }

            // Any root that is not a LinearLayout throws ClassCastException at this cast.
            return new MainActivityLanguageBinding((LinearLayout) rootView, rvLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
