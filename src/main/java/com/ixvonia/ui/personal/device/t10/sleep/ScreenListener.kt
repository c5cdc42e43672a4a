/*
 * Registers one receiver for the screen on, screen off and unlock broadcasts and forwards each to
 * the current ScreenStateListener. Calling begin again swaps the listener without registering
 * twice. unregisterListener removes the receiver and drops the listener.
 */
package com.ixvonia.ui.personal.device.t10.sleep

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Watches the screen broadcasts (screen on, screen off, unlock) and hands them to the listener given
 * to begin. unregisterListener stops the watching.
 */
class ScreenListener(private val context: Context) {
    private var mScreenStateListener: ScreenStateListener? = null
    /**
     * Guards against registering the receiver twice, and against unregistering one that is not
     * registered, which Android rejects with an exception.
     */
    private var registered = false

    private val mScreenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> mScreenStateListener?.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> mScreenStateListener?.onScreenOff()
                Intent.ACTION_USER_PRESENT -> mScreenStateListener?.onUserPresent()
            }
        }
    }

    fun begin(listener: ScreenStateListener) {
        mScreenStateListener = listener
        // A receiver that is already registered keeps running and now reports to the new listener.
        if (registered) {
            return
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        context.registerReceiver(mScreenReceiver, filter)
        registered = true
    }

    fun unregisterListener() {
        if (registered) {
            context.unregisterReceiver(mScreenReceiver)
            registered = false
        }
        mScreenStateListener = null
    }

    interface ScreenStateListener {
        fun onScreenOn()
        fun onScreenOff()
        fun onUserPresent()
    }
}
