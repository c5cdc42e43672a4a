/*
 * Binds the ui_personal_ota_sim_extension_pkg_item layout, whose LinearLayout root is also exposed
 * as layoutContent, next to a RadioButton, two TextViews and a divider view. inflate creates the
 * tree, and bind resolves the four children by ID in order, throwing with the first missing ID's
 * name. A returned binding therefore has every field set, and rootView and layoutContent are the
 * same object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalOtaSimExtensionPkgItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RadioButton rbPkg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPkPrice;

    @NonNull
    public final View viewLine;

    private UiPersonalOtaSimExtensionPkgItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContent, @NonNull RadioButton rbPkg,
            @NonNull TextView tvName, @NonNull TextView tvPkPrice, @NonNull View viewLine) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.rbPkg = rbPkg;
        this.tvName = tvName;
        this.tvPkPrice = tvPkPrice;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalOtaSimExtensionPkgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalOtaSimExtensionPkgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the return is the item root; parent only contributes layout params.
        View root = inflater.inflate(R.layout.ui_personal_ota_sim_extension_pkg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalOtaSimExtensionPkgItemBinding bind(@NonNull View rootView) {
        // layoutContent is the root itself rather than a looked-up child, so it needs no null
        // check; a root that is not a LinearLayout fails here with ClassCastException before any
        // lookup.
        LinearLayout layoutContent = (LinearLayout) rootView;
        int id;
        missingId: {
            // id tracks the current lookup so a break leaves it on the missing view, e.g. rb_pkg
            // if the radio button is absent.
            id = R.id.rb_pkg;
            RadioButton rbPkg = ViewBindings.findChildViewById(rootView, id);
            if (rbPkg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pk_price;
            TextView tvPkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPkPrice == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Both the first argument and layoutContent refer to rootView.
            return new UiPersonalOtaSimExtensionPkgItemBinding((LinearLayout) rootView,
                    layoutContent, rbPkg, tvName, tvPkPrice, viewLine);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
