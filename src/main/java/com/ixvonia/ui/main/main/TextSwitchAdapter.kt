/*
 * Rotates a list of MessageBean through the callback, one item every five seconds, driven by
 * delayed Handler messages. update compares the new list with the held one and calls resetStatus
 * only when it differs. resetStatus shows the first item, or null for an empty list, and starts
 * rotation when there are two or more items. start and stop follow ON_RESUME and ON_PAUSE of the
 * lifecycle this observer is added to. Each CHANGE_PAGE message advances the index and schedules
 * the next one.
 */
package com.ixvonia.ui.main.main

import android.os.Handler
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.message.MessageBean
import java.lang.ref.WeakReference

/**
 * Delay in milliseconds between two items.
 */
private const val SWITCH_INTERVAL = 5*1000L

class TextSwitchAdapter(
    val callback: ((data: MessageBean?) -> Unit)? = null
): LifecycleObserver {

    private val mData = ArrayList<MessageBean>()
    private var currentDisplayIndex = 0

    private var hasInit = false
    private var start = false// 是否开启轮播

    private val handler = MyHandler(this)

    /**
     * Clears pending messages and the start flag before refilling, so a new list always restarts
     * at index 0 with at most one message queued; e.g. three items give item 0 to the callback at
     * once, then rotation.
     */
    private fun resetStatus(data: List<MessageBean>?) {
        mData.clear()
        ULog.d("TextSwitchAdapter resetStatus # data.size[${data?.size}]")
        currentDisplayIndex = 0
        handler.removeMessages(CHANGE_PAGE)
        start = false

        if (data != null && data.isNotEmpty()) {
            mData.addAll(data)
            callback?.invoke(mData[currentDisplayIndex])
            if (mData.size > 1) {
                start()
            }
        } else {
            callback?.invoke(null)
        }
    }

    fun update(data: List<MessageBean>?) {
        // The first call always resets, so the callback fires once even for a null or empty list.
        if (!hasInit) {
            hasInit = true
            ULog.d("TextSwitchAdapter update default initial")
            resetStatus(data)
        } else if ((mData.isNotEmpty() && (data == null || data.isEmpty()))
            || (mData.isEmpty() && (data != null && data.isNotEmpty()))) {
            ULog.d("TextSwitchAdapter update default status changed")
            resetStatus(data)
        } else {
            ULog.d("TextSwitchAdapter update data size ${data?.size}, mData size = ${mData.size}")
            if (data == null || data.isEmpty()) {
                if (mData.size > 0) {
                    resetStatus(data)
                }
            } else {
                // Same size with every old token found in the new list counts as unchanged; e.g.
                // old [a,b] and new [b,a] keep the current index and timer.
                var isDataChanged = mData.size != data.size
                if (!isDataChanged) {
                    mData.forEach {
                        if (!data.any { newItem -> newItem.token == it.token }) {
                            isDataChanged = true
                        }
                    }
                }
                if (isDataChanged) {
                    ULog.d("TextSwitchAdapter update data changed")
                    resetStatus(data)
                } else {
                    ULog.d("TextSwitchAdapter update data not changed")
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        ULog.d("TextSwitchAdapter start")
        // The flag stops a second pending CHANGE_PAGE when resume arrives while already rotating;
        // with fewer than two items the scheduled changeItem just calls stop.
        if (!start) {
            start = true
            ULog.d("TextSwitchAdapter real start")
            delayToTask()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        ULog.d("TextSwitchAdapter stop")
        start = false
        ULog.d("TextSwitchAdapter real stop")
        // The index is kept, so a later start continues from the item shown.
        handler.removeMessages(CHANGE_PAGE)
    }

    private fun changeItem() {
        val size = mData.size
        ULog.d("TextSwitchAdapter changeItem # size[$size] currentDisplayIndex[$currentDisplayIndex]")
        // The index wraps around; with size 3 it runs 0, 1, 2, 0.
        if (size > 1) {
            currentDisplayIndex++
            if (currentDisplayIndex >= size) {
                ULog.d("TextSwitchAdapter changeItem # reset currentDisplayIndex")
                currentDisplayIndex = 0
            }
            callback?.invoke(mData[currentDisplayIndex])
            delayToTask()
        } else {
            ULog.d("TextSwitchAdapter changeItem # stop")
            stop()
        }
    }

    private fun delayToTask() {
        handler.sendEmptyMessageDelayed(CHANGE_PAGE, SWITCH_INTERVAL)
    }

    companion object {
        const val CHANGE_PAGE = 1

        /**
         * The no-argument Handler uses the creating thread's Looper; the weak reference lets the
         * adapter be collected while a message is still queued.
         */
        class MyHandler(textSwitchAdapter: TextSwitchAdapter) : Handler() {
            var switcher: WeakReference<TextSwitchAdapter>? = WeakReference(
                textSwitchAdapter
            )

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // A message arriving after the adapter is collected is ignored.
                switcher?.get()?.let {
                    if (msg.what == CHANGE_PAGE) {
                        it.changeItem()
                    }
                }
            }
        }
    }

}
