/*
 * ImageView that clips its drawn image to a rounded rectangle. The corner radius comes from the
 * radius XML attribute or from setCornerRadius. The clip path is rebuilt from the view bounds on
 * every size change and every radius change, and onDraw applies it around the normal image
 * drawing.
 */
package com.ixvonia.ui_tracker.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvonia.ui_tracker.R;

public class RoundImageView2 extends AppCompatImageView {

    private float cornerRadius = 0;
    private final Path clipPath = new Path();
    private final RectF rectF = new RectF();

    public RoundImageView2(Context context) {
        super(context);
        init(null);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // The radius defaults to 0, which gives square corners when the attribute is absent.
            cornerRadius = typedArray.getDimension(R.styleable.RoundImageView_radius, 0f);
            typedArray.recycle();
        }
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // Before the first layout rectF is still empty, so the path built here is empty too;
        // onSizeChanged rebuilds it with the real size later.
        updateClipPath();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF.set(0, 0, w, h);
        updateClipPath();
    }

    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable there is nothing to clip, so drawing skips the save and the clip.
        if (getDrawable() == null) {
            super.onDraw(canvas);
        } else {
            // Saving and restoring keeps the clip from affecting later drawing on the same canvas.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
