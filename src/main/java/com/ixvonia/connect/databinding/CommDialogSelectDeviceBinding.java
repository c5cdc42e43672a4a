/*
 * Wraps the comm_dialog_select_device layout in typed references to its two buttons, a divider
 * view, a RelativeLayout, a RecyclerView and a title TextView. inflate builds the tree and passes
 * its root to bind. bind checks the six children by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id that was not found. Dialog code
 * then reads the public final fields instead of calling findViewById.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommDialogSelectDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogQaBtnCancel;

    @NonNull
    public final Button dialogQaBtnOk;

    /**
     * Held as a plain View, so any view class under dialog_qa_line_2 is accepted by bind.
     */
    @NonNull
    public final View dialogQaLine2;

    @NonNull
    public final RelativeLayout layoutAddDevice;

    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Invoked only by bind, after all six children were found.
     */
    private CommDialogSelectDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogQaBtnCancel, @NonNull Button dialogQaBtnOk,
            @NonNull View dialogQaLine2, @NonNull RelativeLayout layoutAddDevice,
            @NonNull RecyclerView rvDevice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogQaBtnCancel = dialogQaBtnCancel;
        this.dialogQaBtnOk = dialogQaBtnOk;
        this.dialogQaLine2 = dialogQaLine2;
        this.layoutAddDevice = layoutAddDevice;
        this.rvDevice = rvDevice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach; the caller receives a root that is not yet in
        // any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attachToParent is honoured below by
        // addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.comm_dialog_select_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogSelectDeviceBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Each step stores the id first, so the error path after the block reports exactly the
            // lookup that returned null.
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

            id = R.id.layout_add_device;
            RelativeLayout layoutAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddDevice == null) {
                break missingId;
            }

            id = R.id.rv_device;
            // A view with id rv_device that is not a RecyclerView fails the cast on this
            // assignment with ClassCastException instead of taking the missing-view path.
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CommDialogSelectDeviceBinding((LinearLayout) rootView, dialogQaBtnCancel,
                    dialogQaBtnOk, dialogQaLine2, layoutAddDevice, rvDevice, tvTitle);
        }
        // Converts the failing numeric id into its resource name; for example, if only
        // layout_add_device is absent, the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
