/*
 * A ViewPager whose paging can be turned off. While enableScroll is false, or the event is null or
 * has no pointers, both touch handlers return false without calling the base class. An
 * IllegalArgumentException from the base handling is reported as not handled.
 */
package com.ixvonia.ui.personal.device.page.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be switched off; invalid touch events are swallowed.
 */
class ScrollableViewPager : ViewPager {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Read on every event, so changing it takes effect from the next touch.
     */
    var enableScroll : Boolean = true

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if(!enableScroll || ev == null || ev.pointerCount <=0){
            return false
        }
        return try {
            super.onTouchEvent(ev)
        }catch (e :IllegalArgumentException){
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if(!enableScroll || ev == null || ev.pointerCount <=0){
            return false
        }
        return try {
            super.onInterceptTouchEvent(ev)
        }catch (e :IllegalArgumentException){
            false
        }
    }

}
