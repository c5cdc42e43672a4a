/*
 * Shows a contact dialog with two phone numbers and an email address, each one clickable. The
 * constructor inflates the layout and attaches listeners at once, so the dialog is fully built
 * before show(). Tapping a number opens the dialer with it filled in; tapping the email opens a
 * mail app if one can handle mailto, otherwise a failure toast appears. Every click, including
 * Cancel, ends by dismissing the dialog.
 */
package com.lanrotor.lansatra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.ToastUtil;

public class ContactDialog extends Dialog implements View.OnClickListener {

	private Context mContext;

	private TextView tvPhone1;
	private TextView tvPhone2;
	private TextView tvEmail;
	private Button btnCancel;

	private final String number1 = "400-000-0000";
	private final String number2 = "+852-0000-0000";
	private final String email = "service@support.example";

	public ContactDialog(Context context) {
		super(context, R.style.BaseDialog);
		this.mContext = context;
		// Runs setContentView during construction, so findViewById in init already finds the
		// views.
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_contact);

		tvPhone1 = (TextView) findViewById(R.id.tv_phone1);
		tvPhone2 = (TextView) findViewById(R.id.tv_phone2);
		tvEmail = (TextView) findViewById(R.id.tv_email);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		// The localized suffix is only for display; the dial intent in onClick uses number1 by
		// itself.
		tvPhone1.setText(String.valueOf(number1) + mContext.getString(R.string.china_only));
		tvPhone2.setText(String.valueOf(number2));
		tvEmail.setText(String.valueOf(email));
		setListener();
	}

	private void setListener() {
		tvPhone1.setOnClickListener(this);
		tvPhone2.setOnClickListener(this);
		tvEmail.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_phone1:
			Uri phone1Uri = Uri.parse("tel:" + number1);
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call.
			Intent phone1Intent = new Intent(Intent.ACTION_DIAL, phone1Uri);
			mContext.startActivity(phone1Intent);
			break;
		case R.id.tv_phone2:
			Uri phone2Uri = Uri.parse("tel:" + number2);
			Intent phone2Intent = new Intent(Intent.ACTION_DIAL, phone2Uri);
			mContext.startActivity(phone2Intent);
			break;
		case R.id.tv_email:
			Uri emailUri = Uri.parse("mailto:" + email);
			Intent emailIntent = new Intent(Intent.ACTION_VIEW, emailUri);
			// resolveActivity returns null when no installed app handles mailto, and this check
			// avoids the ActivityNotFoundException that startActivity would throw.
			ComponentName componName = emailIntent.resolveActivity(mContext.getPackageManager());
			if (componName != null) {
				mContext.startActivity(emailIntent);
			} else {
				// This cast requires the dialog to have been built with an Activity context.
				ToastUtil.showFailureTips((Activity) mContext, mContext.getString(R.string.tips_install_email_app));
			}
			break;
		}
		// Runs after every branch, so Cancel, which has no case of its own, only dismisses.
		dismiss();
	}

}
