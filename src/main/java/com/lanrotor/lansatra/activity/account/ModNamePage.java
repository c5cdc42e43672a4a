/*
 * Lets the user edit a first and last name that arrive as intent extras and sends them back as the
 * activity result under the same extra keys. On open, init copies the extras into two text fields.
 * Tapping OK checks that both fields are filled, packs them into a result intent and closes the
 * page. In a Chinese locale the two fields are swapped on the way in and swapped back on the way
 * out, so the caller's first/last mapping is unchanged.
 */
package com.lanrotor.lansatra.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.ToastUtil;

import java.util.Locale;

public class ModNamePage extends BaseActivity implements View.OnClickListener {

    /**
     * These two keys are used both to read the incoming names and to put the edited names into the
     * result, so the caller reads its answer with the keys it sent.
     */
    public static final String EXTRA_FIRST_NAME = "EXTRA_FIRST_NAME";
    public static final String EXTRA_LAST_NAME = "EXTRA_LAST_NAME";

    private EditText et_first_name;
    private EditText et_last_name;
    private Button btn_ok;

    private String firstName;
    private String lastName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentViewAndTitle(R.layout.activity_mod_name, R.string.mod_username_title);
        init();
    }

    @Override
    protected void findViews() {
        et_first_name = find(R.id.et_first_name);
        et_last_name = find(R.id.et_last_name);

        btn_ok = find(R.id.btn_ok);
    }

    @Override
    protected void setListener() {
        btn_ok.setOnClickListener(this);
    }

    /**
     * Writes into et_first_name and et_last_name, so it must run only after findViews has assigned
     * them. A missing extra leaves the matching field null.
     */
    protected void init() {
        firstName = getIntent().getStringExtra(EXTRA_FIRST_NAME);
        lastName = getIntent().getStringExtra(EXTRA_LAST_NAME);

        // Chinese locale shows the family name first
        String lang = Locale.getDefault().getLanguage();
        if ("zh".equals(lang)) {
            // Example: first "Ming", last "Li" under zh fills the upper field with "Li" and the
            // lower one with "Ming".
            et_first_name.setText(lastName);
            et_last_name.setText(firstName);
        } else {
            et_first_name.setText(firstName);
            et_last_name.setText(lastName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_ok:
            String firstName = et_first_name.getText().toString();
            String lastName = et_last_name.getText().toString();
            // TextUtils.isEmpty only rejects null or zero length, so a name of only spaces passes.
            // The first-name field is checked before the last-name field.
            if (TextUtils.isEmpty(firstName)) {
                ToastUtil.showFailureTips(this, getString(R.string.please_input_first_name));
                return;
            }
            if (TextUtils.isEmpty(lastName)) {
                ToastUtil.showFailureTips(this, getString(R.string.please_input_last_name));
                return;
            }

            Intent intent = new Intent();
            String lang = Locale.getDefault().getLanguage();
            if ("zh".equals(lang)) {
                // Reverses the swap made in init: in the example, the upper field's "Li" goes back
                // under EXTRA_LAST_NAME.
                intent.putExtra(EXTRA_FIRST_NAME, lastName);
                intent.putExtra(EXTRA_LAST_NAME, firstName);
            } else {
                intent.putExtra(EXTRA_FIRST_NAME, firstName);
                intent.putExtra(EXTRA_LAST_NAME, lastName);
            }
            // The page returns RESULT_OK only on this path. Leaving any other way returns no
            // names.
            setResult(RESULT_OK, intent);
            finish();
            break;

        default:
            break;
        }
    }

}
