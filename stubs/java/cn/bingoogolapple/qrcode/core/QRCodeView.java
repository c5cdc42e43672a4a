// Stand-in for BGAQRCode-Android (not on Maven Central; needs a camera): only the members the app calls; no camera frames are read.
// startCamera() reports an open-camera error to the delegate when the device has no camera;
// otherwise the preview stays blank and no code is ever found.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final CameraPreview mCameraPreview;
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCameraPreview = new CameraPreview(context);
        int previewId = context.getResources().getIdentifier("bgaqrcode_camera_preview", "id", context.getPackageName());
        mCameraPreview.setId(previewId != 0 ? previewId : generateViewId());
        addView(mCameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (cameraOpen) return;
        PackageManager pm = getContext().getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (mDelegate != null) post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            });
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
    }

    public void startSpotAndShowRect() {
        spotting = cameraOpen;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
