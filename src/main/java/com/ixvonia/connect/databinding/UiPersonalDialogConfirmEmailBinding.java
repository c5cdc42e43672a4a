/*
 * Exposes the views of the confirm-email dialog layout: cancel and OK buttons, a view with id
 * dialog_qa_line_2, and an EditText, all under a LinearLayout root. inflate builds the tree and
 * delegates to bind. bind checks the four ids in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first id it did not find.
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

public final class UiPersonalDialogConfirmEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogQaBtnCancel;

    @NonNull
    public final Button dialogQaBtnOk;

    /**
     * Typed as plain View, so whatever widget class the layout uses for this id satisfies the
     * lookup without a cast failure.
     */
    @NonNull
    public final View dialogQaLine2;

    @NonNull
    public final EditText editDeviceName;

    private UiPersonalDialogConfirmEmailBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogQaBtnCancel, @NonNull Button dialogQaBtnOk,
            @NonNull View dialogQaLine2, @NonNull EditText editDeviceName) {
        this.rootView = rootView;
        this.dialogQaBtnCancel = dialogQaBtnCancel;
        this.dialogQaBtnOk = dialogQaBtnOk;
        this.dialogQaLine2 = dialogQaLine2;
        this.editDeviceName = editDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalDialogConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalDialogConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach; the parent only shapes layout parameters. A null parent is
        // fine unless attachToParent is true.
        View root = inflater.inflate(R.layout.ui_personal_dialog_confirm_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalDialogConfirmEmailBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break leaves it on the failing id. If
        // dialog_qa_btn_ok is missing, the cancel button has been found and the message names
        // dialog_qa_btn_ok.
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

            // The cast needs the layout root to be a LinearLayout; another root type throws
            // ClassCastException.
            return new UiPersonalDialogConfirmEmailBinding((LinearLayout) rootView, dialogQaBtnCancel,
                    dialogQaBtnOk, dialogQaLine2, editDeviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
