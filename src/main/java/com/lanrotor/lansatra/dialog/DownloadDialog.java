/*
 * Shows a download progress dialog made of a percent label, a progress bar and a cancel button.
 * The caller drives it: it attaches the cancel handler, pushes progress values and can replace the
 * label with a message.
 */
package com.lanrotor.lansatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrotor.lansatra.R;

public class DownloadDialog extends Dialog {

	private Button btnCancel;
	private TextView tv_percent;
	private ProgressBar progress;

	public DownloadDialog(Context context) {
		super(context, R.style.BaseDialog);
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_download);
		tv_percent = (TextView) findViewById(R.id.tv_percent);
		progress = (ProgressBar) findViewById(R.id.progress);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
	}

	/**
	 * A null listener is ignored; with no listener, the cancel button does not dismiss the dialog.
	 */
	public void setListener(View.OnClickListener mEvent) {
		if (mEvent != null) {
			btnCancel.setOnClickListener(mEvent);
		}
	}

	/**
	 * For example, 42 shows "42%" and moves the bar to 42 out of the bar's maximum set in the
	 * layout.
	 */
	public void setProgress(int percent) {
		tv_percent.setText(String.valueOf(percent) + "%");
		progress.setProgress(percent);
	}

	public void setMessage(String message) {
		// The orange colour stays on the label, so later setProgress text is shown in orange too.
		tv_percent.setTextColor(Color.parseColor("#FE5309"));
		tv_percent.setText(message);
	}

}
