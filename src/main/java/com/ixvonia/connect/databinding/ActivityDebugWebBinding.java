/*
 * Gives typed access to the two views of the debug web layout: a frame container and a DWebView.
 * inflate creates the layout and passes it to bind, which looks up both children and throws,
 * naming the first id it cannot find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import wendu.dsbridge.DWebView;

public final class ActivityDebugWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final DWebView webView;

    private ActivityDebugWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentView, @NonNull DWebView webView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // During inflation the parent only supplies layout parameters. Attaching happens on the
        // next line and only when attachToParent is set, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_debug_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentView;
            FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // This is checked after contentView, so if both views are missing the exception names
            // contentView.
            id = R.id.webView;
            DWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Any other root fails here
            // rather than in the lookups.
            return new ActivityDebugWebBinding((ConstraintLayout) rootView, contentView, webView);
        }
        // This is reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
