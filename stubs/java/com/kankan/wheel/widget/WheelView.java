// Stand-in for android-wheel (com.kankan.wheel, not on Maven Central): only the members the app calls; a plain wheel picker.
// Shows visibleItems rows around the current item; dragging up/down moves the current item
// one row per row height dragged and tells the changing listeners.
package com.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept inside the items) and tells the changing listeners when it changed. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        // An index out of range is clamped to the first or last item in this stub, while
        // android-wheel's non-cyclic WheelView ignores such an index and keeps the current item.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null) changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) visibleItems : textSizePx() * 2;
    }

    private float textSizePx() {
        int sp = adapter == null ? 24 : adapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (textSizePx() * 2 * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // This stub has no fling, inertia or snapping back to a row, unlike android-wheel,
                // which scrolls with its own scroller; here the current item follows the finger
                // directly.
                setCurrentItem(downItem + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float rh = rowHeight();
        paint.setTextSize(textSizePx());
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            CharSequence text = adapter.getItemText(currentItem + i);
            if (text == null) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float cy = getHeight() / 2f + i * rh;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
