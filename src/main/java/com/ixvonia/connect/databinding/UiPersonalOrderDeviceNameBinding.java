/*
 * Binds the ui_personal_order_device_name layout, a LinearLayout root with two TextViews, tvDevice
 * and tvName. inflate always ends in bind, which resolves both by ID and throws naming the first
 * missing one, so a returned binding never has a null field.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalOrderDeviceNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvName;

    private UiPersonalOrderDeviceNameBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDevice, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvDevice = tvDevice;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalOrderDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalOrderDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the root itself; parent only provides
        // layout params.
        View root = inflater.inflate(R.layout.ui_personal_order_device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalOrderDeviceNameBinding bind(@NonNull View rootView) {
        int id;
        // tv_device is looked up before tvName, so if both are missing only tv_device appears in
        // the message.
        missingId: {
            id = R.id.tv_device;
            TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // All lookups succeeded; the root must be a LinearLayout or the cast throws.
            return new UiPersonalOrderDeviceNameBinding((LinearLayout) rootView, tvDevice, tvName);
        }
        // id holds the failing ID when the block is left by break, and getResourceName converts it
        // to a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
