/*
 * Shows toasts from any thread: both public methods call show, which builds the toast directly on
 * the main thread and otherwise posts the same work to the main looper.
 */
package com.lanrotor.lansatra.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixvonia.sdk.utils.Utils;

/**
 * Toasts on the application context, from any thread (shown on the main thread).
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Null text shows nothing and posts nothing.
        if (text == null) {
            return;
        }
        // A thread without a looper gets null here, so it too takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, duration).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), text, duration).show();
                }
            });
        }
    }
}
