/*
 * A single Runnable, nextPage, posted on a main-thread Handler, drives auto-play: start posts it,
 * each run posts itself again, and stop, touch-down and detach remove it. started records whether
 * play should resume after a touch is released or the view is reattached. onMeasure gives an
 * unfixed height the height of the tallest attached page.
 */
package com.ixvonia.ui.common.view.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Banner pager whose height, when not fixed by the layout, follows its tallest page. Between
 * start and stop it moves on one page every AUTO_PLAY_MS, pausing while touched.
 */
class AutoSizeBannerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var started = false
    private val nextPage = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // With zero or one page there is nothing to move to, so auto-play ends.
            if (count > 1) {
                // Wraps to the first page after the last: with 3 pages, item 2 moves to (2 + 1) %
                // 3 = 0.
                setCurrentItem((currentItem + 1) % count, true)
                handler.postDelayed(this, AUTO_PLAY_MS)
            } else {
                stop()
            }
        }
    }

    fun start() {
        // Without this guard, repeated start calls would queue several runs and pages would change
        // more often.
        if (started) return
        started = true
        handler.postDelayed(nextPage, AUTO_PLAY_MS)
    }

    fun stop() {
        started = false
        handler.removeCallbacks(nextPage)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> handler.removeCallbacks(nextPage)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (started) {
                // Removing before posting keeps at most one pending run, and the next move comes 5
                // s after release.
                handler.removeCallbacks(nextPage)
                handler.postDelayed(nextPage, AUTO_PLAY_MS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (started) {
            handler.removeCallbacks(nextPage)
            handler.postDelayed(nextPage, AUTO_PLAY_MS)
        }
    }

    override fun onDetachedFromWindow() {
        // started is kept, so onAttachedToWindow resumes play after a reattach.
        handler.removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var maxHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // An unspecified height lets each attached page report its natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                maxHeight = maxOf(maxHeight, child.measuredHeight)
            }
            if (maxHeight > 0) {
                // A tallest page of 300 px with 10 px top and bottom padding fixes the height at
                // exactly 320 px; with no children the original spec is kept.
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    private companion object {
        const val AUTO_PLAY_MS = 5000L
    }
}
