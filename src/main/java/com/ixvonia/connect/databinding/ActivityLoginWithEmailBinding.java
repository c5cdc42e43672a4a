/*
 * Wraps the email login layout in typed fields: login and forgot-password buttons, a password
 * input wrapper, the account field with its TextInputLayout, and three tip texts. inflate creates
 * the layout and hands it to bind. bind fetches all eight children by id in declaration order and
 * either returns a fully filled binding or throws, naming the first id it could not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.PasswordInputLayout;

public final class ActivityLoginWithEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    /**
     * The binding only stores the reference found under cl_password_wrapper, typed as the app's
     * PasswordInputLayout.
     */
    @NonNull
    public final PasswordInputLayout clPasswordWrapper;

    @NonNull
    public final TextInputEditText etAccount;

    @NonNull
    public final TextInputLayout tlEtAccount;

    /**
     * Typed as Button despite the tv prefix. If the layout held a plain TextView under this id,
     * the assignment in bind would throw ClassCastException.
     */
    @NonNull
    public final Button tvForgetPwds;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTipsInfo;

    @NonNull
    public final TextView tvTipsInfoEmail;

    private ActivityLoginWithEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnLogin, @NonNull PasswordInputLayout clPasswordWrapper,
            @NonNull TextInputEditText etAccount, @NonNull TextInputLayout tlEtAccount,
            @NonNull Button tvForgetPwds, @NonNull TextView tvTips, @NonNull TextView tvTipsInfo,
            @NonNull TextView tvTipsInfoEmail) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.clPasswordWrapper = clPasswordWrapper;
        this.etAccount = etAccount;
        this.tlEtAccount = tlEtAccount;
        this.tvForgetPwds = tvForgetPwds;
        this.tvTips = tvTips;
        this.tvTipsInfo = tvTipsInfo;
        this.tvTipsInfoEmail = tvTipsInfoEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout parameters during inflation. The view is
        // added on the next line only if attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_login_with_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginWithEmailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the single error path below. id is
        // assigned before each lookup, so at the jump it names the view that was being searched
        // for.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cl_password_wrapper;
            PasswordInputLayout clPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
            if (clPasswordWrapper == null) {
                break missingId;
            }

            id = R.id.etAccount;
            TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.tl_etAccount;
            TextInputLayout tlEtAccount = ViewBindings.findChildViewById(rootView, id);
            if (tlEtAccount == null) {
                break missingId;
            }

            id = R.id.tvForgetPwds;
            Button tvForgetPwds = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwds == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTipsInfo;
            TextView tvTipsInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsInfo == null) {
                break missingId;
            }

            // This view is found under the id tvTipsInfo_email and stored as tvTipsInfoEmail.
            id = R.id.tvTipsInfo_email;
            TextView tvTipsInfoEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsInfoEmail == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The root must be a
            // ConstraintLayout or the cast throws.
            return new ActivityLoginWithEmailBinding((ConstraintLayout) rootView, btnLogin,
                    clPasswordWrapper, etAccount, tlEtAccount, tvForgetPwds, tvTips, tvTipsInfo,
                    tvTipsInfoEmail);
        }
        // For example, if etAccount were absent, btnLogin and cl_password_wrapper would pass, id
        // would still hold R.id.etAccount, and the message would carry its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
