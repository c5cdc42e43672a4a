/*
 * Builds and sizes the app's dialogs: a loading dialog, a device-upgrade notice, question dialogs
 * with OK and cancel buttons, single-button message dialogs and a question dialog wrapped around a
 * caller-supplied view. Each sizes its window from the static SCREEN_WIDTH and SCREEN_HEIGHT,
 * which stay at 480 by 800 until setScreenParams copies the real display size, so that call should
 * come first. Button clicks dismiss the dialog and then call the listener interfaces declared at
 * the end, except the OK button of createViewQADialog, which leaves dismissal to its listener.
 * Every builder except createLoadingViewDialog also shows the dialog before returning it.
 */
package com.lanrotor.lansatra.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotor.lansatra.R;

public class DialogUtil {
	
	/**
	 * Fallback size used until setScreenParams runs; the values are shared by every caller, so one
	 * call affects all dialogs built afterwards.
	 */
	private static int SCREEN_WIDTH = 480;
	private static int SCREEN_HEIGHT = 800;
	
	public static void setScreenParams(Context context) {
		// Copies the current display's pixel size; dialogs already built keep the size they were
		// given.
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
	}
	
	/**
	 * Returned without being shown, so the caller must call show().
	 */
	public static Dialog createLoadingViewDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.Dialog_Loading);
		dialog.setContentView(R.layout.dialog_loading);
		
		// Consumes every key event unless Shift is held, so Back does not dismiss the loading
		// dialog.
		dialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (!event.isShiftPressed()) {
					return true;
				} else {
					return false; 
				}
			}
		});
		
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// Takes the shorter side for width and the longer for height, so the size is the same in
		// either orientation: at 480 by 800 the window is 288 wide and 160 high.
		final int width = SCREEN_WIDTH < SCREEN_HEIGHT ? SCREEN_WIDTH : SCREEN_HEIGHT;
		final int height = SCREEN_WIDTH > SCREEN_HEIGHT ? SCREEN_WIDTH : SCREEN_HEIGHT;
		p.height = (int) (height * 0.2F);
		p.width = (int) (width * 0.6F);
		p.alpha = 0.9f;
		dialog.getWindow().setAttributes(p);
		return dialog;
	}
	
	public static Dialog createDeviceUpgradeDialog(Context context, final OnClickListener closeListener) {
		final Dialog d = new Dialog(context, R.style.Dialog_Upgrade);
		// Neither Back nor a touch outside closes it; only the iv_close view does.
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_upgrade, null,false);
		d.setContentView(view);
		View v = view.findViewById(R.id.iv_close);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before notifying, and passes the close view to the listener, which may
				// be null.
				d.dismiss();
				if (closeListener != null) closeListener.onClick(v);
			}
		});
		WindowManager.LayoutParams p = d.getWindow().getAttributes();
		p.height = LayoutParams.WRAP_CONTENT;
		// 95% of SCREEN_WIDTH, e.g. 456 px at the 480 default, with height wrapping the content.
		p.width = (int) (SCREEN_WIDTH * 0.95F);
		d.getWindow().setAttributes(p);
		d.show();
		return d;
	}
	
	
	/**
	 * Resolves the title resource and delegates to the two-listener String version, which shows
	 * the dialog.
	 */
	public static Dialog createTextQADialog(final Context context, int strTitleRes, String strMsgRes,
			final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
		String title = context.getString(strTitleRes);
		return createTextQADialog(context, title, strMsgRes, clickNoListener, clickYesListener);
	}
	
	/**
	 * Single-button variant built from the same layout: the cancel button and its divider line are
	 * hidden, leaving only OK.
	 */
	public static Dialog createTextQADialog(final Context context, String strTitle, String strMsgRes, 
			final OnClickYesListener clickYesListener) {
		
		final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
		dialog.setContentView(R.layout.dialog_text_qa);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_qa_tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.dialog_qa_tv_msg);
		tvTitle.setText(strTitle);
		
		// A null message hides the message view; an empty string still leaves it visible.
		if (strMsgRes == null) {
			tvMsg.setVisibility(View.GONE);
		} else {
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText(strMsgRes);
		}
		
		
		//隐藏cancel
		final View btn_cancel = dialog.findViewById(R.id.dialog_qa_btn_cancel);
		final View dialog_qa_line_2 = dialog.findViewById(R.id.dialog_qa_line_2);
		btn_cancel.setVisibility(View.GONE);
		dialog_qa_line_2.setVisibility(View.GONE);
			
		// Dismisses first, then calls the Yes listener if one was given.
		dialog.findViewById(R.id.dialog_qa_btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (clickYesListener != null) clickYesListener.onClickYes();
			}
		});
		
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.height = LayoutParams.WRAP_CONTENT;
		// 80% of SCREEN_WIDTH, e.g. 384 px at the 480 default.
		p.width = (int) (SCREEN_WIDTH * 0.8);
		p.alpha = 0.9f;
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;
	}
	
	/**
	 * Two-button question dialog that keeps the layout's own button labels.
	 */
	public static Dialog createTextQADialog(final Context context, String strTitle, String strMsgRes, 
			final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
		
		final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
		dialog.setContentView(R.layout.dialog_text_qa);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_qa_tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.dialog_qa_tv_msg);
		tvTitle.setText(strTitle);
		
		if (strMsgRes == null) {
			tvMsg.setVisibility(View.GONE);
		} else {
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText(strMsgRes);
		}
		
		
		final View btn_cancel = dialog.findViewById(R.id.dialog_qa_btn_cancel);
		dialog.findViewById(R.id.dialog_qa_line_2);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
				// The No listener runs 100 ms after dismiss(), posted on the clicked button, while
				// Yes is called at once; a null listener is skipped.
				v.postDelayed(new Runnable() {
					public void run() {
						if (clickNoListener != null) clickNoListener.onClickNo();
					}
				}, 100);
				
			}
		});
		
		dialog.findViewById(R.id.dialog_qa_btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (clickYesListener != null) clickYesListener.onClickYes();
			}
		});
		
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.height = LayoutParams.WRAP_CONTENT;
		p.width = (int) (SCREEN_WIDTH * 0.8);
		p.alpha = 0.9f;
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;
	}
	
	/**
	 * 修改按钮文字版
	 */
	public static Dialog createTextQADialog(final Context context, String strTitleRes, String strMsgRes, 
			String yesString, String noString,
			final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
		
		// Same as the two-button version, except both button labels come from yesString and
		// noString, and the title is passed as text.
		final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
		dialog.setContentView(R.layout.dialog_text_qa);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_qa_tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.dialog_qa_tv_msg);
		tvTitle.setText(strTitleRes);
		
		if (strMsgRes == null) {
			tvMsg.setVisibility(View.GONE);
		} else {
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText(strMsgRes);
		}
		
		Button btnNo = (Button) dialog.findViewById(R.id.dialog_qa_btn_cancel);
		Button btnYes = (Button) dialog.findViewById(R.id.dialog_qa_btn_ok);
		// The cancel button carries noString and the OK button carries yesString, so the No and
		// Yes callbacks stay tied to those buttons.
		btnNo.setText(noString);
		btnYes.setText(yesString);
		
		btnNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
				v.postDelayed(new Runnable() {
					public void run() {
						if (clickNoListener != null) clickNoListener.onClickNo();
					}
				}, 100);
				
			}
		});
		
		btnYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (clickYesListener != null) clickYesListener.onClickYes();
			}
		});
		
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.height = LayoutParams.WRAP_CONTENT;
		p.width = (int) (SCREEN_WIDTH * 0.8);
		p.alpha = 0.9f;
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;
	}
	
	/**
	 * Message-and-OK dialog built from a string resource; OK dismisses and then calls the
	 * listener, if any.
	 */
	public static Dialog createTextOKDialog(final Context context, int strRes, 
			final OnClickYesListener clickYesListener) {
		final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
		dialog.setContentView(R.layout.dialog_text_ok);
		TextView tv = (TextView) dialog.findViewById(R.id.textok_tv);
		tv.setText(strRes);
		dialog.findViewById(R.id.textok_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (clickYesListener != null) clickYesListener.onClickYes();
			}
		});
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.height = LayoutParams.WRAP_CONTENT;
		p.width = (int) (SCREEN_WIDTH * 0.8);
		p.alpha = 0.9f;
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;
	}
	
	/**
	 * Same as the resource version, but takes the message as text.
	 */
	public static Dialog createTextOKDialog(final Context context, String strRes, 
			final OnClickYesListener clickYesListener) {
		final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
		dialog.setContentView(R.layout.dialog_text_ok);
		TextView tv = (TextView) dialog.findViewById(R.id.textok_tv);
		tv.setText(strRes);
		dialog.findViewById(R.id.textok_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (clickYesListener != null) clickYesListener.onClickYes();
			}
		});
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.height = LayoutParams.WRAP_CONTENT;
		p.width = (int) (SCREEN_WIDTH * 0.8);
		p.alpha = 0.9f;
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;
	}
	
	/**
	 * The caller's view must not already have a parent, or addView throws.
	 */
	public static Dialog createViewQADialog(final Context context, int strTitleRes, final View view,
			final OnClickNoListener clickNoListener, final OnClickYesDialogListener clickYesDialogListener) {
		
		final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
		dialog.setContentView(R.layout.dialog_view_qa);
		
		ViewGroup root = (ViewGroup) dialog.findViewById(R.id.dialog_view_qa_root);
		// Index 1 places the supplied view second among the root's children, after the layout's
		// first child and before the rest.
		root.addView(view, 1);
		
		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_view_qa_tv_title);
		tvTitle.setText(strTitleRes);
		
		dialog.findViewById(R.id.dialog_view_qa_btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
				v.postDelayed(new Runnable() {
					public void run() {
						if (clickNoListener != null) clickNoListener.onClickNo();
					}
				}, 100);
				
			}
		});
		
		dialog.findViewById(R.id.dialog_view_qa_btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other builders, OK does not dismiss: the dialog stays open unless the
				// listener, which receives it, dismisses it.
				if (clickYesDialogListener != null) clickYesDialogListener.onClickYes(dialog);
			}
		});
		
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.height = LayoutParams.WRAP_CONTENT;
		p.width = (int) (SCREEN_WIDTH * 0.8);
		p.alpha = 0.9f;
		dialog.getWindow().setAttributes(p);
		dialog.show();
		return dialog;
	}
	
	/**
	 * Callbacks for the OK and cancel buttons; OnClickYesDialogListener is used only by
	 * createViewQADialog and receives the dialog so that it can decide whether to close it.
	 */
	public static interface OnClickYesListener {
		void onClickYes();
	}
	
	public static interface OnClickNoListener {
		void onClickNo();
	}
	
	public static interface OnClickYesDialogListener {
		void onClickYes(Dialog dialog);
	}
}
