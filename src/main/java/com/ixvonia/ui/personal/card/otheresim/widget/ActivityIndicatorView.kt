/*
 * Draws a spinning busy indicator without an animator. Each onDraw works out the bright spoke from
 * the uptime clock, draws the ring and, while the view is shown, schedules its own next frame.
 * Once hidden it stops scheduling, so onVisibilityChanged starts the loop again when the view
 * becomes visible.
 */
package com.ixvonia.ui.personal.card.otheresim.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * Busy spinner of SPOKES spokes around the centre; the bright spoke steps round once every
 * PERIOD_MS while the view is shown.
 */
class ActivityIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 36 dp in pixels; resolveSize lets an exact or smaller parent spec override it.
        val size = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        if (radius <= 0f) return
        paint.strokeWidth = radius / 6f
        // The position within the current second, scaled to 0..11. For example, uptime 1250 ms
        // gives 250 * 12 / 1000 = 3, so spoke 3 is the head.
        val head = ((SystemClock.uptimeMillis() % PERIOD_MS) * SPOKES / PERIOD_MS).toInt()
        val save = canvas.save()
        canvas.translate(width / 2f, height / 2f)
        for (i in 0 until SPOKES) {
            // Spokes trailing the head fade out, so the bright one seems to turn clockwise.
            val age = (head - i + SPOKES) % SPOKES
            // Alpha falls linearly from 255 for the head (age 0) to MIN_ALPHA for age 11. Age 3
            // gives 255 - 615 / 11 = 255 - 55 = 200, using integer division.
            paint.alpha = 255 - age * (255 - MIN_ALPHA) / (SPOKES - 1)
            canvas.drawLine(0f, -radius * 0.5f, 0f, -radius + paint.strokeWidth / 2f, paint)
            canvas.rotate(360f / SPOKES)
        }
        canvas.restoreToCount(save)
        if (isShown) {
            // One frame per spoke step: 1000 / 12 = 83 ms.
            postInvalidateDelayed(PERIOD_MS / SPOKES)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) invalidate()
    }

    private companion object {
        const val SPOKES = 12
        const val PERIOD_MS = 1000L
        const val MIN_ALPHA = 50
        const val DEFAULT_SIZE_DP = 36f
    }
}
