/*
 * Exposes the feedback dialog layout: cancel and OK buttons, a view with id dialog_qa_line_2, and
 * an XEditText, under a LinearLayout root. The inflate overloads build the tree and pass its root
 * to bind. bind resolves the four ids in order, and all must be present. A missing id stops the
 * bind with an exception naming that id, so callers either get every field set or no binding at
 * all.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.XEditText;

public final class UiPersonalDialogFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogQaBtnCancel;

    @NonNull
    public final Button dialogQaBtnOk;

    @NonNull
    public final View dialogQaLine2;

    /**
     * Declared as XEditText; if the view with this id is of another class, the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final XEditText editApplicationName;

    private UiPersonalDialogFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogQaBtnCancel, @NonNull Button dialogQaBtnOk,
            @NonNull View dialogQaLine2, @NonNull XEditText editApplicationName) {
        this.rootView = rootView;
        this.dialogQaBtnCancel = dialogQaBtnCancel;
        this.dialogQaBtnOk = dialogQaBtnOk;
        this.dialogQaLine2 = dialogQaLine2;
        this.editApplicationName = editApplicationName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters but is not attached to here. Attaching requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.ui_personal_dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalDialogFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id on the first view not
        // found. For example, if only edit_application_name is absent, the three earlier lookups
        // succeed and the message names edit_application_name.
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

            id = R.id.edit_application_name;
            XEditText editApplicationName = ViewBindings.findChildViewById(rootView, id);
            if (editApplicationName == null) {
                break missingId;
            }

            return new UiPersonalDialogFeedbackBinding((LinearLayout) rootView, dialogQaBtnCancel,
                    dialogQaBtnOk, dialogQaLine2, editApplicationName);
        }
        // The resource name of the failing id is built for the message, so the error reads by name
        // rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
