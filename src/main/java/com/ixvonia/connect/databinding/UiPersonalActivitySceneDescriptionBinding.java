/*
 * Binds a LinearLayout holding three title TextViews. bind fetches tv_description_title1,
 * tv_description_title2 and tv_description_title3 in that order. It throws NullPointerException
 * naming the first id not found, so all three fields are set on any returned instance.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivitySceneDescriptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvDescriptionTitle1;
    public final TextView tvDescriptionTitle2;
    public final TextView tvDescriptionTitle3;

    public static UiPersonalActivitySceneDescriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiPersonalActivitySceneDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the LinearLayout root that bind casts.
        View root = inflater.inflate(R.layout.ui_personal_activity_scene_description, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiPersonalActivitySceneDescriptionBinding bind(View rootView) {
        // i holds the id under lookup, for the error message.
        int i = R.id.tv_description_title1;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description_title1);
        if (textView != null) {
            i = R.id.tv_description_title2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description_title2);
            if (textView2 != null) {
                i = R.id.tv_description_title3;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description_title3);
                if (textView3 != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException once
                    // all three titles are found.
                    return new UiPersonalActivitySceneDescriptionBinding((LinearLayout) rootView, textView, textView2, textView3);
                }
            }
        }
        // For example, with title1 and title2 present but title3 absent, i equals
        // R.id.tv_description_title3, and that is the name reported.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private UiPersonalActivitySceneDescriptionBinding(LinearLayout rootView, TextView tvDescriptionTitle1, TextView tvDescriptionTitle2, TextView tvDescriptionTitle3) {
        this.rootView = rootView;
        this.tvDescriptionTitle1 = tvDescriptionTitle1;
        this.tvDescriptionTitle2 = tvDescriptionTitle2;
        this.tvDescriptionTitle3 = tvDescriptionTitle3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
