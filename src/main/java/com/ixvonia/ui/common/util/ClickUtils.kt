package com.ixvonia.ui.common.util

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Click helpers.
 * - Single debouncing: each view accepts one click per duration; clicks on it in between are dropped.
 * - Global debouncing: all globally debounced views share one window, so after any of them is
 *   clicked every other one is ignored until the duration has passed.
 * - Long press: the listener fires once the finger has stayed down on the view for the duration.
 */
object ClickUtils {

    private const val DEBOUNCING_DEFAULT_VALUE = 1000L

    /** Uptime of the last click accepted by any globally debounced view. */
    @Volatile
    private var lastGlobalClick = 0L

    @JvmStatic
    fun applySingleDebouncing(view: View?, listener: View.OnClickListener) {
        applySingleDebouncing(view, DEBOUNCING_DEFAULT_VALUE, listener)
    }

    @JvmStatic
    fun applySingleDebouncing(view: View?, duration: Long, listener: View.OnClickListener) {
        view ?: return
        view.setOnClickListener(SingleDebouncingListener(duration, listener))
    }

    @JvmStatic
    fun applySingleDebouncing(views: Array<out View?>?, listener: View.OnClickListener) {
        applySingleDebouncing(views, DEBOUNCING_DEFAULT_VALUE, listener)
    }

    @JvmStatic
    fun applySingleDebouncing(views: Array<out View?>?, duration: Long, listener: View.OnClickListener) {
        views?.forEach { applySingleDebouncing(it, duration, listener) }
    }

    @JvmStatic
    fun applyGlobalDebouncing(view: View?, listener: View.OnClickListener) {
        applyGlobalDebouncing(view, DEBOUNCING_DEFAULT_VALUE, listener)
    }

    @JvmStatic
    fun applyGlobalDebouncing(view: View?, duration: Long, listener: View.OnClickListener) {
        view ?: return
        view.setOnClickListener(GlobalDebouncingListener(duration, listener))
    }

    @JvmStatic
    fun applyGlobalDebouncing(views: Array<out View?>?, listener: View.OnClickListener) {
        applyGlobalDebouncing(views, DEBOUNCING_DEFAULT_VALUE, listener)
    }

    @JvmStatic
    fun applyGlobalDebouncing(views: Array<out View?>?, duration: Long, listener: View.OnClickListener) {
        views?.forEach { applyGlobalDebouncing(it, duration, listener) }
    }

    /** Several views given one by one, followed by the listener. */
    @JvmStatic
    @JvmName("applyGlobalDebouncingViews")
    fun applyGlobalDebouncing(vararg views: View?, listener: View.OnClickListener) {
        applyGlobalDebouncing(views, DEBOUNCING_DEFAULT_VALUE, listener)
    }

    /**
     * Calls [listener] when [view] has been held for [duration] ms. A release, cancel or a move
     * beyond the touch slop before then aborts it. Ordinary clicks keep working.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyLongPress(view: View?, duration: Long, listener: View.OnLongClickListener) {
        view ?: return
        val slop = ViewConfiguration.get(view.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var fired = false
        val trigger = Runnable {
            fired = true
            listener.onLongClick(view)
        }
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    fired = false
                    downX = event.x
                    downY = event.y
                    v.removeCallbacks(trigger)
                    v.postDelayed(trigger, duration)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (Math.abs(event.x - downX) > slop || Math.abs(event.y - downY) > slop) {
                        v.removeCallbacks(trigger)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.removeCallbacks(trigger)
                    // A fired long press consumes the release, so no click follows it.
                    if (fired) {
                        fired = false
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
    }

    /**
     * Counts clicks that follow each other within [clickInterval] ms. Every click before the
     * [triggerClickCount]-th goes to [onBeforeTriggerClick] with its count; the
     * [triggerClickCount]-th goes to [onTriggerClick] and starts the count again. A longer pause
     * starts the count again as well.
     */
    abstract class OnMultiClickListener @JvmOverloads constructor(
        private val triggerClickCount: Int,
        private val clickInterval: Long = INTERVAL_DEFAULT_VALUE
    ) : View.OnClickListener {
        private var latestClickTime = 0L
        private var clickCount = 0

        abstract fun onTriggerClick(v: View?)

        abstract fun onBeforeTriggerClick(v: View?, count: Int)

        override fun onClick(v: View) {
            val now = SystemClock.uptimeMillis()
            if (now - latestClickTime < clickInterval) {
                clickCount++
            } else {
                clickCount = 1
            }
            latestClickTime = now
            if (clickCount >= triggerClickCount) {
                clickCount = 0
                latestClickTime = 0L
                onTriggerClick(v)
            } else {
                onBeforeTriggerClick(v, clickCount)
            }
        }

        companion object {
            private const val INTERVAL_DEFAULT_VALUE = 666L
        }
    }

    private class SingleDebouncingListener(
        private val duration: Long,
        private val listener: View.OnClickListener
    ) : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
            val now = SystemClock.uptimeMillis()
            if (lastClick != 0L && now - lastClick < duration) return
            lastClick = now
            listener.onClick(v)
        }
    }

    private class GlobalDebouncingListener(
        private val duration: Long,
        private val listener: View.OnClickListener
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = SystemClock.uptimeMillis()
            val last = lastGlobalClick
            if (last != 0L && now - last < duration) return
            lastGlobalClick = now
            listener.onClick(v)
        }
    }
}
