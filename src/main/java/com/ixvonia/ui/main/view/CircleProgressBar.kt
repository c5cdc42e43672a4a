/*
 * Draws a determinate ProgressBar as a ring. onDraw does not call super, so ProgressBar's own
 * drawable is never drawn. Each frame it fits a square into the padded area, draws the full track,
 * then draws an arc for progress over max with round ends.
 */
package com.ixvonia.ui.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * ProgressBar drawn as a ring: a grey track with an arc from 12 o'clock, clockwise, for
 * progress / max.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Converts dp to px; at a density of 3 the stroke is 18 px.
     */
    private val strokeWidth = STROKE_WIDTH_DP * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = TRACK_COLOR
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = PROGRESS_COLOR
    }
    private val oval = RectF()

    init {
        isIndeterminate = false
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // The ring's diameter is the smaller padded side; if either side is zero or negative
        // nothing is drawn.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        // Insetting the oval by half the stroke keeps the whole stroke inside the square.
        val half = strokeWidth / 2f
        // Centres the square on the longer axis.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        oval.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // A max of 0 or less gives no arc instead of dividing by zero; progress 25 with max 100
        // gives 0.25, which is a 90° sweep.
        val fraction = if (max > 0) progress.toFloat() / max else 0f
        if (fraction > 0f) {
            // Android measures 0° at 3 o'clock and sweeps clockwise, so -90° starts the arc at the
            // top. Fractions above 1 are capped at a full ring.
            canvas.drawArc(oval, -90f, 360f * fraction.coerceAtMost(1f), false, progressPaint)
        }
    }

    private companion object {
        const val STROKE_WIDTH_DP = 6f
        const val TRACK_COLOR = 0x1F000000
        val PROGRESS_COLOR = Color.parseColor("#2F7BFF")
    }
}
