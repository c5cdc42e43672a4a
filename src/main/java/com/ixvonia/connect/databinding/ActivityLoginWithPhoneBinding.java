/*
 * Wraps the phone login layout in typed fields: a country-code row, the account input with its
 * TextInputLayout, a password wrapper, login and forgot-password buttons, divider views, a barrier
 * and several tip texts. inflate creates the layout and passes it to bind, which looks up
 * seventeen children by id in a fixed order and throws, naming the first one missing. The root is
 * exposed twice, as the private root and as container.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.PasswordInputLayout;

public final class ActivityLoginWithPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A constraint Barrier only positions other views and draws nothing. It is still required, so
     * a layout without barrier_one fails to bind.
     */
    @NonNull
    public final Barrier barrierOne;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final PasswordInputLayout clPasswordWrapper;

    /**
     * Holds the same object as the private root, filled by a cast in bind rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView countryCodeTip;

    @NonNull
    public final TextInputEditText etAccount;

    @NonNull
    public final TextInputLayout etAccountly;

    @NonNull
    public final ImageView ivPullDownRow;

    /**
     * The three line views are bound as plain View, so a view of any type under these ids is
     * accepted.
     */
    @NonNull
    public final View lineOneLeft;

    @NonNull
    public final View lineOneRight;

    @NonNull
    public final View lineTwoLeft;

    @NonNull
    public final LinearLayout llCountryCode;

    @NonNull
    public final TextView tvCountryCode;

    /**
     * Typed as Button despite its tv prefix. A non-Button view under tvForgetPwd would make the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final Button tvForgetPwd;

    @NonNull
    public final TextView tvPlusSymbol;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTipsInfo;

    @NonNull
    public final TextView tvTipsInfoAccount;

    /**
     * The constructor is private, so instances come only from bind, which passes a non-null value
     * for every argument.
     */
    private ActivityLoginWithPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierOne, @NonNull Button btnLogin,
            @NonNull PasswordInputLayout clPasswordWrapper, @NonNull ConstraintLayout container,
            @NonNull TextView countryCodeTip, @NonNull TextInputEditText etAccount,
            @NonNull TextInputLayout etAccountly, @NonNull ImageView ivPullDownRow,
            @NonNull View lineOneLeft, @NonNull View lineOneRight, @NonNull View lineTwoLeft,
            @NonNull LinearLayout llCountryCode, @NonNull TextView tvCountryCode,
            @NonNull Button tvForgetPwd, @NonNull TextView tvPlusSymbol, @NonNull TextView tvTips,
            @NonNull TextView tvTipsInfo, @NonNull TextView tvTipsInfoAccount) {
        this.rootView = rootView;
        this.barrierOne = barrierOne;
        this.btnLogin = btnLogin;
        this.clPasswordWrapper = clPasswordWrapper;
        this.container = container;
        this.countryCodeTip = countryCodeTip;
        this.etAccount = etAccount;
        this.etAccountly = etAccountly;
        this.ivPullDownRow = ivPullDownRow;
        this.lineOneLeft = lineOneLeft;
        this.lineOneRight = lineOneRight;
        this.lineTwoLeft = lineTwoLeft;
        this.llCountryCode = llCountryCode;
        this.tvCountryCode = tvCountryCode;
        this.tvForgetPwd = tvForgetPwd;
        this.tvPlusSymbol = tvPlusSymbol;
        this.tvTips = tvTips;
        this.tvTipsInfo = tvTipsInfo;
        this.tvTipsInfoAccount = tvTipsInfoAccount;
    }

    /**
     * Returns the same ConstraintLayout that container holds.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only shapes layout parameters. addView runs
        // only when attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login_with_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginWithPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block to the shared error path below,
        // with id already set to the view being searched for.
        missingId: {
            // Lookups follow field order, so when several views are missing the exception reports
            // the earliest one in this sequence, for example barrier_one before btnLogin.
            id = R.id.barrier_one;
            Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
            if (barrierOne == null) {
                break missingId;
            }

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

            // container needs no lookup, so it can never be the view reported as missing. The cast
            // throws if the layout root is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.countryCodeTip;
            TextView countryCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeTip == null) {
                break missingId;
            }

            id = R.id.etAccount;
            TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.etAccountly;
            TextInputLayout etAccountly = ViewBindings.findChildViewById(rootView, id);
            if (etAccountly == null) {
                break missingId;
            }

            id = R.id.ivPullDownRow;
            ImageView ivPullDownRow = ViewBindings.findChildViewById(rootView, id);
            if (ivPullDownRow == null) {
                break missingId;
            }

            id = R.id.lineOneLeft;
            View lineOneLeft = ViewBindings.findChildViewById(rootView, id);
            if (lineOneLeft == null) {
                break missingId;
            }

            id = R.id.lineOneRight;
            View lineOneRight = ViewBindings.findChildViewById(rootView, id);
            if (lineOneRight == null) {
                break missingId;
            }

            id = R.id.lineTwoLeft;
            View lineTwoLeft = ViewBindings.findChildViewById(rootView, id);
            if (lineTwoLeft == null) {
                break missingId;
            }

            id = R.id.llCountryCode;
            LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (llCountryCode == null) {
                break missingId;
            }

            id = R.id.tvCountryCode;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tvForgetPwd;
            Button tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tvPlusSymbol;
            TextView tvPlusSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvPlusSymbol == null) {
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

            // This view is found under tvTipsInfo_account and stored as tvTipsInfoAccount. It is
            // the last lookup, so it is reported only when all sixteen earlier views exist.
            id = R.id.tvTipsInfo_account;
            TextView tvTipsInfoAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsInfoAccount == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The same root is passed twice,
            // once as rootView and once through container.
            return new ActivityLoginWithPhoneBinding((ConstraintLayout) rootView, barrierOne,
                    btnLogin, clPasswordWrapper, container, countryCodeTip, etAccount, etAccountly,
                    ivPullDownRow, lineOneLeft, lineOneRight, lineTwoLeft, llCountryCode,
                    tvCountryCode, tvForgetPwd, tvPlusSymbol, tvTips, tvTipsInfo,
                    tvTipsInfoAccount);
        }
        // For example, a layout lacking lineOneRight passes the first eight lookups, leaves id at
        // R.id.lineOneRight, and produces a message carrying that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
