/*
 * Auto-advances a ViewPager of device cards on a timer tied to the owning lifecycle, pausing while
 * the user touches it. start posts a delayed CHANGE_PAGE message to a handler that holds the pager
 * only weakly. Each delivery moves one page forward and posts the next message, so the cycle runs
 * until stop clears the queue or the adapter has fewer than two pages. The start flag prevents
 * duplicate timers, and a false autoStart turns both start and stop into no-ops. Construction also
 * swaps in a FixedSpeedScroller and sets a 4 dp page margin.
 */
package com.ixvonia.ui.common.view.device_card

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.common.view.banner.FixedSpeedScroller

import java.lang.ref.WeakReference

open class DeviceCardViewPager constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs), LifecycleObserver {

    companion object {
        const val CHANGE_PAGE = 1

        class MyHandler(
            deviceCardViewPager: DeviceCardViewPager
        ) : Handler() {
            /**
             * A cleared reference turns a queued message into a no-op, so pending messages do not
             * keep the pager alive.
             */
            var viewPager: WeakReference<DeviceCardViewPager>? =
                WeakReference(deviceCardViewPager)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val deviceCardViewPager = viewPager?.get()
                if (deviceCardViewPager != null) {
                    when(msg.what) {
                        CHANGE_PAGE->{
                            deviceCardViewPager.changeItem()
                        }
                    }
                }
            }
        }

    }
    private val handler = MyHandler(this)
    /**
     * Multiplier on the 5000 ms base delay, read each time a message is posted; for example, 3
     * gives 15000 ms between pages.
     */
    private var MULTIPLE_COUNT = 1
    private var start = false
    private var autoStart = true
    /**
     * Updated by the page listener with the selected index and logged on scroll-state changes.
     */
    var currentPosition2 = 0

    init {
        // 通过反射替换滚动器以固定翻页速度
        val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
        val scroller = FixedSpeedScroller(context, LinearOutSlowInInterpolator())
        mScroller.isAccessible = true
        mScroller.set(this, scroller)
        pageMargin = ConvertUtils.dp2px(4f)
        addOnPageChangeListener(object: OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition2 = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                ULog.d("transformPage state=$state currentPosition2=$currentPosition2")
            }
        })
    }

    constructor(context: Context) : this(context, null)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start(){
        // The flag keeps resume and touch-up from each posting a separate timer.
        if (!start && autoStart) {
            start = true
            handler.sendEmptyMessageDelayed(CHANGE_PAGE, (5000 * MULTIPLE_COUNT).toLong())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop(){
        if (autoStart) {
            start = false
            // Removes every pending message, cancelling any queued advance.
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun multipleCount(multiple: Int){
        MULTIPLE_COUNT = multiple
    }

    //是否自动轮播
    fun isAutoStart(autoStart: Boolean){
        this.autoStart = autoStart
    }

    private fun changeItem(){
        if ((adapter?.count?: 0) > 1) {
            // The timer is re-armed after each move, so advances repeat.
            setCurrentItem(currentItem + 1)
            handler.sendEmptyMessageDelayed(CHANGE_PAGE, (5000 * MULTIPLE_COUNT).toLong())
        } else {
            // With fewer than two pages, the timer stops instead of re-posting.
            stop()
        }
    }

    /**
     * 按下时停止，抬起时恢复
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touch down pauses and touch up resumes. The event is then passed on unchanged, so
        // swiping still works.
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> {
                stop()
            }
            MotionEvent.ACTION_UP -> {
                start()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
