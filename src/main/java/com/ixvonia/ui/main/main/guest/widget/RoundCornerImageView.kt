/*
 * Clips an image view's drawing to a rounded rectangle. The path is rebuilt whenever the size
 * changes, and each draw is wrapped in that clip.
 */
package com.ixvonia.ui.main.main.guest.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners.
 */
class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The corner radius in pixels is 8 dp times the display density, for example 8 × 2.0 = 16 px.
     */
    private val radius = RADIUS_DP * resources.displayMetrics.density
    private val clipPath = Path()
    private val rect = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // The path depends on the view size, so it is reset and rebuilt over the full bounds
        // rather than extended.
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Saving before the clip and restoring to that count afterwards keeps the clip off
        // anything drawn later on the same canvas.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val RADIUS_DP = 8f
    }
}
