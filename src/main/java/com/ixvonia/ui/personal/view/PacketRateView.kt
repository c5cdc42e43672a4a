/*
 * Draws a horizontal bar whose filled part shows currentFlow as a share of maxFlow, with a text
 * label placed near the fill's edge. Style attributes read once in init set the padding, text
 * size, corner radius, label gap and four colors. setText stores the values, computes the fill
 * fraction, measures the label and then schedules a redraw. onMeasure and draw both rebuild the
 * two rectangles and the gradient through resetRect. draw then paints the background, then the
 * fill, and picks the label's side and color by comparing the label's width with the fill's width.
 */
package com.ixvonia.ui.personal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R
import kotlin.math.absoluteValue

class PacketRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var currentFlow: Double = 0.0
    private var maxFlow: Double = 0.0
    /**
     * Fill fraction between 0.0 and 1.0, set only by setText; resetRect multiplies the view width
     * by it.
     */
    private var precent: Double = 0.0
    /**
     * Fill width in pixels, computed by resetRect; draw also uses it to place the label.
     */
    private var progressWidth = 0

    /**
     * Both gradient stops hold the same color, so the shader paints a flat fill; init later
     * overwrites both with progressColor.
     */
    private val mColors = intArrayOf(
        SkinManager.getInstance().getColor(R.color.colorAccent),
        SkinManager.getInstance().getColor(R.color.colorAccent)
    )

    private var textSize = 12f
    private var content = ""
    private var rectRadius = SizeUtils.dp2px(4f).toFloat()
    private var rectpri = RectF()
    private var rectBack = RectF()
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)//paint for text
    private var textHeight = 0f
    private var textWidth = 0f
    /**
     * Gap in pixels between the fill edge and the label, read from style attribute 10 with a
     * default of 8dp.
     */
    private var textPadingStart = 0

    private lateinit var bkPaint: Paint//paint for background rect
    private lateinit var progressPaint: Paint//paint for progress rect
    private var mWidth = 0
    private var mHeight = 0

    private var bgColor: Int = 0
    private var progressColor: Int = 0
    private var textColorPri: Int = 0
    private var textColorBack: Int = 0

    private lateinit var gradient: LinearGradient

    init {
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = SizeUtils.sp2px(textSize).toFloat()
        bkPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bkPaint.textAlign = Paint.Align.CENTER
        bkPaint.color = bgColor
        bkPaint.style = Paint.Style.FILL

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint.textAlign = Paint.Align.CENTER
        progressPaint.color = bgColor
        progressPaint.style = Paint.Style.FILL
        // mWidth is still 0 at this point; resetRect replaces this gradient with one sized to the
        // fill width.
        gradient = LinearGradient(0F, 0F, mWidth.toFloat(), 0F, mColors, null, Shader.TileMode.CLAMP)


        // Attributes are read by index into the PacketRateView styleable array, and each default
        // argument applies when its index is absent.
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            com.ixvonia.connect.R.styleable.PacketRateView
        )
        val paddingBottom = obtainStyledAttributes.getDimension(
            2,
            minDefaultRectPadingBottom
        ).toInt()
        val paddingTop = obtainStyledAttributes.getDimension(
            1,
            minDefaultRectPadingTop
        ).toInt()
        val paddingLeft = obtainStyledAttributes.getDimension(
            3,
            0f
        ).toInt()
        val paddingRight = obtainStyledAttributes.getDimension(
            4,
            0f
        ).toInt()
        // The top padding set here becomes the top edge of both rectangles in resetRect.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        textSize = obtainStyledAttributes.getDimension(
            0,
            SizeUtils.sp2px(12f).toFloat()
        )
        textPaint.textSize = textSize
        rectRadius = obtainStyledAttributes.getDimension(
            9,
            SizeUtils.dp2px(4f).toFloat()
        )
        textPadingStart = obtainStyledAttributes.getDimension(
            10,
            SizeUtils.dp2px(8f).toFloat()
        ).toInt()
        bgColor = obtainStyledAttributes.getColor(
            5,
            SkinManager.getInstance().getColor(R.color.color_bg_progress_bar)
        )
        progressColor = obtainStyledAttributes.getColor(
            8,
            SkinManager.getInstance().getColor(R.color.colorAccent)
        )
        // Runs after progressColor is known, so the gradient that resetRect builds later uses that
        // color.
        mColors.fill(progressColor)
        textColorPri = obtainStyledAttributes.getColor(
            7,
            SkinManager.getInstance().getColor(R.color.color_text_colorful_content)
        )
        textColorBack = obtainStyledAttributes.getColor(
            6,
            SkinManager.getInstance().getColor(R.color.colorAccent)
        )
        obtainStyledAttributes.recycle()
    }

    fun setText(currentFlow: Int, maxFlow: Int, text: String) {
        this.maxFlow = maxFlow.toDouble()
        this.currentFlow = currentFlow.toDouble()
        // Example: setText(30, 120, ...) gives 0.25. A current value above the max is clamped to
        // 1.0, and a zero or negative current or max gives 0.0.
        this.precent =
            if (this.maxFlow > 0 && this.currentFlow > 0) if (currentFlow <= maxFlow) this.currentFlow / this.maxFlow else 1.0 else 0.0
        this.content = text
        // Label size is cached here, so draw does not measure the text on every frame.
        textWidth = getTextWidth(text, textPaint).toFloat()
        textHeight = getTextHeight(textPaint)
        // postInvalidate allows this method to be called from a thread other than the UI thread.
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Spec sizes are taken as given whatever their mode, so the view fills the size its parent
        // offers.
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        mWidth = measureWidth
        mHeight = measureHeight
        resetRect()
        setMeasuredDimension(measureWidth, measureHeight)

    }

    private fun resetRect() {
        // Example: a width of 400 with precent 0.25 gives a 100-pixel fill.
        progressWidth = (mWidth * precent).toInt()
        // Both rectangles start at x 0 and at the top padding, and end at the height minus the
        // bottom margin from MarginLayoutParams, or at the full height when the params have no
        // margins.
        rectpri.set(
            0.toFloat(),
            paddingTop.toFloat(),
            progressWidth.toFloat(),
            mHeight.toFloat() - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        )
        rectBack.set(
            0.toFloat(),
            paddingTop.toFloat(),
            mWidth.toFloat(),
            mHeight.toFloat() - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        )
        // Gradient spans only the fill, from x 0 to progressWidth, and is clamped beyond that
        // range.
        gradient = LinearGradient(0F, 0F, progressWidth.toFloat(), 0F, mColors, null, Shader.TileMode.CLAMP)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Rebuilt on every frame, so a setText call between layouts still shows the new fill
        // width.
        resetRect()
        bkPaint.color = bgColor
        canvas.drawRoundRect(rectBack, rectRadius, rectRadius, bkPaint)
        progressPaint.color = progressColor
        progressPaint.shader = gradient
        canvas.drawRoundRect(rectpri, rectRadius, rectRadius, progressPaint)

        // If the label plus its start gap and end gap does not fit inside the fill, it is drawn
        // just past the fill's edge in textColorBack. Otherwise it is drawn inside the fill,
        // right-aligned to its end, in textColorPri. Example: a 100-pixel fill with a 60-pixel
        // label, an 8-pixel gap and a 4-pixel end gap needs 72, so the label goes inside.
        if (textWidth + textPadingStart + minDefaultTextPadingEnd > progressWidth) {
            textPaint.color = textColorBack
            // A baseline of (height + textHeight + font bottom) / 2 places the glyphs roughly at
            // the vertical middle.
            canvas.drawText(
                content,
                (textPadingStart + paddingStart + progressWidth).toFloat(),
                (mHeight + textHeight + textPaint.fontMetrics.bottom) / 2,
                textPaint
            )//right
        } else {
            textPaint.color = textColorPri
            // The x position subtracts the end padding, label width, end gap and start gap from
            // the fill width.
            canvas.drawText(
                content,
                (progressWidth - paddingEnd - textWidth - minDefaultTextPadingEnd - textPadingStart).toFloat(),
                (mHeight + textHeight + textPaint.fontMetrics.bottom) / 2,
                textPaint
            )//left
        }

    }

    companion object {
        /**
         * Converted once when the class loads; the top and bottom values are the default paddings
         * when the style sets none.
         */
        val minDefaultRectPadingTop = SizeUtils.dp2px(4f).toFloat()
        val minDefaultRectPadingBottom = SizeUtils.dp2px(4f).toFloat()
        val minDefaultTextPadingEnd = SizeUtils.dp2px(2f).toFloat()

        /**
         * Returns the magnitude of the ascent minus the descent, which draw uses to centre the
         * baseline.
         */
        fun getTextHeight(p: Paint): Float {
            val fm = p.fontMetrics
            return fm.ascent.absoluteValue - fm.descent
        }

        /**
         * Measures the width of the tight glyph bounds, not the advance width.
         */
        fun getTextWidth(str: String, paint: Paint): Int {
            val rect = Rect()
            paint.getTextBounds(str, 0, str.length, rect)
            return rect.width()
        }

        /**
         * Same measurement, taken with the paint of the given TextView.
         */
        fun getTextWidth(str: String, tvText: TextView): Int {
            val rect = Rect()
            tvText.paint.getTextBounds(str, 0, str.length, rect)
            return rect.width()
        }
    }
}
