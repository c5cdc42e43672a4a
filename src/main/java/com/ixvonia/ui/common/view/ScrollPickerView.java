/*
 * Renders a string list as a vertical picker whose whole state is one pixel offset; drawing, the
 * centred index and the tip position are all derived from it. The entry height is the content
 * height divided by five. A drag changes offset directly within [0, (size-1)·itemHeight]. On
 * release, fling asks a Scroller where a fling would stop, snaps that point to the nearest entry
 * and animates there. computeScroll then copies the animated position back into offset each frame.
 * setDataList resets to the first entry, and setDefault jumps to a matching one.
 */
package com.ixvonia.ui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker over a list of strings. The selected entry is drawn large in the middle, with
 * the tip text (a unit such as "h") to its right; neighbours fade out above and below. Dragging
 * or flinging scrolls it, and it always settles on an entry.
 */
public class ScrollPickerView extends View {

    /**
     * The centred entry plus two on each side fill the content height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> dataList = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final float selectedTextSize;
    private final float normalTextSize;
    /**
     * Obtained on the first touch and recycled on UP or CANCEL.
     */
    private VelocityTracker velocityTracker;
    private String tip;
    /** Scroll position in pixels; entry i is centred when offset == i * itemHeight. */
    private float offset;
    /**
     * Last touch y, turned into a pixel delta on each MOVE.
     */
    private float lastY;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * scaledDensity makes the sizes follow the font scale: 22 sp at the centre, 16 sp at the edge,
     * 14 sp for the tip.
     */
    public ScrollPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        selectedTextSize = 22 * sp;
        normalTextSize = 16 * sp;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        tipPaint.setTextAlign(Paint.Align.LEFT);
        tipPaint.setColor(Color.BLACK);
        tipPaint.setTextSize(14 * sp);
        scroller = new Scroller(context);
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // Stops a running animation first; otherwise computeScroll would keep writing the old
        // position into offset after the reset.
        scroller.forceFinished(true);
        offset = 0;
        invalidate();
    }

    /** Selects the first entry equal to value; a value not in the list leaves the selection. */
    public void setDefault(String value) {
        int index = dataList.indexOf(value);
        if (index >= 0) {
            scroller.forceFinished(true);
            // Before layout itemHeight is the text-based estimate; onSizeChanged later turns this
            // offset back into the same index.
            offset = index * itemHeight();
            invalidate();
        }
    }

    public void setTip(String tip) {
        this.tip = tip;
        invalidate();
    }

    /** The entry at the centre, or null while the list is empty. */
    @Nullable
    public String getCurrentData() {
        if (dataList.isEmpty()) {
            return null;
        }
        return dataList.get(currentIndex());
    }

    private int currentIndex() {
        float h = itemHeight();
        // Rounding switches the selection halfway between entries. For example, with 40 px entries
        // offset 59 gives 1 and offset 61 gives 2; the result is then clamped to the list.
        int index = h <= 0 ? 0 : Math.round(offset / h);
        return Math.max(0, Math.min(dataList.size() - 1, index));
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h <= 0) {
            // Before layout the height of one entry comes from the large text size.
            return selectedTextSize * 2;
        }
        // For example, a 200 px content height gives 40 px per entry.
        return h / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps the same entry selected when the entry height changes.
        float oldItem = oldh > 0 ? (oldh - getPaddingTop() - getPaddingBottom()) / (float) VISIBLE_ITEMS
                : selectedTextSize * 2;
        int index = oldItem <= 0 ? 0 : Math.round(offset / oldItem);
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, offset 80 with old 40 px entries is index 2, which becomes offset 120 with
        // new 60 px entries.
        offset = index * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five slots of twice the large text size plus padding; resolveSize lets an exact
        // or smaller parent limit win.
        int desiredHeight = (int) (selectedTextSize * 2 * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Draws two slots each side of the centre plus one spare. For example, offset 100 with 40
        // px entries gives indices -1 to 6, clamped to the list.
        int first = (int) Math.floor(offset / h) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(offset / h) + VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(dataList.size() - 1, last); i++) {
            // Entry i sits i·h below the centre, shifted up by offset.
            float y = centerY + i * h - offset;
            // 0 at the centre and 1 at the edge of the visible entries.
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (VISIBLE_ITEMS / 2f)));
            // Size and alpha fall linearly with distance: 22 sp at full alpha at the centre, 16 sp
            // at alpha 76 two slots away.
            textPaint.setTextSize(selectedTextSize - (selectedTextSize - normalTextSize) * distance);
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically on y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(dataList.get(i), centerX, baseline, textPaint);
        }
        if (tip != null && !tip.isEmpty()) {
            textPaint.setTextSize(selectedTextSize);
            // The tip is placed right of the centred entry measured at the large size, half a tip
            // text size away.
            float textWidth = textPaint.measureText(dataList.get(currentIndex()));
            float baseline = centerY - (tipPaint.descent() + tipPaint.ascent()) / 2f;
            canvas.drawText(tip, centerX + textWidth / 2f + tipPaint.getTextSize() / 2f, baseline, tipPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset toward later entries; the clamp stops at the
                // first and last entry.
                offset += lastY - event.getY();
                lastY = event.getY();
                offset = Math.max(0, Math.min((dataList.size() - 1) * itemHeight(), offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Negated because an upward swipe has negative y velocity but must raise offset.
                // CANCEL settles too, so the picker never rests between entries.
                fling(-velocityY);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void fling(int velocity) {
        float h = itemHeight();
        int max = (int) ((dataList.size() - 1) * h);
        int start = (int) offset;
        // Bounded to [0, max], so getFinalY already lies inside the list.
        scroller.fling(0, start, 0, velocity, 0, 0, 0, max);
        int duration = scroller.getDuration();
        // The end of the fling is moved onto the nearest entry so it always settles on one.
        int target = Math.max(0, Math.min(max, (int) (Math.round(scroller.getFinalY() / h) * h)));
        scroller.forceFinished(true);
        // Uses the fling's own duration, but never less than 200 ms.
        scroller.startScroll(0, start, 0, target - start, Math.max(200, duration));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Runs during each draw pass and requests another frame until the scroller finishes.
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
