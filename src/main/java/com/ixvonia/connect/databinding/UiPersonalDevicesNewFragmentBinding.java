/*
 * Binds the device page header layout, a RelativeLayout root holding a back area, action and
 * add-device icons, device and status icons, and name and status texts. inflate creates the tree
 * from ui_personal_devices_new_fragment and hands the root to bind. bind searches for eleven child
 * ids in a fixed order and returns a binding only when every one is found. Any missing child
 * aborts the whole bind with a NullPointerException, so no partly filled binding is ever returned.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalDevicesNewFragmentBinding implements ViewBinding {
    /**
     * The root of the tree this binding was built from; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final ImageView imgActMore;

    @NonNull
    public final ImageView imgAddDevice;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final ImageView ivStatusIcon;

    @NonNull
    public final LinearLayout llAddDevice;

    @NonNull
    public final RelativeLayout llHead;

    @NonNull
    public final LinearLayout llMore;

    /**
     * Not looked up by id: bind passes the root itself here, so rlTop and getRoot() return the
     * same object.
     */
    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvName;

    private UiPersonalDevicesNewFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flBack, @NonNull ImageView imgActMore,
            @NonNull ImageView imgAddDevice, @NonNull ImageView ivBack,
            @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivStatusIcon,
            @NonNull LinearLayout llAddDevice, @NonNull RelativeLayout llHead,
            @NonNull LinearLayout llMore, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvDeviceStatus, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.flBack = flBack;
        this.imgActMore = imgActMore;
        this.imgAddDevice = imgAddDevice;
        this.ivBack = ivBack;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivStatusIcon = ivStatusIcon;
        this.llAddDevice = llAddDevice;
        this.llHead = llHead;
        this.llMore = llMore;
        this.rlTop = rlTop;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalDevicesNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalDevicesNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is done separately below, so
        // the root is added at most once.
        View root = inflater.inflate(R.layout.ui_personal_devices_new_fragment, parent, false);
        // A true flag with a null parent throws at the addView call, so callers that attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalDevicesNewFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, then breaks out on null, and the code after the block
        // reads id. The error therefore names the first absent view in this order. For example,
        // with iv_back absent, fl_back, img_act_more and img_add_device are found, the search
        // stops, and the message names iv_back.
        missingId: {
            id = R.id.fl_back;
            FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.img_act_more;
            ImageView imgActMore = ViewBindings.findChildViewById(rootView, id);
            if (imgActMore == null) {
                break missingId;
            }

            id = R.id.img_add_device;
            ImageView imgAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (imgAddDevice == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_status_icon;
            ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusIcon == null) {
                break missingId;
            }

            id = R.id.ll_add_device;
            LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (llAddDevice == null) {
                break missingId;
            }

            id = R.id.ll_head;
            RelativeLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            // The root layout itself is the rl_top view
            RelativeLayout rlTop = (RelativeLayout) rootView;

            // The two text views are searched last, so if one of them is absent, every earlier
            // lookup and the rlTop cast have already succeeded.
            id = R.id.tv_device_status;
            TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout for both rootView and rlTop; a root of another
            // type fails with ClassCastException rather than the missing-view exception.
            return new UiPersonalDevicesNewFragmentBinding((RelativeLayout) rootView, flBack, imgActMore,
                    imgAddDevice, ivBack, ivDeviceIcon, ivStatusIcon, llAddDevice, llHead, llMore, rlTop,
                    tvDeviceStatus, tvName);
        }
        // The id is turned into its resource name so the message shows the missing view by name
        // instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
