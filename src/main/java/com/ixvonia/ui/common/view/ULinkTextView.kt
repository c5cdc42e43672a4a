/*
 * Turns URL spans in text set as a SpannableStringBuilder into spans that report clicks to a
 * registered listener instead of opening the link. setText swaps each URLSpan for a LinkUrlSpan
 * holding the URL and its range. When clicked or drawn, the span reads the listener and the colour
 * and underline settings from this view.
 */
package com.ixvonia.ui.common.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ULinkTextView : AppCompatTextView {
    /**
     * 链接文本的颜色
     */
    var colorOfLinkText = -1

    /**
     * 链接文本是否显示下划线
     */
    var isUnderlineLinkText = true
    /**
     * Set through either setter below; while it is null, clicks only reach the tracking call.
     */
    private var onLinkTextClickListener: OnLinkTextClickListener? = null
    
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    fun getOnLinkTextClickListener(): OnLinkTextClickListener? {
        return onLinkTextClickListener
    }

    fun setOnLinkTextClickListener(onLinkTextClickListener: OnLinkTextClickListener?) {
        this.onLinkTextClickListener = onLinkTextClickListener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Only a SpannableStringBuilder is rewritten, and it is changed in place because
        // stringBuilder is the same object. Other text is passed on unchanged and the movement
        // method is not set.
        if (text is SpannableStringBuilder) {
            // LinkMovementMethod routes touches on the text to the spans' onClick.
            this.setMovementMethod(LinkMovementMethod.getInstance())
            val spanned = text as Spanned
            val stringBuilder = text
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            for (span in spanned.getSpans<Any>(
                0,
                stringBuilder.length, Any::class.java
            )
            ) {
                if (span is URLSpan) {
                    val start = stringBuilder.getSpanStart(span)
                    val end = stringBuilder.getSpanEnd(span)
                    val url = span.url
                    stringBuilder.removeSpan(span)
                    // The replacement covers the same range and stores that start and end for the
                    // listener.
                    stringBuilder.setSpan(
                        LinkUrlSpan(url!!, start, end),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        super.setText(text, type)
    }

    /**
     * Same effect as setOnLinkTextClickListener, but takes a non-null listener.
     */
    fun setLinkTextClickListener(onLinkTextClickListener: OnLinkTextClickListener) {
        this.onLinkTextClickListener = onLinkTextClickListener
    }

    /**
     * 链接文本点击回调
     */
    interface OnLinkTextClickListener {
        fun onLinkTextClick(widget: View, url: String, start: Int, end: Int)
    }

    inner class LinkUrlSpan(url: String, private val start: Int, private val end: Int) :
        URLSpan(
            url
        ) {
        /**
         * URLSpan.onClick is not called, so no view intent is started for the URL.
         */
        override fun onClick(widget: View) {
            val listener = getOnLinkTextClickListener()
            if (listener != null) {
                // Passes the range captured when the text was set, not the span's current
                // position.
                listener.onLinkTextClick(widget, this.getURL(), start, end)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // A value of -1 keeps the paint's colour, and because super.updateDrawState is not
            // called, the default link colour is never applied.
            if (colorOfLinkText != -1) {
                ds.color = colorOfLinkText
            }
            ds.setUnderlineText(isUnderlineLinkText)
        }

    }
}
