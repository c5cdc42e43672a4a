/*
 * Draws a horizontal meter of six colored cells, distance labels under the gaps between them, and
 * an indicator bitmap above the cell matching the current distance. Distance falls from left to
 * right: at 10 m per cell the labels read 50m to 10m. The right-most cell covers 10 m or less, and
 * the left-most covers anything over 50 m. onMeasure requests the default cell sizes, onLayout
 * derives the real cell width from the measured width, and onDraw stacks indicator, cells and
 * labels from top to bottom.
 */
package com.ixvonia.sdk.pet.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.R;
import com.ixvonia.sdk.utils.SizeUtils;

public class SearchStatusView extends View {

    private static final int DESIRED_INDICATOR_SIZE;

    static {
        // Converted once when the class loads and shared by every instance.
        DESIRED_INDICATOR_SIZE = SizeUtils.dp2px(22);
    }


    /**
     * Defaults used when no color array resolves; onDraw reads one color per cell, so a supplied
     * array needs at least count entries.
     */
    private int[] colors = {0xFFCF0000, 0xFFCF0000, 0xFFFFB330, 0xFFFFB330, 0xFF0B7E2F, 0xFF0B7E2F};
    private int unitDistance = 10;//1格表示10m
    /**
     * Starts above the last label, so the indicator begins over the left-most cell.
     */
    private int currentDistance = 100;
    private int width;
    private int baseWidth = 0;
    private int indicatorHeight;
    private int space = SizeUtils.dp2px(4);
    private int count = 6;
    private Rect rect = new Rect();

    private Bitmap indicatorBitmap;
    private Paint cellPaint;
    private Paint indicatorPaint;
    private Paint textPaint;

    private int basePaddingTop = SizeUtils.dp2px(8);

    private int desiredCellWidth = SizeUtils.dp2px(48);
    private int cellHeight = SizeUtils.dp2px(13);
    private int desiredSize = DESIRED_INDICATOR_SIZE;

    public SearchStatusView(Context context) {
        this(context, null);
    }

    public SearchStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(Color.WHITE);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setColor(Color.WHITE);


        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.SearchStatusView);
            // A missing attribute gives id 0, so getIntArray throws NotFoundException and the
            // default colors stay; the TypedArray is recycled either way.
            int resourceId = ta.getResourceId(R.styleable.SearchStatusView_search_view_background, 0);
            int[] colors = getResources().getIntArray(resourceId);
            this.colors = colors;
        } catch (Resources.NotFoundException e) {
            ULog.INSTANCE.w("SearchStatusView 未找到颜色资源，使用默认颜色");
        } finally {
            if (ta != null) {
                ta.recycle();
            }

        }

        initIndicator();
    }

    private void initIndicator() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This decode only reads the image bounds, so the sample size is chosen before any pixels
        // are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.comm_meter_indicator, options);
        int inSampleSize = calculateInSampleSize(options, desiredSize, desiredSize);

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.comm_meter_indicator, options);
        // Cached from the subsampled bitmap, because both measuring and drawing place the cells
        // below it.
        indicatorHeight = indicatorBitmap.getHeight();
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int desiredWidth, int desiredHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > desiredHeight || width > desiredWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= desiredHeight
                    && (halfWidth / inSampleSize) >= desiredWidth) {
                // Doubles while half the image still meets the target: for 200 by 200 pixels and a
                // target of 44, 100/1 and 100/2 pass but 100/4 = 25 fails, giving 4 and a 50 by 50
                // decode.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Six cells and five gaps: 6 × 48 dp + 5 × 4 dp = 308 dp.
        int desiredWidth = count * desiredCellWidth + (count - 1) * space;
        rect.setEmpty();
        // Only the label height is used, so a single sample label is enough.
        String measureText = 10 + "m";
        textPaint.getTextBounds(measureText, 0, measureText.length(), rect);
        int desiredHeight = indicatorHeight + 2 * basePaddingTop + cellHeight + rect.height();

        setMeasuredDimension(resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
                resolveSizeAndState(desiredHeight, heightMeasureSpec, 0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        // Cells take the real width rather than desiredCellWidth, so they stretch or shrink with
        // the view; any remainder from the integer division is left empty at the right.
        baseWidth = (width - (count - 1) * space) / count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int cellLeftBase = paddingLeft;
        int cellStep = baseWidth + space;
        int cellTopBase = paddingTop + basePaddingTop + indicatorHeight;
        int cellBottom = cellTopBase + cellHeight;

        for (int i = 0; i < count; i++) {
            cellPaint.setColor(colors[i]);
            canvas.drawRect(cellLeftBase, cellTopBase, cellLeftBase + baseWidth, cellBottom, cellPaint);
            cellLeftBase += cellStep;
        }

        int textTop = cellBottom + basePaddingTop;
        int textLeftBase = paddingLeft;
        for (int i = 0; i < count; i++) {
            // Each label is centered on the gap after cell i, so 50m sits between cells 0 and 1,
            // and the last cell gets no label.
            int offset = (count - i - 1);//0表示最小
            if (offset > 0) {
                String text = offset * unitDistance + "m";
                rect.setEmpty();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                int textLeft = (int) (textLeftBase + baseWidth + space / 2.0 - rect.width() / 2.0);
                int textBottom = textTop + rect.height();
                canvas.drawText(text, textLeft, textBottom, textPaint);
            }
            textLeftBase += cellStep;
        }

        int indicatorLeftBase = paddingLeft;

        float v = 1.0f * currentDistance / unitDistance;
        // Distances of one cell or less, including zero and negatives, put the indicator over the
        // right-most cell.
        if (v <= 1) {
            indicatorLeftBase += cellStep * (count - 1);
        } else if (v > 1 && v <= (count - 1)) {
            if (currentDistance % unitDistance > 0) {
                // Partial cells round up: 25 m gives v = 2.5, then 3.5, truncated to 3, which is
                // cell 3; exactly 20 m gives cell 4. A v above 5 adds no shift, which leaves the
                // left-most cell.
                v = v + 1;
            }
            indicatorLeftBase += cellStep * (count - (int) v);
        }

        Log.d("SearchTag", "width = " + width + ", baseLen = " + baseWidth + ", indicatorBitmap.getHeight() = " + indicatorHeight + ", currentDistance = " + currentDistance + ", distance = " + v);
        // Centers the bitmap over the cell; a bitmap wider than the cell gets a negative offset
        // and overhangs both sides.
        int cellBetterLeftBase = (int) (indicatorLeftBase + (baseWidth - indicatorBitmap.getWidth()) / 2.0);
        canvas.drawBitmap(indicatorBitmap, cellBetterLeftBase, paddingTop, indicatorPaint);
    }

    public void updateDistance(int distance) {
        currentDistance = distance;
        // postInvalidate allows calls from a non-UI thread; the next onDraw recomputes the
        // indicator cell.
        postInvalidate();
    }
}
