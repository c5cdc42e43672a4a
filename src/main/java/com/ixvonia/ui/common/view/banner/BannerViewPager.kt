/*
 * Extends ViewPager into a banner that moves forward one page on a timer while its lifecycle owner
 * is resumed. As a lifecycle observer, ON_RESUME calls start, which posts a delayed CHANGE_PAGE
 * message. The handler then calls changeItem, which moves forward and posts the next message.
 * ON_PAUSE calls stop, which clears the queue. Touches pause and restart the same loop, and the
 * start flag keeps a second loop from being queued. Scroll, selection and content-change
 * accessibility events are withheld while the pager has neither input focus nor accessibility
 * focus.
 */
package com.ixvonia.ui.common.view.banner

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference
import java.lang.reflect.Field

class BannerViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs), LifecycleObserver {
    /**
     * True while a CHANGE_PAGE loop is queued; start checks it, so repeated resumes or touch-ups
     * post only one message.
     */
    private var start = false
    private val handler = MyHandler(this)
    /**
     * Multiplies the 5000 ms base delay between pages, e.g. a value of 3 gives 15000 ms.
     */
    private var multipleCount: Int = 1
    /**
     * When false, start and stop both do nothing, so the pager never advances by itself.
     */
    private var autoStart: Boolean = true

    constructor(context: Context) : this(context, null)

    init {
        // Replace ViewPager's private scroller with one that pages at a fixed speed
        val mScroller: Field =
            ViewPager::class.java.getDeclaredField("mScroller")
        val scroller =
            FixedSpeedScroller(context, LinearOutSlowInInterpolator())
        // The field is private in ViewPager, so access checks must be lifted before set;
        // getDeclaredField throws if the field does not exist.
        mScroller.isAccessible = true
        mScroller.set(this, scroller)
        pageMargin = -45

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        if (!start && autoStart) {
            start = true
            handler.sendEmptyMessageDelayed(CHANGE_PAGE, (5000 * multipleCount).toLong())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        if (autoStart) {
            start = false
            // A null token removes every pending message and callback on this handler, which ends
            // the loop.
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun multipleCount(multipleCount: Int) {
        this.multipleCount = multipleCount
    }

    fun isAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    companion object {
        const val CHANGE_PAGE = 1

        /**
         * Holds the pager only through a weak reference, so queued messages do not keep it
         * reachable; once it is collected, messages are ignored.
         */
        class MyHandler constructor(bannerViewPager: BannerViewPager) : Handler() {
            var viewPager: WeakReference<BannerViewPager>? = null
            init {
                this.viewPager = WeakReference<BannerViewPager>(bannerViewPager)
            }
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val viewPager = viewPager?.get()
                if (viewPager != null) {
                    when (msg.what) {
                        CHANGE_PAGE -> viewPager.changeItem()
                    }
                }
            }
        }
    }

    private fun changeItem() {
        // With more than one page, it moves forward one page and queues the next tick, which keeps
        // the loop going; with no adapter or a single page, it ends the loop.
        if ((adapter?.count ?: 0) > 1) {
            currentItem = currentItem + 1
            handler.sendEmptyMessageDelayed(CHANGE_PAGE, (5000 * multipleCount).toLong())
        } else {
            stop()
        }
    }

    /**
     * A drag pauses auto-advance on down and restarts it on up or cancel.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                stop()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                start()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent?) {
        // A null event makes the let return null, which is not equal to true, so the event is
        // passed on.
        if (event?.let { shouldSuppressAccessibilityEvent(it.eventType) } == true) {
            return;
        }

        super.sendAccessibilityEventUnchecked(event)
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        if (shouldSuppressAccessibilityEvent(eventType)) {
            return;
        }

        super.sendAccessibilityEvent(eventType)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event);
        // When unfocused, the page range is cleared, so initialized events carry no item
        // positions.
        if (!isAccessibilityFocused && !isFocused) {
            event.itemCount = 0;
            event.fromIndex = 0;
            event.toIndex = 0;
        }
    }

    /**
     * A focused pager reports every event; otherwise only scroll, window-content-changed and
     * selection events are dropped.
     */
    private fun shouldSuppressAccessibilityEvent(eventType: Int) : Boolean {
        if (isAccessibilityFocused || isFocused) {
            return false;
        }

        return eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED
                || eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                || eventType == AccessibilityEvent.TYPE_VIEW_SELECTED;
    }
}
