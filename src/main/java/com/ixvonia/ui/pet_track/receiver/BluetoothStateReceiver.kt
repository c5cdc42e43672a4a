/*
 * Listens for Bluetooth adapter state broadcasts and reports on or off through the optional
 * callback, after first passing each broadcast to the analytics helper.
 */
package com.ixvonia.ui.pet_track.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class BluetoothStateReceiver(val callback:((isOn:Boolean)->Unit)? = null):BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            val blueState: Int = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR
            )
            // Only STATE_ON and STATE_TURNING_OFF call back, so off is reported as soon as
            // shutdown starts. STATE_TURNING_ON, STATE_OFF and a missing extra (ERROR) are
            // ignored.
            when (blueState) {
                BluetoothAdapter.STATE_ON -> {
                    callback?.invoke(true)
                }
                BluetoothAdapter.STATE_TURNING_OFF -> {
                    callback?.invoke(false)
                }
            }
        }
    }
}
