// Stand-in for BGAQRCode-Android (not on Maven Central; needs a camera): only the members the app calls; no camera frames are read.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/** Where the camera picture would show: draws nothing. */
public class CameraPreview extends View {
    public CameraPreview(Context context) {
        super(context);
    }
}
