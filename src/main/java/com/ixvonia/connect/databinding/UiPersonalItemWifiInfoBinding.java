/*
 * Wraps the view tree of the ui_personal_item_wifi_info layout and holds typed references to nine
 * child views plus the LinearLayout root. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an existing tree to bind directly. bind resolves each child by ID
 * once, so later access needs no lookups. If any lookup fails, construction stops with an
 * exception naming the missing ID, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Instances come only from bind, since the constructor is private; each field is final and stays
 * tied to the one tree it was built from.
 */
public final class UiPersonalItemWifiInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View centerView;

    @NonNull
    public final ImageView imgScanQr;

    @NonNull
    public final ImageView ivDoubt;

    @NonNull
    public final ImageView ivWifi;

    @NonNull
    public final RelativeLayout layoutWifi;

    @NonNull
    public final TextView tvBand;

    @NonNull
    public final TextView tvWifiName;

    @NonNull
    public final TextView tvWifiPwd;

    @NonNull
    public final View viewLine;

    private UiPersonalItemWifiInfoBinding(@NonNull LinearLayout rootView,
            @NonNull View centerView, @NonNull ImageView imgScanQr, @NonNull ImageView ivDoubt,
            @NonNull ImageView ivWifi, @NonNull RelativeLayout layoutWifi, @NonNull TextView tvBand,
            @NonNull TextView tvWifiName, @NonNull TextView tvWifiPwd, @NonNull View viewLine) {
        this.rootView = rootView;
        this.centerView = centerView;
        this.imgScanQr = imgScanQr;
        this.ivDoubt = ivDoubt;
        this.ivWifi = ivWifi;
        this.layoutWifi = layoutWifi;
        this.tvBand = tvBand;
        this.tvWifiName = tvWifiName;
        this.tvWifiPwd = tvWifiPwd;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is returned
     * detached.
     */
    @NonNull
    public static UiPersonalItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater uses parent only to build layout params; any attaching is
        // done by hand below, so the returned view is always the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.ui_personal_item_wifi_info, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalItemWifiInfoBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so when a lookup fails the break leaves it on
        // the missing view for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first miss; if both iv_doubt and tv_band
        // were absent, only iv_doubt is reported.
        missingId: {
            id = R.id.centerView;
            View centerView = ViewBindings.findChildViewById(rootView, id);
            if (centerView == null) {
                break missingId;
            }

            id = R.id.img_scan_qr;
            ImageView imgScanQr = ViewBindings.findChildViewById(rootView, id);
            if (imgScanQr == null) {
                break missingId;
            }

            id = R.id.iv_doubt;
            ImageView ivDoubt = ViewBindings.findChildViewById(rootView, id);
            if (ivDoubt == null) {
                break missingId;
            }

            id = R.id.iv_wifi;
            ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.layout_wifi;
            RelativeLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
            if (layoutWifi == null) {
                break missingId;
            }

            id = R.id.tv_band;
            TextView tvBand = ViewBindings.findChildViewById(rootView, id);
            if (tvBand == null) {
                break missingId;
            }

            id = R.id.tv_wifi_name;
            TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiName == null) {
                break missingId;
            }

            id = R.id.tv_wifi_pwd;
            TextView tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiPwd == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // when all nine children were found.
            return new UiPersonalItemWifiInfoBinding((LinearLayout) rootView, centerView, imgScanQr,
                    ivDoubt, ivWifi, layoutWifi, tvBand, tvWifiName, tvWifiPwd, viewLine);
        }
        // Reached only via a break; for example, a missing iv_doubt yields Missing required view
        // with ID: followed by its full resource name, of the form package:id/iv_doubt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
