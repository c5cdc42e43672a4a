/*
 * Gives typed access to the reset Wi-Fi dialog layout: cancel and OK buttons, a view with id
 * dialog_qa_line_2, and two EditTexts, under a LinearLayout root. Both inflate overloads end in
 * bind, which looks up five ids in a fixed order. bind returns a binding only when all five are
 * present, and otherwise throws, naming the first id that was missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalDialogResetWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogQaBtnCancel;

    @NonNull
    public final Button dialogQaBtnOk;

    /**
     * Held as plain View, so the lookup accepts any widget type the layout gives this id.
     */
    @NonNull
    public final View dialogQaLine2;

    @NonNull
    public final EditText editDeviceName;

    @NonNull
    public final EditText editDevicePwd;

    private UiPersonalDialogResetWifiBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogQaBtnCancel, @NonNull Button dialogQaBtnOk,
            @NonNull View dialogQaLine2, @NonNull EditText editDeviceName,
            @NonNull EditText editDevicePwd) {
        this.rootView = rootView;
        this.dialogQaBtnCancel = dialogQaBtnCancel;
        this.dialogQaBtnOk = dialogQaBtnOk;
        this.dialogQaLine2 = dialogQaLine2;
        this.editDeviceName = editDeviceName;
        this.editDevicePwd = editDevicePwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalDialogResetWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalDialogResetWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; attaching happens in the next step and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ui_personal_dialog_reset_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalDialogResetWifiBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, and a null result breaks out with that id
        // still set. For example, if edit_device_pwd is absent, the four earlier lookups succeed
        // and the error names edit_device_pwd; if both edit texts are absent, only
        // edit_device_name is reported.
        missingId: {
            id = R.id.dialog_qa_btn_cancel;
            Button dialogQaBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogQaBtnCancel == null) {
                break missingId;
            }

            id = R.id.dialog_qa_btn_ok;
            Button dialogQaBtnOk = ViewBindings.findChildViewById(rootView, id);
            if (dialogQaBtnOk == null) {
                break missingId;
            }

            id = R.id.dialog_qa_line_2;
            View dialogQaLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogQaLine2 == null) {
                break missingId;
            }

            id = R.id.edit_device_name;
            EditText editDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (editDeviceName == null) {
                break missingId;
            }

            id = R.id.edit_device_pwd;
            EditText editDevicePwd = ViewBindings.findChildViewById(rootView, id);
            if (editDevicePwd == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout with another root type fails here with
            // ClassCastException.
            return new UiPersonalDialogResetWifiBinding((LinearLayout) rootView, dialogQaBtnCancel,
                    dialogQaBtnOk, dialogQaLine2, editDeviceName, editDevicePwd);
        }
        // The numeric id is turned into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
