package com.lanrotor.zbar.lib.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanrotor.lansatra.R;
import com.lanrotor.zbar.lib.CaptureActivity;

/**
 * Decodes preview frames off the main thread: the frame is turned upright (the camera is
 * landscape, the page portrait), cut to the page's crop rectangle and read as a QR code with
 * ZXing. The text goes to the page's handler as decode_succeeded, a frame without a code as
 * decode_failed.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final QRCodeReader reader = new QRCodeReader();

    DecodeHandler(Looper looper, CaptureActivity activity) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        // rotate the luminance plane 90 degrees clockwise
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int w = height;
        int h = width;
        String text = null;
        try {
            int left = clamp(activity.getX(), w);
            int top = clamp(activity.getY(), h);
            int cropW = Math.min(activity.getCropWidth() > 0 ? activity.getCropWidth() : w, w - left);
            int cropH = Math.min(activity.getCropHeight() > 0 ? activity.getCropHeight() : h, h - top);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, w, h, left, top, cropW, cropH,
                    false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException | ChecksumException | FormatException | IllegalArgumentException e) {
            text = null;
        } finally {
            reader.reset();
        }
        Handler target = activity.getHandler();
        if (target == null) {
            return;
        }
        if (text != null) {
            Message.obtain(target, R.id.decode_succeeded, text).sendToTarget();
        } else {
            Message.obtain(target, R.id.decode_failed).sendToTarget();
        }
    }

    private static int clamp(int value, int max) {
        return value < 0 ? 0 : Math.min(value, max - 1);
    }
}
