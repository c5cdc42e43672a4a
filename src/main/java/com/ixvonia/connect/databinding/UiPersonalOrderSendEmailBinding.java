/*
 * Binds the ui_personal_order_send_email layout and exposes a separator view and five TextViews
 * under a ConstraintLayout root. inflate builds the tree unattached, adds it to parent when asked,
 * and passes it to bind. bind looks up the six children by ID in a fixed order and either returns
 * a binding with every field set or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalOrderSendEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View emailSplitLine;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvSendEmail;

    @NonNull
    public final TextView tvSendEmailInfo;

    @NonNull
    public final TextView tvSendEmailStatus;

    @NonNull
    public final TextView tvUserGuide;

    /**
     * Private; reached only from bind, once every argument has been checked non-null.
     */
    private UiPersonalOrderSendEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull View emailSplitLine, @NonNull TextView tvEmail, @NonNull TextView tvSendEmail,
            @NonNull TextView tvSendEmailInfo, @NonNull TextView tvSendEmailStatus,
            @NonNull TextView tvUserGuide) {
        this.rootView = rootView;
        this.emailSplitLine = emailSplitLine;
        this.tvEmail = tvEmail;
        this.tvSendEmail = tvSendEmail;
        this.tvSendEmailInfo = tvSendEmailInfo;
        this.tvSendEmailStatus = tvSendEmailStatus;
        this.tvUserGuide = tvUserGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalOrderSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalOrderSendEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the return is the layout root and
        // attachToParent is honoured by the explicit addView below.
        View root = inflater.inflate(R.layout.ui_personal_order_send_email, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalOrderSendEmailBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so its value at the break is the ID that came back null.
        int id;
        missingId: {
            // Order matters for the message: with email_split_line and tv_user_guide both missing,
            // the break at the first lookup reports email_split_line.
            id = R.id.email_split_line;
            View emailSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (emailSplitLine == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_send_email;
            TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSendEmail == null) {
                break missingId;
            }

            id = R.id.tv_send_email_info;
            TextView tvSendEmailInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSendEmailInfo == null) {
                break missingId;
            }

            id = R.id.tv_send_email_status;
            TextView tvSendEmailStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSendEmailStatus == null) {
                break missingId;
            }

            id = R.id.tv_user_guide;
            TextView tvUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvUserGuide == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded; the cast to ConstraintLayout throws if
            // the root is of another type.
            return new UiPersonalOrderSendEmailBinding((ConstraintLayout) rootView, emailSplitLine,
                    tvEmail, tvSendEmail, tvSendEmailInfo, tvSendEmailStatus, tvUserGuide);
        }
        // Resolves the failing ID to its resource name, so the message reads Missing required view
        // with ID: followed by, say, the tv_send_email_status name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
