/*
 * Binds the ui_personal_layout_position_permission layout, a LinearLayout root holding an
 * ImageButton and a TextView that are exposed as imgCloseTips and tvTipsGotoSet. inflate builds
 * the tree and hands it to bind. bind resolves both children by ID and either returns a fully
 * populated binding or throws, naming the first ID it could not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalLayoutPositionPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imgCloseTips;

    @NonNull
    public final TextView tvTipsGotoSet;

    private UiPersonalLayoutPositionPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton imgCloseTips, @NonNull TextView tvTipsGotoSet) {
        this.rootView = rootView;
        this.imgCloseTips = imgCloseTips;
        this.tvTipsGotoSet = tvTipsGotoSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalLayoutPositionPermissionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalLayoutPositionPermissionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the return value is the layout root; parent only supplies
        // layout params, and addView attaches the view afterwards when asked.
        View root = inflater.inflate(R.layout.ui_personal_layout_position_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalLayoutPositionPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Two lookups run in order: if imgCloseTips is missing, the method breaks before checking
        // tvTipsGotoSet, so the message names img_close_tips even when both are absent.
        missingId: {
            id = R.id.img_close_tips;
            ImageButton imgCloseTips = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseTips == null) {
                break missingId;
            }

            id = R.id.tv_tips_goto_set;
            TextView tvTipsGotoSet = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsGotoSet == null) {
                break missingId;
            }

            return new UiPersonalLayoutPositionPermissionBinding((LinearLayout) rootView,
                    imgCloseTips, tvTipsGotoSet);
        }
        // id still holds the last ID tried, which getResourceName turns into a readable name for
        // the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
