package com.ixvonia.sdk.pet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixvonia.sdk.pet.R

/**
 * ImageView whose content is clipped to a rounded rectangle. The radius comes from the
 * RoundImageView "radius" attribute, or 8dp when the layout does not set it.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val rect = RectF()

    private var radius: Float = DEFAULT_RADIUS_DP * resources.displayMetrics.density

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
            if (typedArray.hasValue(R.styleable.RoundImageView_radius)) {
                radius = typedArray.getDimension(R.styleable.RoundImageView_radius, radius)
            }
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updateClipPath()
    }

    private fun updateClipPath() {
        clipPath.reset()
        // A radius larger than half the shorter side would overlap, so it is capped there.
        val r = radius.coerceAtMost(minOf(rect.width(), rect.height()) / 2f)
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable == null || radius <= 0f) {
            super.onDraw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val DEFAULT_RADIUS_DP = 8f
    }
}
