/*
 * All three public tips go through show, so success, failure and default tips look the same.
 */
package com.lanrotor.lansatra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short tips shown as toasts; callable from any thread, the toast is shown on the main thread.
 */
public class ToastUtil {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void showSuccessTips(Context context, String tips) {
		show(context, tips);
	}

	public static void showFailureTips(Context context, String tips) {
		show(context, tips);
	}

	public static void showTipsDefault(Context context, String tips) {
		show(context, tips);
	}

	private static void show(Context context, final String tips) {
		// Null or empty text shows nothing.
		if (context == null || tips == null || tips.isEmpty()) {
			return;
		}
		// The application context keeps the toast from holding an activity. The given context is
		// used only when it has none.
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// On the main thread the toast shows at once. From any other thread it is posted to the
		// main looper.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(app, tips, Toast.LENGTH_SHORT).show();
		} else {
			MAIN.post(() -> Toast.makeText(app, tips, Toast.LENGTH_SHORT).show());
		}
	}
}
