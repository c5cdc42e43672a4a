/*
 * Wraps the reset-device-name dialog layout, a LinearLayout root with one EditText. inflate
 * creates the tree, optionally adds it to a parent, and calls bind. bind finds the EditText or
 * throws a NullPointerException naming its id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalDialogResetDeviceNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editDeviceName;

    private UiPersonalDialogResetDeviceNameBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editDeviceName) {
        this.rootView = rootView;
        this.editDeviceName = editDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalDialogResetDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalDialogResetDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the code below; the parent only provides layout parameters, and it
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ui_personal_dialog_reset_device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalDialogResetDeviceNameBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break always means edit_device_name was absent.
        missingId: {
            id = R.id.edit_device_name;
            EditText editDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (editDeviceName == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new UiPersonalDialogResetDeviceNameBinding((LinearLayout) rootView, editDeviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
