// Stand-in for the HMS Scan Kit (not on Maven Central, native + HMS Core): only the members the app calls; nothing is decoded.
// Its camera is a stand-in too: the setting (system property) lansatra.scanCode is the text of the
// code held in front of it, found once the view has resumed; without it nothing is found.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

/** The camera scanning view: shows nothing, finds only the held code, never asks for the torch. */
public class RemoteView extends FrameLayout {
    public interface OnLightVisibleCallBack {
        void onVisibleChanged(boolean visible);
    }

    public interface OnResultCallback {
        void onResult(HmsScan[] results);
    }

    private final Rect boundingBox;
    private OnLightVisibleCallBack lightCallback;
    private OnResultCallback resultCallback;
    private boolean resumed;

    private RemoteView(Activity context, Rect boundingBox) {
        super(context);
        this.boundingBox = boundingBox;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightCallback = callback;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
        String code = System.getProperty("lansatra.scanCode");
        if (code != null) post(() -> {
            if (resumed && resultCallback != null) resultCallback.onResult(new HmsScan[]{new HmsScan(code)});
        });
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        lightCallback = null;
        resultCallback = null;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int[] formats;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format, int... more) {
            int[] all = new int[1 + more.length];
            all[0] = format;
            System.arraycopy(more, 0, all, 1, more.length);
            this.formats = all;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox);
        }
    }
}
