/*
 * Draws a round gauge. Two sine waves in one colour, the back one fainter and a quarter period
 * ahead, are clipped to a circle and filled up to level, and a border ring is drawn on top.
 * setProgress clamps the level and creates at most one endless animator, which moves phase from 0
 * to 2π and redraws on each frame. stopProgress cancels that animator and onDetachedFromWindow
 * calls it. onSizeChanged rebuilds the circle used as the clip.
 */
package com.ixvonia.ui.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * Round gauge filled with moving water up to a level. setProgress takes the level as a fraction,
 * 0 empty to 1 full, and starts the waves; stopProgress stops them.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = WAVE_COLOR }
    /**
     * alpha is set after color because setting the colour also resets the alpha.
     */
    private val backWavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = WAVE_COLOR; alpha = 90 }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = WAVE_COLOR
    }
    private val circlePath = Path()
    private val wavePath = Path()
    private var level = 0f
    private var phase = 0f
    private var animator: ValueAnimator? = null

    fun setProgress(progress: Float) {
        // Values outside 0..1 are clamped, so 1.3 becomes 1.
        level = progress.coerceIn(0f, 1f)
        // Only the first call after a stop builds the animator; later calls only change the level
        // and redraw.
        if (animator == null) {
            // One pass moves the sine by exactly one period, so the restart at 0 lines up with the
            // end and the waves never jump.
            animator = ValueAnimator.ofFloat(0f, (2 * PI).toFloat()).apply {
                duration = WAVE_PERIOD_MS
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    phase = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
        invalidate()
    }

    fun stopProgress() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        stopProgress()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        circlePath.reset()
        circlePath.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val save = canvas.save()
        canvas.clipPath(circlePath)
        // Adding π/2 puts the back wave a quarter period ahead of the front one.
        drawWave(canvas, backWavePaint, phase + (PI / 2).toFloat())
        drawWave(canvas, wavePaint, phase)
        canvas.restoreToCount(save)
        // Pulls the border in by half its stroke so the whole ring stays inside the view.
        val half = borderPaint.strokeWidth / 2f
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - half, borderPaint)
    }

    private fun drawWave(canvas: Canvas, paint: Paint, shift: Float) {
        // A level of 0 draws no water at all.
        if (level <= 0f) return
        val w = width.toFloat()
        val h = height.toFloat()
        val amplitude = h * AMPLITUDE_FRACTION
        // For h = 200 and level 0.25 the water top is at 150, and an amplitude of 8 keeps the
        // surface between 142 and 158.
        val waterTop = h * (1f - level)
        wavePath.reset()
        wavePath.moveTo(0f, h)
        var x = 0f
        // Uses 40 segments; the loop runs up to one step past w so the last point reaches the
        // right edge.
        val step = w / 40f
        while (x <= w + step) {
            val y = waterTop + amplitude * sin(2 * PI * x / w + shift).toFloat()
            wavePath.lineTo(x, y)
            x += step
        }
        // Goes down to the bottom-right corner, and close() returns to (0, h), so the area under
        // the surface is filled.
        wavePath.lineTo(w, h)
        wavePath.close()
        canvas.drawPath(wavePath, paint)
    }

    private companion object {
        const val WAVE_PERIOD_MS = 2000L
        const val AMPLITUDE_FRACTION = 0.04f
        val WAVE_COLOR = Color.parseColor("#2F7BFF")
    }
}
