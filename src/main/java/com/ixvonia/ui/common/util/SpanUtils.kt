package com.ixvonia.ui.common.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds styled text piece by piece: append starts a new piece, the setters after it style that
 * piece, and create applies everything, sets the result on the TextView (making click spans
 * clickable) and returns it.
 */
class SpanUtils private constructor(private val textView: TextView?) {

    companion object {
        @JvmStatic
        fun with(textView: TextView?): SpanUtils = SpanUtils(textView)
    }

    private val builder = SpannableStringBuilder()
    private var text: CharSequence = ""
    private var hasPiece = false
    private var hasClick = false

    @ColorInt
    private var foregroundColor: Int? = null
    private var fontSize = -1
    private var fontSizeIsDp = false
    private var bold = false
    private var clickSpan: ClickableSpan? = null
    private var spans: Array<out Any>? = null

    fun append(text: CharSequence?): SpanUtils {
        applyPiece()
        this.text = text ?: ""
        hasPiece = true
        return this
    }

    /** Appends a line break as its own piece. */
    fun appendLine(): SpanUtils = append(System.lineSeparator())

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        foregroundColor = color
        return this
    }

    /** Text size of the current piece; px, or dp when isDp is true. */
    fun setFontSize(size: Int, isDp: Boolean): SpanUtils {
        fontSize = size
        fontSizeIsDp = isDp
        return this
    }

    fun setBold(): SpanUtils {
        bold = true
        return this
    }

    fun setClickSpan(clickSpan: ClickableSpan): SpanUtils {
        this.clickSpan = clickSpan
        return this
    }

    /** Makes the current piece clickable, drawn in color and underlined when underline is true. */
    fun setClickSpan(@ColorInt color: Int, underline: Boolean, listener: View.OnClickListener?): SpanUtils {
        clickSpan = object : ClickableSpan() {
            override fun updateDrawState(paint: TextPaint) {
                paint.color = color
                paint.isUnderlineText = underline
            }

            override fun onClick(widget: View) {
                listener?.onClick(widget)
            }
        }
        return this
    }

    /** Any further span objects for the current piece. */
    fun setSpans(vararg spans: Any): SpanUtils {
        this.spans = spans
        return this
    }

    fun create(): SpannableStringBuilder {
        applyPiece()
        textView?.let {
            if (hasClick) {
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
            it.text = builder
        }
        return builder
    }

    private fun applyPiece() {
        if (!hasPiece) return
        val start = builder.length
        builder.append(text)
        val end = builder.length
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        foregroundColor?.let { builder.setSpan(ForegroundColorSpan(it), start, end, flag) }
        if (fontSize != -1) builder.setSpan(AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag)
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flag)
        clickSpan?.let {
            builder.setSpan(it, start, end, flag)
            hasClick = true
        }
        spans?.forEach { builder.setSpan(it, start, end, flag) }
        resetPiece()
    }

    private fun resetPiece() {
        hasPiece = false
        text = ""
        foregroundColor = null
        fontSize = -1
        fontSizeIsDp = false
        bold = false
        clickSpan = null
        spans = null
    }
}
