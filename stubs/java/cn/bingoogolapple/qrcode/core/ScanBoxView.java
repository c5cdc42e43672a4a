// Stand-in for BGAQRCode-Android (not on Maven Central; needs a camera): only the members the app calls; no camera frames are read.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

/** The scan frame over the preview, with its tip text below the frame. Sizes are pixels. */
public class ScanBoxView extends View {
    private int rectWidth;
    private int rectHeight;
    private final int barcodeRectHeight;
    private int topOffset;
    private int toolbarHeight;
    private boolean isBarcode;
    private String qrCodeTipText;
    private String barCodeTipText;
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout tipTextSl;

    public ScanBoxView(Context context) {
        super(context);
        // Sizes are fixed and no XML attributes are read here, unlike the library, whose frame
        // size, top offset, toolbar height and tip text come from the scan view's attributes.
        float dp = context.getResources().getDisplayMetrics().density;
        rectWidth = Math.round(200 * dp);
        rectHeight = rectWidth;
        barcodeRectHeight = Math.round(140 * dp);
        topOffset = Math.round(90 * dp);
        tipPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        tipPaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(dp);
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        changed();
    }

    public int getRectHeight() {
        return isBarcode ? barcodeRectHeight : rectHeight;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public int getToolbarHeight() {
        return toolbarHeight;
    }

    public void setIsBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
        changed();
    }

    public String getTipText() {
        return isBarcode ? barCodeTipText : qrCodeTipText;
    }

    /** Tip text of the mode in use. */
    public void setTipText(String tipText) {
        if (isBarcode) barCodeTipText = tipText;
        else qrCodeTipText = tipText;
        changed();
    }

    public void setBarCodeTipText(String tipText) {
        this.barCodeTipText = tipText;
        changed();
    }

    /** The tip text laid out to the frame's width (null when there is no tip). */
    public StaticLayout getTipTextSl() {
        String tip = getTipText();
        if (tip == null || tip.isEmpty()) return null;
        if (tipTextSl == null) {
            tipTextSl = StaticLayout.Builder.obtain(tip, 0, tip.length(), tipPaint, Math.max(1, rectWidth))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        }
        return tipTextSl;
    }

    private void changed() {
        tipTextSl = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the frame outline and the tip are drawn, unlike the library, which also shades the
        // area around the frame and draws corner marks and a moving scan line.
        float left = (getWidth() - rectWidth) / 2f;
        float top = topOffset;
        canvas.drawRect(left, top, left + rectWidth, top + getRectHeight(), framePaint);
        StaticLayout sl = getTipTextSl();
        if (sl != null) {
            canvas.save();
            canvas.translate(left, top + getRectHeight() + framePaint.getStrokeWidth() * 8);
            sl.draw(canvas);
            canvas.restore();
        }
    }
}
