/*
 * Offers a bottom-anchored, full-width wheel picker over a list of strings. The five-argument
 * constructor stores the options, a request code, the starting index and a callback. The views are
 * built only in onCreate, which runs on first show. Scrolling the wheel updates curPos, OK passes
 * the request code and curPos to the callback, and any click closes the dialog. Subclasses can
 * swap the layout or the view setup through the three protected hooks, which init calls in order:
 * getLayoutId, initDialogViews, afterDialogViews.
 */
package com.lanrotor.lansatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kankan.wheel.widget.OnWheelChangedListener;
import com.kankan.wheel.widget.WheelView;
import com.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.lanrotor.lansatra.R;

import java.util.List;

public class SelectDataDialog extends Dialog implements View.OnClickListener {
	/**
	 * Kept so afterDialogViews can build the adapter when onCreate runs after construction.
	 */
	protected final Context context;
	private List<String> mOpt;

	private WheelView wheelOpt;

	private OnButtonCallBack mCallBack;
	/**
	 * Returned unchanged in onConfirm, so one callback can tell several pickers apart.
	 */
	private int reqCode;
	/**
	 * Starts at the index passed in and then follows the wheel, so OK reports the last position
	 * scrolled to.
	 */
	private int curPos;

	/**
	 * Used alone, this leaves the options and callback null and the position at 0.
	 */
	public SelectDataDialog(Context context) {
		super(context, R.style.BaseDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Deferred to onCreate, so all fields from the constructor are set before the views read
		// them.
		init(context);
	}

	public SelectDataDialog(Context context, int req_code, int cur, List<String> opt, OnButtonCallBack callBack) {
		this(context);
		mOpt = opt;
		reqCode = req_code;
		curPos = cur;
		mCallBack = callBack;
	}

	protected int getLayoutId() {
		return R.layout.dialog_select_range;
	}

	protected void init(Context context) {
		View view = getLayoutInflater().inflate(getLayoutId(), null);
		setContentView(view);
		Window window = getWindow();
		// Later overridden by Gravity.BOTTOM in the layout params below.
		window.setGravity(Gravity.CENTER);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		initDialogViews();
		afterDialogViews();

		DisplayMetrics d = getContext().getResources().getDisplayMetrics();
		Window w = getWindow();
		WindowManager.LayoutParams p = w.getAttributes();
		// Makes the window as wide as the screen.
		p.width = d.widthPixels;
		p.gravity = Gravity.BOTTOM;
		w.setAttributes(p);
		// animation
		w.setWindowAnimations(R.style.BottomDialogWindowAnimation);
	}

	protected void initDialogViews() {
		findViewById(R.id.tv_close).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		wheelOpt = (WheelView) findViewById(R.id.wheel_opt);
	}

	protected void afterDialogViews() {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, mOpt);
		adapter.setTextSize(20);
		wheelOpt.setViewAdapter(adapter);
		// Writes each new index into curPos, so OK can report it without asking the wheel.
		wheelOpt.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				curPos = newValue;
			}
		});
		wheelOpt.setVisibleItems(5);
		// Opens the wheel at the starting index.
		wheelOpt.setCurrentItem(curPos);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			if (mCallBack != null) {
				// A null callback is skipped, and the dialog still closes.
				mCallBack.onConfirm(reqCode, curPos);
			}
			break;
		}
		// Closes on every click, both the close label and OK.
		dismiss();
	}

	public interface OnButtonCallBack {
		public void onConfirm(int reqCode, int pos);
	}
}
