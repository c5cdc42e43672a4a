/*
 * Binds the comm_dialog_time_picker layout to two Buttons, a RecyclerView and a title TextView
 * under a LinearLayout root. inflate creates the tree and calls bind, which finds the four
 * children by id in order and throws a NullPointerException naming the first one absent. A binding
 * is constructed only when all four are present.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommDialogTimePickerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final RecyclerView rvTimeList;

    @NonNull
    public final TextView tvTitleTime;

    private CommDialogTimePickerBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull RecyclerView rvTimeList,
            @NonNull TextView tvTitleTime) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.rvTimeList = rvTimeList;
        this.tvTitleTime = tvTitleTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; the addView below does that and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.comm_dialog_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogTimePickerBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // If btn_cancel and btn_next are found but rvTimeList is missing, the block exits here
            // and the message names rvTimeList; tv_title_time is not checked.
            id = R.id.rvTimeList;
            RecyclerView rvTimeList = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeList == null) {
                break missingId;
            }

            id = R.id.tv_title_time;
            TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTime == null) {
                break missingId;
            }

            // All four children exist; the root cast here throws ClassCastException if the layout
            // root is not a LinearLayout.
            return new CommDialogTimePickerBinding((LinearLayout) rootView, btnCancel, btnNext,
                    rvTimeList, tvTitleTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
