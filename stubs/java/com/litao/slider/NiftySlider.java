// Stand-in for NiftySlider (io.github.litao0621:nifty-slider, not served here): only the members the app calls; a SeekBar with float value, step and labels.
// Range and step come from the layout attributes valueFrom / valueTo / stepSize / value
// (app namespace, else the android: attributes of those names); without them the range is
// 0..100 in whole steps.
package com.litao.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.litao.slider.effect.ITEffect;

public class NiftySlider extends SeekBar {
    public interface OnIntValueChangeListener {
        void onValueChange(NiftySlider slider, int value, boolean fromUser);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private float valueFrom = 0f;
    private float valueTo = 100f;
    private float stepSize = 1f;
    private float value;
    private int lastIntValue;
    private String thumbText;
    private ITEffect effect;
    private OnIntValueChangeListener intListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiftySlider(Context context) {
        this(context, null);
    }

    public NiftySlider(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public NiftySlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            valueFrom = attr(attrs, "valueFrom", valueFrom);
            valueTo = attr(attrs, "valueTo", valueTo);
            stepSize = attr(attrs, "stepSize", stepSize);
            value = attr(attrs, "value", valueFrom);
        }
        if (valueTo < valueFrom) valueTo = valueFrom;
        value = clamp(value);
        lastIntValue = (int) value;
        setMax(ticks());
        setProgress(toProgress(value));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) updateValue(fromProgress(progress), true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Only attributes written on the layout tag itself are read, so a valueFrom, valueTo, stepSize
     * or value set through a style or theme is not seen here, unlike the library, which reads them
     * through its styleable attributes.
     */
    private static float attr(AttributeSet attrs, String name, float def) {
        return attrs.getAttributeFloatValue(APP_NS, name, attrs.getAttributeFloatValue(ANDROID_NS, name, def));
    }

    public float getValue() {
        return value;
    }

    /** Sets the value (kept in range, on a step); animated is ignored. */
    public void setValue(float newValue, boolean animated) {
        setProgress(toProgress(clamp(newValue)));
        updateValue(clamp(newValue), false);
    }

    public String getThumbText() {
        return thumbText;
    }

    public void setThumbText(String text) {
        this.thumbText = text;
        invalidate();
    }

    public ITEffect getEffect() {
        return effect;
    }

    public void setEffect(ITEffect effect) {
        this.effect = effect;
        invalidate();
    }

    /** Called when the whole-number part of the value changes. */
    public void setOnIntValueChangeListener(OnIntValueChangeListener listener) {
        this.intListener = listener;
    }

    private void updateValue(float newValue, boolean fromUser) {
        value = newValue;
        int intValue = (int) newValue;
        if (intValue != lastIntValue) {
            lastIntValue = intValue;
            if (intListener != null) intListener.onValueChange(this, intValue, fromUser);
        }
        invalidate();
    }

    private float clamp(float v) {
        v = Math.max(valueFrom, Math.min(valueTo, v));
        if (stepSize > 0) v = valueFrom + Math.round((v - valueFrom) / stepSize) * stepSize;
        return Math.min(v, valueTo);
    }

    private int ticks() {
        return stepSize > 0 ? Math.round((valueTo - valueFrom) / stepSize) : 1000;
    }

    private int toProgress(float v) {
        float span = valueTo - valueFrom;
        return span <= 0 ? 0 : Math.round((v - valueFrom) / span * ticks());
    }

    private float fromProgress(int progress) {
        int t = ticks();
        return clamp(t == 0 ? valueFrom : valueFrom + (valueTo - valueFrom) * progress / t);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        if (effect != null) {
            drawLabel(canvas, effect.getStartText(), effect.getStartTextSize(), effect.getStartTintList() == null ? Color.DKGRAY : effect.getStartTintList().getDefaultColor(), getPaddingLeft() + effect.getStartPadding(), cy, Paint.Align.LEFT);
            drawLabel(canvas, effect.getEndText(), effect.getEndTextSize(), effect.getEndTintList() == null ? Color.DKGRAY : effect.getEndTintList().getDefaultColor(), getWidth() - getPaddingRight() - effect.getEndPadding(), cy, Paint.Align.RIGHT);
        }
        if (thumbText != null && getThumb() != null) {
            drawLabel(canvas, thumbText, 0f, Color.BLACK, getThumb().getBounds().exactCenterX() + getPaddingLeft() - getThumbOffset(), cy, Paint.Align.CENTER);
        }
    }

    private void drawLabel(Canvas canvas, String text, float size, int color, float x, float cy, Paint.Align align) {
        if (text == null) return;
        if (size > 0) textPaint.setTextSize(size);
        textPaint.setColor(color);
        textPaint.setTextAlign(align);
        canvas.drawText(text, x, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
