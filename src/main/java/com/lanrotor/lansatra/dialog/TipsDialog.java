/*
 * Shows a dialog with a title, a content text and one button that closes it. The views are built
 * in the constructor, so setTitle and setContent can be called before show().
 */
package com.lanrotor.lansatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotor.lansatra.R;

public class TipsDialog extends Dialog implements android.view.View.OnClickListener{

	private Button btnCancel;
	private TextView tv_title;
	private TextView tv_content;

	public TipsDialog(Context context) {
		super(context, R.style.BaseDialog);
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_purchase_agreement);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_content = (TextView)findViewById(R.id.tv_content);
		setListener();
	}
	
	@Override
	public void setTitle(CharSequence title) {
		tv_title.setText(title);
	}
	
	public void setContent(CharSequence content){
		tv_content.setText(content);
	}

	private void setListener() {
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The btn_cancel case does nothing; the dismiss below closes the dialog for any click.
		switch (v.getId()) {
		case R.id.btn_cancel:
			break;
		}
		dismiss();
	}

}
