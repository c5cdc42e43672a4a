/*
 * Draws a column of letters in equal-height cells and turns a touch into the letter under the
 * finger. choose holds the highlighted index, -1 for none. onDraw paints that cell black and bold.
 * onTouchEvent changes choose only when the finger enters a new cell, and that is also when the
 * listener and the TextView are told.
 */
package com.lanrotor.lansatra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index at the right of a list. Type 1 (the default) shows "#" for the top of the list
 * followed by A to Z; type 2 shows A to Z only. While a finger is on the bar the letter under it
 * is reported to the listener and shown in the TextView given by setTextView.
 */
public class RightSideLetterBar extends View {

    /**
     * The "#" entry sits in cell 0, so with this list letter A is index 1.
     */
    private static final String[] LETTERS_WITH_TOP = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = LETTERS_WITH_TOP;
    private int choose = -1;
    private TextView textView;
    private OnTouchingLetterChangedListener listener;

    public RightSideLetterBar(Context context) {
        this(context, null);
    }

    public RightSideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightSideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Any type other than 2 selects the list with "#". The highlight is cleared because an index
     * from the old list could point to a different letter in the new one.
     */
    public void setType(int type) {
        letters = type == 2 ? LETTERS : LETTERS_WITH_TOP;
        choose = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // ascent is negative, so this puts the text's vertical middle at the cell's middle; for
        // example a 20 px cell with ascent -11 and descent 3 gives an offset of (20 - 3 + 11) / 2
        // = 14.
        float baselineOffset = (itemHeight - paint.descent() - paint.ascent()) / 2f;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(i == choose);
            canvas.drawText(letters[i], x, getPaddingTop() + itemHeight * i + baselineOffset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length;
        // With top padding 5 and 20 px cells, y = 105 gives (105 - 5) / 20 = 5, which is "E" in
        // the "#" list. The clamp below maps touches above or below the bar to the first or last
        // cell.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(letters.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textView != null) {
                        textView.setText(letters[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                // Returning true for ACTION_DOWN keeps the later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
