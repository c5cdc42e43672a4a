/*
 * Custom view that draws a radar: a background, four concentric rings, a pointer icon circling the
 * outer ring, and labelled points. A runnable started in init reposts itself every 30 ms,
 * advancing pointerAngle and invalidating, so onDraw recomputes the pointer's position each frame.
 * addRadarPoint appends points in polar form, with the angle in degrees and the distance as a
 * fraction of the outer radius. These are converted to pixels only while drawing.
 */
package com.ixvonia.ui_tracker.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvonia.ui_tracker.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class RadarScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * In degrees, kept in [0, 360) by the animation step. 0 points right, and angles grow
     * clockwise because screen y increases downward.
     */
    private var pointerAngle = 0f

    private val circlePaint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    private val linePaint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    private val textPaint = Paint().apply {
        color = Color.BLACK
        textSize = 40f
    }

    private val radarPoints: MutableList<RadarPoint> = mutableListOf()

    private var backgroundDrawable: Drawable? = null
    private var radarPointerDrawable: Drawable? = null

    init {
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_tracker_pet_friend_search)
        radarPointerDrawable = ContextCompat.getDrawable(context, R.drawable.tracker_icon_pet_avatar_default)
        startRadarAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2
        val centerY = height / 2
        // Integer maths leaves a 50 px margin inside the shorter half-dimension. For example, a
        // 400x300 view gives centre (200,150) and radius 100.
        val maxRadius = min(centerX, centerY) - 50

        // Draw background
        backgroundDrawable?.apply {
            setBounds(0, 0, width, height)
            draw(canvas)
        }

        // Draw radar circles
        for (i in 1..4) {
            // Rings sit at quarter steps: with maxRadius 100 their radii are 25, 50, 75 and 100.
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), (maxRadius * i) / 4f, circlePaint)
        }

        // Draw radar pointer
        radarPointerDrawable?.apply {
            // The pointer's centre sits on the outer ring. At 90 degrees it is directly below the
            // view's centre.
            val pointerX = centerX + cos(Math.toRadians(pointerAngle.toDouble())).toFloat() * maxRadius
            val pointerY = centerY + maxRadius * sin(Math.toRadians(pointerAngle.toDouble())).toFloat()
            val halfWidth = intrinsicWidth / 2
            val halfHeight = intrinsicHeight / 2
            setBounds(
                (pointerX - halfWidth).toInt(), (pointerY - halfHeight).toInt(),
                (pointerX + halfWidth).toInt(), (pointerY + halfHeight).toInt()
            )
            draw(canvas)
        }

        // Draw radar points with names
        for (point in radarPoints) {
            val radians = Math.toRadians(point.angle.toDouble()).toFloat()
            // distance scales maxRadius, so 0.5 places the point halfway to the outer ring.
            val pointX = centerX + cos(radians) * maxRadius * point.distance
            val pointY = centerY + maxRadius * sin(radians) * point.distance
            point.drawable?.apply {
                val halfWidth = intrinsicWidth / 2
                val halfHeight = intrinsicHeight / 2
                setBounds(
                    (pointX - halfWidth).toInt(), (pointY - halfHeight).toInt(),
                    (pointX + halfWidth).toInt(), (pointY + halfHeight).toInt()
                )
                draw(canvas)
            }
            // Center the name horizontally below the point
            val textBounds = Rect()
            textPaint.getTextBounds(point.name, 0, point.name.length, textBounds)
            // drawText takes the baseline, so adding the text height drops the label about one
            // line below the point's centre.
            canvas.drawText(point.name, pointX - textBounds.width() / 2, pointY + textBounds.height(), textPaint)
        }
    }

    private fun startRadarAnimation() {
        post(object : Runnable {
            override fun run() {
                // The modulo keeps the angle below 360, so one full sweep takes 120 ticks, about
                // 3.6 s at 30 ms each.
                pointerAngle = (pointerAngle + 3) % 360
                invalidate()
                // Reposting the same runnable keeps the loop going on the view's message queue.
                postDelayed(this, 30)
            }
        })
    }

    fun addRadarPoint(angle: Float, distance: Float, drawable: Drawable, name: String) {
        radarPoints.add(RadarPoint(angle, distance, drawable, name))
        invalidate()
    }

    /**
     * Inside this view, this nested type is the RadarPoint that addRadarPoint builds and onDraw
     * reads, not the package-level class.
     */
    private data class RadarPoint(
        val angle: Float,
        val distance: Float,
        val drawable: Drawable?,
        val name: String
    )

}
