/*
 * Binds the views of the connected-device list layout to typed fields. inflate builds the layout
 * and hands it to bind, which finds each required child by id in a fixed order. The first child
 * that is absent aborts with an exception naming its id, so a returned binding always has every
 * field set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ActivityConnectedListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView deviceRecyclerView;

    @NonNull
    public final ImageView ivNoDevice;

    @NonNull
    public final LinearLayout llNoBlacklistDevice;

    @NonNull
    public final TextView tvNoDeviceTip;

    private ActivityConnectedListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView deviceRecyclerView, @NonNull ImageView ivNoDevice,
            @NonNull LinearLayout llNoBlacklistDevice, @NonNull TextView tvNoDeviceTip) {
        this.rootView = rootView;
        this.deviceRecyclerView = deviceRecyclerView;
        this.ivNoDevice = ivNoDevice;
        this.llNoBlacklistDevice = llNoBlacklistDevice;
        this.tvNoDeviceTip = tvNoDeviceTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the inflater returns the layout
        // root itself, and it is then added by hand. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_connected_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectedListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before checking the result. When a break leaves this block, id
        // still holds the view that was not found, and the code after the block reports it.
        missingId: {
            id = R.id.deviceRecyclerView;
            RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.iv_no_device;
            ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivNoDevice == null) {
                break missingId;
            }

            id = R.id.ll_no_blacklist_device;
            LinearLayout llNoBlacklistDevice = ViewBindings.findChildViewById(rootView, id);
            if (llNoBlacklistDevice == null) {
                break missingId;
            }

            id = R.id.tv_no_device_tip;
            TextView tvNoDeviceTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDeviceTip == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a view with another root type throws
            // ClassCastException even when all four children exist.
            return new ActivityConnectedListBinding((RelativeLayout) rootView, deviceRecyclerView,
                    ivNoDevice, llNoBlacklistDevice, tvNoDeviceTip);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing entry, for example one ending in iv_no_device.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
