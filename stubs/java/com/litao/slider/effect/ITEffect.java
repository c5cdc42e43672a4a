// Stand-in for NiftySlider (io.github.litao0621:nifty-slider, not served here): only the members the app calls; a SeekBar with float value, step and labels.
package com.litao.slider.effect;

import android.content.res.ColorStateList;

import com.litao.slider.NiftySlider;

/** Labels drawn at the two ends of the slider's track. */
public class ITEffect {
    private final NiftySlider slider;
    private String startText;
    private String endText;
    private float startTextSize;
    private float endTextSize;
    private int startPadding;
    private int endPadding;
    private ColorStateList startTintList;
    private ColorStateList endTintList;

    public ITEffect(NiftySlider slider) {
        this.slider = slider;
    }

    public String getStartText() { return startText; }
    public void setStartText(String startText) { this.startText = startText; invalidate(); }
    public String getEndText() { return endText; }
    public void setEndText(String endText) { this.endText = endText; invalidate(); }
    public float getStartTextSize() { return startTextSize; }
    public void setStartTextSize(float size) { this.startTextSize = size; invalidate(); }
    public float getEndTextSize() { return endTextSize; }
    public void setEndTextSize(float size) { this.endTextSize = size; invalidate(); }
    public int getStartPadding() { return startPadding; }
    public void setStartPadding(int padding) { this.startPadding = padding; invalidate(); }
    public int getEndPadding() { return endPadding; }
    public void setEndPadding(int padding) { this.endPadding = padding; invalidate(); }
    public ColorStateList getStartTintList() { return startTintList; }
    public void setStartTintList(ColorStateList tint) { this.startTintList = tint; invalidate(); }
    public ColorStateList getEndTintList() { return endTintList; }
    public void setEndTintList(ColorStateList tint) { this.endTintList = tint; invalidate(); }

    private void invalidate() {
        if (slider != null) slider.invalidate();
    }
}
