/*
 * Edits one text value, such as a phone number or a name, and returns it to the caller as an
 * activity result. The caller sets the title, initial text, hint, input type and a mode number
 * through extras. Mode 1 also shows a dialling-code box, which opens CountryListPage and displays
 * the chosen code with a "+" prefix. On OK the input is checked and then returned together with
 * the mode, so the caller can tell which field was edited.
 */
package com.lanrotor.lansatra.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.ToastUtil;

public class DataInputPage extends BaseActivity {
	// 输入的名称
	public static final String EXTRA_TITLE = "extra_item_title";
	public static final String EXTRA_CONTENT = "extra_item_content";
	public static final String EXTRA_COUNTRY_CODE = "extra_country_code";
	public static final String EXTRA_HINT_CONTENT = "extra_hint_content";
	public static final String EXTRA_INPUT_TYPE = "extra_input_type";
	// 区分是从哪个页面进入输入页面
	public static final String EXTRA_TYPE = "extra_item_type";

	private static final int REQUEST_GET_COUNTRY_CODE = 1;

	private String title;
	private String content;
	private String code;
	private String hintContent;
	private int inputType;
	private int type;

	private EditText etContent;
	private EditText etCode;
	private Button btnOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_input_data,
				R.string.title_personal_info);

		init();
	}

	/**
	 * EXTRA_CONTENT must be present, because content.length() is called on it to put the cursor at
	 * the end.
	 */
	public void init() {
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra(EXTRA_TITLE);
			content = intent.getStringExtra(EXTRA_CONTENT);
			code = intent.getStringExtra(EXTRA_COUNTRY_CODE);
			hintContent = intent.getStringExtra(EXTRA_HINT_CONTENT);
			inputType = intent.getIntExtra(EXTRA_INPUT_TYPE,
					InputType.TYPE_CLASS_TEXT);
			type = intent.getIntExtra(EXTRA_TYPE, 0);
		}

		setCustomTitle(title);
		etContent.setHint(hintContent);
		etContent.setText(content);
		etContent.setInputType(inputType);
		etContent.setSelection(content.length());
		
		// 1: 手机号, 2: 姓, 3: 限制长度
		if (type == 1) {
			etCode.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(code)) {
				etCode.setText("+" + code);
			}
			etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		}else if(2 == type){
			String keystr="0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-";
			etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50),
					DigitsKeyListener.getInstance(keystr) });
		}else if (3==type) {
			etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		}
	}

	@Override
	protected void findViews() {
		etContent = (EditText) find(R.id.et_content);
		etCode = (EditText) find(R.id.et_code);
		btnOk = (Button) find(R.id.btn_ok);
	}

	@Override
	protected void setListener() {
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Strips the "+" added for display, so "+44" is returned as "44".
				String code = etCode.getText().toString().replace("+", "");
				// The code is required only in mode 1, and blank content is refused in every mode;
				// the hint text doubles as the error message.
				if (type == 1 && TextUtils.isEmpty(code)) {
					ToastUtil.showFailureTips(DataInputPage.this,
							getString(R.string.please_input_country_code));
				} else {
					content = etContent.getText().toString().trim();
					if (TextUtils.isEmpty(content)) {
						ToastUtil.showFailureTips(DataInputPage.this,
								hintContent);
					} else {
						Intent intent = new Intent();
						intent.putExtra(EXTRA_CONTENT, content);
						if (type == 1) {
							intent.putExtra(EXTRA_COUNTRY_CODE, code);
						}
						intent.putExtra(EXTRA_TYPE, type);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		});
		etCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No EXTRA_TYPE is passed, so the list opens in TYPE_ALL_COUNTRY mode and returns
				// the chosen country as a result.
				Intent it = new Intent(DataInputPage.this,
						CountryListPage.class);
				startActivityForResult(it, REQUEST_GET_COUNTRY_CODE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, since REQUEST_GET_COUNTRY_CODE is the only request started
		// here. A RESULT_OK reply is expected to carry an intent.
		if (resultCode == RESULT_OK) {
			if (data.getStringExtra(CountryListPage.EXTRA_COUNTRY_CODE) != null) {
				etCode.setText("+" + data
						.getStringExtra(CountryListPage.EXTRA_COUNTRY_CODE));
			}
		}
	}

}
