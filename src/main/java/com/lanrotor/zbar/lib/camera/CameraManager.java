/*
 * Holds one back camera for the whole process: init stores the instance against the application
 * context, and get returns null until init has run. openDriver opens the camera once and sets its
 * preview size and portrait display. The previewing flag keeps start, stop and close in step, and
 * the request methods act only while previewing, answering through messages to a caller's Handler.
 */
package com.lanrotor.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the scan page: opens it on the preview surface (portrait, the preview size
 * nearest the screen), starts and stops the preview, hands single preview frames and auto-focus
 * ends to a handler, and switches the torch.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when the device has none, which becomes the IOException below.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            cameraResolution = findPreviewSize(parameters);
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            camera.setParameters(parameters);
            // Rotation 90 only turns what is shown on the surface. Frame bytes stay landscape,
            // which is why getCameraResolution keeps width as the long side.
            camera.setDisplayOrientation(90);
        }
    }

    private Point findPreviewSize(Camera.Parameters parameters) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        // the preview is landscape: its long side against the screen's long side
        int wantW = Math.max(screen.x, screen.y);
        int wantH = Math.min(screen.x, screen.y);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = parameters.getPreviewSize();
        long bestDiff = Long.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // A 1080 x 2340 screen wants 2340 x 1080. 1920 x 1080 scores 420 + 0 and 1280 x
                // 720 scores 1060 + 360, so 1920 x 1080 is kept. Ties keep the earlier size, and a
                // null list keeps the current size.
                long diff = Math.abs(size.width - wantW) + Math.abs(size.height - wantH);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        return new Point(best.width, best.height);
    }

    public void closeDriver() {
        if (camera != null) {
            // Releasing also ends any preview, so previewing is reset with it and startPreview can
            // run after the next openDriver.
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /** The preview size, width the camera's long side. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending frame request from firing after
            // the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what with the frame bytes as obj. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback fires for the next frame only, so each frame must be asked for
            // again. arg1 and arg2 carry the preview width and height needed to read the bytes.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (handler != null) {
                        handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /** Focuses once; handler gets message what when done (or at once when focus is not supported). */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (handler != null) {
                            // The message is posted 1500 ms after focus ends, in this path and the
                            // failure path alike, which paces a caller that asks for focus again
                            // on each message.
                            handler.sendEmptyMessageDelayed(what, 1500L);
                        }
                    }
                });
            } catch (RuntimeException e) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(what, 1500L);
                }
            }
        }
    }

    public void openLight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
