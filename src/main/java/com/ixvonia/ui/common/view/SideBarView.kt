/*
 * Draws the section letters evenly down the content height and maps a touch back to a letter with
 * the same spacing, so drawing and hit-testing agree. A DOWN or MOVE that lands on a new slot
 * highlights that letter and calls the listener with the touch y and the letter. UP or CANCEL
 * clears the highlight without a call. With no letters the view draws nothing and takes no
 * touches.
 */
package com.ixvonia.ui.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixvonia.ui.common.R

/**
 * Vertical index bar. The letters are the entries of R.string.ui_common_country_section split at
 * ';', so a letter's position matches the section index the lists use. Touching or dragging
 * reports the letter under the finger, with the touch's y position in this view.
 */
class SideBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Read once at construction. Empty pieces are dropped; for example, "A;B;" gives A and B.
     */
    private val letters: List<String> =
        context.getString(R.string.ui_common_country_section).split(";").filter { it.isNotEmpty() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TEXT_SIZE_SP * resources.displayMetrics.scaledDensity
        color = Color.GRAY
    }
    private val selectedColor = Color.BLACK
    /**
     * -1 means no letter is highlighted.
     */
    private var selectedIndex = -1
    private var listener: ((Float, String) -> Unit)? = null

    fun setOnLetterChangedListener(listener: (Float, String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val itemHeight = (height - paddingTop - paddingBottom).toFloat() / letters.size
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        // Centres each glyph in its slot: half the slot height minus half of descent plus ascent
        // (ascent is negative).
        val baselineOffset = (itemHeight - paint.descent() - paint.ascent()) / 2f
        // The normal colour is read from the paint and restored after the loop, so the highlight
        // does not carry into the next draw.
        val normalColor = paint.color
        letters.forEachIndexed { i, letter ->
            paint.color = if (i == selectedIndex) selectedColor else normalColor
            canvas.drawText(letter, x, paddingTop + itemHeight * i + baselineOffset, paint)
        }
        paint.color = normalColor
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemHeight = (height - paddingTop - paddingBottom).toFloat() / letters.size
                // For example, 27 letters on 540 px give 20 px slots, so y = 75 with no top
                // padding is slot 3. Touches above or below clamp to the first or last letter.
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, letters.size - 1)
                // Only a change of letter is reported, not every move inside the same letter.
                if (index != selectedIndex) {
                    selectedIndex = index
                    listener?.invoke(event.y, letters[index])
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resetting the selection means touching the same letter again reports it again.
                selectedIndex = -1
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val TEXT_SIZE_SP = 11f
    }
}
