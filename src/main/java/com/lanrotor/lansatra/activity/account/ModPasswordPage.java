/*
 * Changes the logged-in user's password. The three fields are checked for emptiness by
 * validateForm, and the two new entries must match. Then RequestHelper.updatePassword runs, with a
 * loading dialog shown while it is in flight. The server's plain-text reply is parsed as an
 * integer code. On success, the new password is saved under one of two preference keys picked by
 * the type extra, and the page closes once the user confirms the dialog.
 */
package com.lanrotor.lansatra.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.util.DialogUtil;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.ToastUtil;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import org.apache.http.Header;

public class ModPasswordPage extends BaseActivity implements View.OnClickListener {
    public final static String EXTRA_TYPE = "extra_item_type"; // 1表示手机账号，其他为邮箱账号.

    private Button btn_ok;
    /**
     * Set from EXTRA_TYPE in init and read later inside the success callback to pick the
     * preference key.
     */
    private int type;

    /**
     * Read by the form-validation library when validateForm runs. Each messageId is the tip shown
     * for an empty field, and order ranks the checks from current password to confirmation.
     */
    @NotEmpty(messageId = R.string.please_input_a_password, order = 1)
    EditText et_password;

    @NotEmpty(messageId = R.string.please_input_new_password, order = 2)
    EditText et_new_password;

    @NotEmpty(messageId = R.string.please_input_new_confirm_password, order = 3)
    EditText et_new_repassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentViewAndTitle(R.layout.activity_mod_password, R.string.mod_password);
        init();
    }

    @Override
    protected void findViews() {
        et_password = find(R.id.et_password);
        et_new_password = find(R.id.et_new_password);
        et_new_repassword = find(R.id.et_new_repassword);

        btn_ok = find(R.id.btn_ok);
    }

    @Override
    protected void setListener() {
        btn_ok.setOnClickListener(this);
    }

    protected void init() {
        // An absent extra gives 0, so the else branch below is taken and the "password" key is
        // written.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_ok:
            doModPassWord();
            break;

        default:
            break;
        }
    }

    private void doModPassWord() {
        final String password = et_password.getText().toString();
        final String newPassword = et_new_password.getText().toString();
        String newRePassword = et_new_repassword.getText().toString();

        // Emptiness is checked before the match test. With the new fields both blank, the user
        // sees the empty-field message rather than the mismatch one.
        if (!validateForm(this)) {
            return;
        }
        // String.equals is exact and case-sensitive: "Abc1" and "abc1" count as different and no
        // request is sent.
        if (!newPassword.equals(newRePassword)) {
            ToastUtil.showFailureTips(ModPasswordPage.this, getString(R.string.input_the_passwords_differ));
            return;
        }
        RequestHelper.updatePassword(password, newPassword, new HttpClientUtil.BaseTextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }
            
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingDialog();
            }
            
            @Override
            public void doSuccessCallback(Header[] headers, String responseBody) {
                // When the reply signals a lost login, all other handling is skipped. The true
                // argument is passed on to UApplication.isNoLoginStatus.
                if( UApplication.isNoLoginStatus(getApplication(), responseBody, true) ) {
                    return;
                }
                try {
                    // A null, non-numeric or padded reply such as " 0" makes parseInt throw, which
                    // the catch turns into the unknown-content tip.
                    int center = Integer.parseInt(responseBody);
                    switch (center) {
                    case 0:
                        // 重置密码成功
                        if (type == 1) {
                            // Type 1 stores the new password under "password_moblie". Every other
                            // value, including the default 0, stores it under "password".
                            SharedPreferencesUtils.putString(ModPasswordPage.this, "password_moblie",
                                    newPassword);
                        } else {
                            SharedPreferencesUtils.putString(ModPasswordPage.this, "password",
                                    newPassword);
                        }
                        // The page stays open until the user taps the dialog's button, whose
                        // listener calls finish.
                        DialogUtil.createTextOKDialog(ModPasswordPage.this, R.string.reset_password_successfully, new DialogUtil.OnClickYesListener() {
                            @Override
                            public void onClickYes() {
                                finish();
                            }
                        });
                        break;
                    case 2:
                        ToastUtil.showFailureTips(ModPasswordPage.this, getString(R.string.old_password_error));
                        break;
                    default:
                        ToastUtil.showFailureTips(ModPasswordPage.this, getString(R.string.return_content_unknown));
                    }
                } catch (Exception e) {
                    // Because the try wraps the whole switch, an exception while saving the
                    // preference or building the success dialog also ends here.
                    ToastUtil.showFailureTips(ModPasswordPage.this, getString(R.string.return_content_unknown));
                }
            }

            @Override
            public void doFailureCallback(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // The superclass handling runs first, and then the generic connection tip is
                // always shown, whatever the status code.
                super.doFailureCallback(statusCode, headers, responseBody, error);
                ToastUtil.showFailureTips(ModPasswordPage.this, getString(R.string.connection_failed));
            }
        });
    }
}
