/*
 * Shows items on a wheel whose drawing position is one pixel offset, with each item one fifth of
 * the content height tall. A drag changes offset within [0, (size-1)·itemHeight]. On release, a
 * fling end point is snapped to the nearest item and animated to. selectedPosition changes only
 * when that settle ends, or through setData and setSelectedItemPosition, and only the settle
 * notifies the listener. The settling flag lets computeScroll report exactly once when a
 * user-driven animation stops. Each call that cancels the scroller also clears the flag.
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
 * Wheel of items shown by their toString(). The selected item sits in the middle; dragging or
 * flinging turns the wheel, which always settles on an item and then reports it to the
 * OnItemSelectedListener.
 */
public class WheelPicker extends View {

    /**
     * Two items above and two below the selected one.
     */
    private static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final float textSize;
    private VelocityTracker velocityTracker;
    /**
     * One listener; setting another replaces it, and null stops reports.
     */
    private OnItemSelectedListener listener;
    /** Scroll position in pixels; item i is centred when offset == i * itemHeight. */
    private float offset;
    private float lastY;
    /**
     * Index of the last settled or set item; it lags behind offset during a drag, and
     * onSizeChanged rebuilds offset from it.
     */
    private int selectedPosition;
    /**
     * True from fling until the scroller finishes, so computeScroll can tell a finished settle
     * from an idle frame.
     */
    private boolean settling;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18 sp text via scaledDensity. The separator lines are one dp thick in black with 0x1F
        // alpha.
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        linePaint.setColor(0x1F000000);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
    }

    /** Replaces the items; null empties the wheel. The first item becomes selected. */
    public void setData(@Nullable List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Cancelling the scroller and clearing settling keeps an earlier settle from reporting an
        // index into the new list.
        scroller.forceFinished(true);
        settling = false;
        selectedPosition = 0;
        offset = 0;
        invalidate();
    }

    /** Moves to position without notifying the listener; out-of-range positions are clamped. */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        settling = false;
        // For example, position 9 on a five-item list becomes 4; an empty list keeps 0.
        selectedPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(data.size() - 1, position));
        offset = selectedPosition * itemHeight();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h <= 0) {
            return textSize * 2;
        }
        return h / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Offset follows the selected item at the new height; for example, item 3 with 50 px items
        // gives 150.
        offset = selectedPosition * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five slots of twice the text size plus padding; a smaller or exact parent limit wins.
        int desiredHeight = (int) (textSize * 2 * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The two lines frame the centre slot and are drawn even when the list is empty.
        canvas.drawLine(getPaddingLeft(), centerY - h / 2f, getWidth() - getPaddingRight(), centerY - h / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + h / 2f, getWidth() - getPaddingRight(), centerY + h / 2f, linePaint);
        if (data.isEmpty()) {
            return;
        }
        // For example, offset 0 gives indices -3 to 3, clamped to 0 and the last index.
        int first = (int) Math.floor(offset / h) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(offset / h) + VISIBLE_ITEMS / 2 + 1;
        textPaint.setTextSize(textSize);
        for (int i = Math.max(0, first); i <= Math.min(data.size() - 1, last); i++) {
            float y = centerY + i * h - offset;
            // Distance is 0 at the centre and 1 two slots away, where alpha has fallen from 255 to
            // 76; the text size stays fixed.
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (VISIBLE_ITEMS / 2f)));
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2f;
            // String.valueOf prints a null item as null instead of throwing.
            canvas.drawText(String.valueOf(data.get(i)), centerX, baseline, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset toward later items; the clamp stops at the
                // first and last item.
                offset += lastY - event.getY();
                lastY = event.getY();
                offset = Math.max(0, Math.min((data.size() - 1) * itemHeight(), offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Negated because an upward swipe has negative y velocity but must raise offset.
                // CANCEL also settles and reports.
                fling(-velocityY);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void fling(int velocity) {
        float h = itemHeight();
        int max = (int) ((data.size() - 1) * h);
        int start = (int) offset;
        scroller.fling(0, start, 0, velocity, 0, 0, 0, max);
        int duration = scroller.getDuration();
        // The end of the fling is moved onto the nearest item so the wheel always settles on one.
        int target = Math.max(0, Math.min(max, (int) (Math.round(scroller.getFinalY() / h) * h)));
        scroller.forceFinished(true);
        scroller.startScroll(0, start, 0, target - start, Math.max(200, duration));
        // Lets the first computeScroll that finds the scroller done report the item.
        settling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (settling) {
            settling = false;
            float h = itemHeight();
            int position = Math.max(0, Math.min(data.size() - 1, Math.round(offset / h)));
            selectedPosition = position;
            // On an empty list the position clamps to 0, so the empty check keeps data.get from
            // being called.
            if (listener != null && !data.isEmpty()) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
