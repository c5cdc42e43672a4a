package com.lanrotor.lansatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar of remaining traffic: the filled part is progress / total progress, and the text
 * given with the data (such as "1.5GB") is drawn at the end of the filled part.
 */
public class ProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float barHeight;
    private double totalProgress;
    private double progress;
    private String text = "";

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 6 * density;
        trackPaint.setColor(0x1F000000);
        progressPaint.setColor(Color.parseColor("#2F7BFF"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    /** progress is a number in the same unit as the total; text that is not a number counts as 0. */
    public void setData(String text, String progress) {
        double value;
        try {
            value = Double.parseDouble(progress);
        } catch (NumberFormatException | NullPointerException e) {
            value = 0;
        }
        setData(text, value);
    }

    public void setData(String text, double progress) {
        this.text = text == null ? "" : text;
        this.progress = progress;
        invalidate();
    }

    /** The filled fraction, from 0 to 1; 0 while no total is set. */
    public float getProgress() {
        if (totalProgress <= 0) {
            return 0f;
        }
        return (float) Math.max(0, Math.min(1, progress / totalProgress));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int desired = (int) Math.ceil(barHeight + (fm.descent - fm.ascent) * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float top = bottom - barHeight;
        float radius = barHeight / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float end = left + (right - left) * getProgress();
        if (end > left) {
            rect.set(left, top, Math.max(end, left + barHeight), bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        if (!text.isEmpty()) {
            float textWidth = textPaint.measureText(text);
            // The text follows the end of the bar but stays inside the view.
            float x = Math.max(left, Math.min(end - textWidth / 2f, right - textWidth));
            canvas.drawText(text, x, top - textPaint.descent() - barHeight / 2f, textPaint);
        }
    }
}
