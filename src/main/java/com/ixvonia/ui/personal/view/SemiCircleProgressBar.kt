/*
 * Draws a half-ring gauge made of a track arc and a progress arc, both starting at the left end
 * and sweeping across the top. The progress arc covers progress/maxProgress of 180 degrees, and a
 * value string with an optional unit string is centred along the bottom edge. Attributes read in
 * init set the values, sizes and colors, and a comma-separated color list turns the progress
 * stroke into a sweep gradient. onMeasure makes the view twice as wide as it is high,
 * onSizeChanged fits the arc's bounding square to the height, and onDraw draws around the bottom
 * centre. The setters update fields and paints, then request a redraw.
 */
package com.ixvonia.ui.personal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import com.ixvonia.connect.R

/**
 * 自定义半圆进度条
 */
class SemiCircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var progress: Float = 0f
    private var maxProgress: Float = 100f

    /**
     * One stroked paint with round caps draws both arcs; onDraw switches its color and shader
     * between them.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textUtilPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rectF = RectF()
    private var progressWidth: Float = 10f
    private var trackColor: Int = Color.GRAY
    private var progressColor: Int = Color.BLUE
    private var textColor: Int = Color.BLACK
    private var textUtilColor: Int = Color.BLACK
    private var textSize: Float = 48f
    private var textUtilSize: Float = 48f
    /**
     * A non-empty array makes the progress arc use gradientShader instead of progressColor.
     */
    private var gradientColors: IntArray = intArrayOf()
    private var dataText: String = ""
    private var utilText: String = ""
    private var textSpacing: Float = 4f
    private var gradientShader: SweepGradient? = null

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SemiCircleProgressBar)
            progress = typedArray.getFloat(2, progress)
            maxProgress = typedArray.getFloat(1, maxProgress)
            progressWidth = typedArray.getDimension(4, progressWidth)
            trackColor = typedArray.getColor(11, trackColor)
            progressColor = typedArray.getColor(3, progressColor)
            textColor = typedArray.getColor(6, textColor)
            textUtilColor = typedArray.getColor(9, textUtilColor)
            textSize = typedArray.getDimension(7, textSize)
            textUtilSize = typedArray.getDimension(10, textUtilSize)
            textSpacing = typedArray.getDimension(8, textSpacing)
            val gradientColorsString = typedArray.getString(0)
            dataText = typedArray.getString(5)?:""
            utilText = typedArray.getString(12)?:""
            if (gradientColorsString != null) {
                try {
                    // Entries are trimmed, so spaces after the commas still parse; if any entry
                    // fails to parse, the whole list is replaced by the four fallback colors.
                    gradientColors = gradientColorsString.split(",").map { color -> Color.parseColor(color.trim()) }.toIntArray()
                } catch (e: Exception) {
                    gradientColors = intArrayOf(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED) // 默认渐变颜色
                }
            }
            typedArray.recycle()
        }

        textPaint.color = textColor
        textPaint.textSize = textSize
        textUtilPaint.color = textUtilColor
        textUtilPaint.textSize = textUtilSize
        if (gradientColors.isNotEmpty()) {
            // The centre (0, progressWidth/2) is in the coordinates set by onDraw's translate, so
            // it lies near the arc's centre.
            gradientShader = SweepGradient(0f, progressWidth/2, gradientColors, null)
            paint.shader = gradientShader
        } else {
            paint.color = progressColor
        }
        paint.strokeWidth = progressWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only an exact height is honoured; any other mode uses 100 pixels. Width is always twice
        // the height, so a 120-pixel height gives a 240 by 120 view.
        val desiredHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            100 // 默认高度
        }
        setMeasuredDimension(desiredHeight * 2, desiredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Square centred on the origin with radius h minus the stroke width. Example: h 120 and a
        // stroke width of 10 give a radius of 110.
        rectF.set(-h +progressWidth, -h+ progressWidth, h - progressWidth, h - progressWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Origin moves to the horizontal centre, half a stroke above the bottom edge, so the round
        // caps at the arc ends stay inside the view.
        canvas.translate(width / 2f, height / 1f- progressWidth/2)

        // 画底层轨道
        paint.color = trackColor
        // Shader is cleared so the track uses trackColor even when a gradient is set.
        paint.shader = null
        canvas.drawArc(rectF, 180f, 180f, false, paint)

        // 画进度条
        if (gradientColors.isNotEmpty()) {
            paint.shader = gradientShader
        } else {
            paint.color = progressColor
        }
        // Example: progress 30 of 100 sweeps 54 degrees clockwise from the left end.
        val sweepAngle = 180f * (progress / maxProgress)
        canvas.drawArc(rectF, 180f, sweepAngle, false, paint)

        // Restored before the text is drawn, so the labels use view coordinates.
        canvas.restore()

        // 画文本
        val dataTextWidth = textPaint.measureText(dataText)
        val utilTextWidth = if (utilText.isNotEmpty()) textUtilPaint.measureText(utilText) else 0f
        // Spacing counts only when a unit string is present, so a value string on its own is
        // exactly centred.
        val textWidthTotal = dataTextWidth + utilTextWidth + if (utilText.isNotEmpty()) textSpacing else 0f

        val textX = (width - textWidthTotal) / 2f
        // Baseline sits 2 pixels above the bottom edge, inside the ring's opening.
        val textY = height / 1f - 2

        canvas.drawText(dataText, textX, textY, textPaint)
        if (utilText.isNotEmpty()) {
            canvas.drawText(utilText, textX + dataTextWidth + textSpacing, textY, textUtilPaint)
        }
    }

    fun setProgress(newProgress: Float, animate: Boolean = false) {
        if (animate) {
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    super.applyTransformation(interpolatedTime, t)
                    // Each frame moves progress by interpolatedTime times the remaining gap toward
                    // newProgress, so it reaches newProgress when interpolatedTime reaches 1,
                    // after 1000 ms with deceleration.
                    progress += (newProgress - progress) * interpolatedTime
                    invalidate()
                }
            }
            animation.duration = 1000
            animation.interpolator = DecelerateInterpolator()
            startAnimation(animation)
        } else {
            // The immediate path clamps progress to the range 0 to maxProgress.
            progress = newProgress.coerceIn(0f, maxProgress)
            invalidate()
        }
    }

    fun setMaxProgress(maxProgress: Float) {
        // Only the sweep ratio of the next draw changes; the stored progress keeps its value.
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgressWidth(width: Float) {
        this.progressWidth = width
        paint.strokeWidth = width
        // Recomputes the arc square the same way onSizeChanged does, using the current height.
        rectF.set(-height + width, -height + width, height - width, height - width)
        invalidate()
    }

    fun setTrackColor(color: Int) {
        this.trackColor = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        this.progressColor = color
        // An empty gradient list makes onDraw use the plain color for the progress arc.
        this.gradientColors = intArrayOf()
        this.gradientShader = null
        paint.color = color
        invalidate()
    }

    fun setGradientColors(colors: IntArray) {
        this.gradientColors = colors
        // Uses the same centre as the gradient built in init.
        this.gradientShader = SweepGradient(0f, progressWidth/2, colors, null)
        paint.shader = gradientShader
        invalidate()
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        textPaint.color = color
        invalidate()
    }

    fun setTextUtilColor(color: Int) {
        this.textUtilColor = color
        textUtilPaint.color = color
        invalidate()
    }
    fun setTextSize(size: Float) {
        this.textSize = size
        textPaint.textSize = size
        invalidate()
    }
    fun setData(data: String) {
        // The value string is drawn to the left of the unit text.
        this.dataText = data
        invalidate()
    }
    fun setDataUtil(data: String) {
        // An empty string hides both the unit text and its spacing.
        this.utilText = data
        invalidate()
    }
}
