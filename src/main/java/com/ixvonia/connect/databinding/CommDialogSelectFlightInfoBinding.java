/*
 * Exposes the fourteen named children of the comm_dialog_select_flight_info layout as public final
 * fields on one object, among them a check box, text views, layout containers, a WheelPicker and
 * an XEditText. Both inflate overloads inflate that layout and defer to bind. bind resolves each
 * child by id in a fixed sequence, leaves its labeled block on the first null result and throws a
 * NullPointerException whose message names that id. Only when all fourteen lookups succeed does it
 * cast the root to LinearLayout and call the private constructor, so a returned binding never
 * holds a null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.WheelPicker;
import com.ixvonia.ui.common.view.XEditText;

/**
 * References are fixed at construction and the binding holds no listeners or data of its own, so
 * any behaviour is attached by the code that uses it.
 */
public final class CommDialogSelectFlightInfoBinding implements ViewBinding {
    /**
     * Root LinearLayout, reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbAgreement;

    @NonNull
    public final ImageView ivEditInfo;

    /**
     * Container views are required just like leaf views; bind fails if either container id is
     * absent from the layout.
     */
    @NonNull
    public final LinearLayout llFlightInfoContainer;

    @NonNull
    public final LinearLayout llSelectInfoContainer;

    @NonNull
    public final RelativeLayout rlAllRead;

    @NonNull
    public final TextView tvAllRead;

    @NonNull
    public final TextView tvFlightInfo;

    @NonNull
    public final TextView tvFlightInfoTitle;

    @NonNull
    public final TextView tvFlightNumber;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views under wp_flight_info and xet_flight_number must be of these declared classes, or
     * the assignments in bind throw ClassCastException.
     */
    @NonNull
    public final WheelPicker wpFlightInfo;

    @NonNull
    public final XEditText xetFlightNumber;

    /**
     * Private; the argument order mirrors the lookup order in bind, and every argument has been
     * checked non-null there.
     */
    private CommDialogSelectFlightInfoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbAgreement, @NonNull ImageView ivEditInfo,
            @NonNull LinearLayout llFlightInfoContainer, @NonNull LinearLayout llSelectInfoContainer,
            @NonNull RelativeLayout rlAllRead, @NonNull TextView tvAllRead,
            @NonNull TextView tvFlightInfo, @NonNull TextView tvFlightInfoTitle,
            @NonNull TextView tvFlightNumber, @NonNull TextView tvNext, @NonNull TextView tvTip,
            @NonNull TextView tvTitle, @NonNull WheelPicker wpFlightInfo,
            @NonNull XEditText xetFlightNumber) {
        this.rootView = rootView;
        this.cbAgreement = cbAgreement;
        this.ivEditInfo = ivEditInfo;
        this.llFlightInfoContainer = llFlightInfoContainer;
        this.llSelectInfoContainer = llSelectInfoContainer;
        this.rlAllRead = rlAllRead;
        this.tvAllRead = tvAllRead;
        this.tvFlightInfo = tvFlightInfo;
        this.tvFlightInfoTitle = tvFlightInfoTitle;
        this.tvFlightNumber = tvFlightNumber;
        this.tvNext = tvNext;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.wpFlightInfo = wpFlightInfo;
        this.xetFlightNumber = xetFlightNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommDialogSelectFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is inflated without a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommDialogSelectFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation; requesting it with a null parent
        // throws at parent.addView.
        View root = inflater.inflate(R.layout.comm_dialog_select_flight_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommDialogSelectFlightInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // With fourteen sequential lookups, the labeled block keeps a single error path: whichever
        // lookup fails, control lands after the block with id naming that view.
        missingId: {
            id = R.id.cb_agreement;
            AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.iv_edit_info;
            ImageView ivEditInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivEditInfo == null) {
                break missingId;
            }

            id = R.id.ll_flight_info_container;
            LinearLayout llFlightInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFlightInfoContainer == null) {
                break missingId;
            }

            id = R.id.ll_select_info_container;
            LinearLayout llSelectInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSelectInfoContainer == null) {
                break missingId;
            }

            // The ids rlAllRead and tvAllRead are referenced exactly as spelled in R; renaming
            // them in the layout without a matching change here makes the lookup return null and
            // bind throw.
            id = R.id.rlAllRead;
            RelativeLayout rlAllRead = ViewBindings.findChildViewById(rootView, id);
            if (rlAllRead == null) {
                break missingId;
            }

            id = R.id.tvAllRead;
            TextView tvAllRead = ViewBindings.findChildViewById(rootView, id);
            if (tvAllRead == null) {
                break missingId;
            }

            id = R.id.tv_flight_info;
            TextView tvFlightInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightInfo == null) {
                break missingId;
            }

            id = R.id.tv_flight_info_title;
            TextView tvFlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_flight_number;
            TextView tvFlightNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightNumber == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // If every lookup through tv_tip succeeds but tv_title is absent, the block is left
            // here and the message ends with the resource name of tv_title; later views are never
            // looked up.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wp_flight_info;
            WheelPicker wpFlightInfo = ViewBindings.findChildViewById(rootView, id);
            if (wpFlightInfo == null) {
                break missingId;
            }

            id = R.id.xet_flight_number;
            XEditText xetFlightNumber = ViewBindings.findChildViewById(rootView, id);
            if (xetFlightNumber == null) {
                break missingId;
            }

            // The root is cast only after the children are found, so a root of the wrong class
            // surfaces as ClassCastException here, not as a missing-view error.
            return new CommDialogSelectFlightInfoBinding((LinearLayout) rootView, cbAgreement,
                    ivEditInfo, llFlightInfoContainer, llSelectInfoContainer, rlAllRead, tvAllRead,
                    tvFlightInfo, tvFlightInfoTitle, tvFlightNumber, tvNext, tvTip, tvTitle,
                    wpFlightInfo, xetFlightNumber);
        }
        // Runs only after a break out of the block; the resource name makes the failing lookup
        // identifiable in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
