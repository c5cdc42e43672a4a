/*
 * Gives typed access to the comm_dialog_pay_select_device layout: an ImageView, a
 * MaxHeightRecyclerView and two TextViews beneath a LinearLayout root. Callers inflate the layout
 * through either inflate overload or pass an existing root to bind. Both routes end in bind, which
 * resolves the four children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.pay.device.MaxHeightRecyclerView;

public final class CommDialogPaySelectDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAddDevice;

    /**
     * Typed as MaxHeightRecyclerView, so the view carrying rv_device must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaxHeightRecyclerView rvDevice;

    @NonNull
    public final TextView tvSelectCountTip;

    @NonNull
    public final TextView tvTitle;

    private CommDialogPaySelectDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAddDevice, @NonNull MaxHeightRecyclerView rvDevice,
            @NonNull TextView tvSelectCountTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAddDevice = ivAddDevice;
        this.rvDevice = rvDevice;
        this.tvSelectCountTip = tvSelectCountTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogPaySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogPaySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached by the inflater; it is attached
        // only through the explicit addView when attachToParent is true, which fails if parent is
        // null.
        View root = inflater.inflate(R.layout.comm_dialog_pay_select_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogPaySelectDeviceBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.iv_add_device;
            ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivAddDevice == null) {
                break missingId;
            }

            id = R.id.rv_device;
            MaxHeightRecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.tv_select_count_tip;
            TextView tvSelectCountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCountTip == null) {
                break missingId;
            }

            // Last lookup; if the three earlier ones succeeded and tv_title is absent, the
            // exception names tv_title.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The constructor receives only non-null children, which is what lets every field
            // carry @NonNull; the root cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new CommDialogPaySelectDeviceBinding((LinearLayout) rootView, ivAddDevice,
                    rvDevice, tvSelectCountTip, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
