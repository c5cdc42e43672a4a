/*
 * Turns system Bluetooth state broadcasts into Boolean values on a shared flow: false when the
 * adapter reaches STATE_OFF and true at STATE_ON. The singleton receiver is registered on an
 * Application through register. It exposes one MutableSharedFlow as stateFlow, bleStateFlow and
 * getStateFlow().
 */
package com.ixvonia.sdk.usim.threeinone

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object SimBleMonitor: BroadcastReceiver() {
    /**
     * Built with default settings, so it has no replay or buffer: a value emitted while nobody
     * collects is dropped, and emit suspends until the current collectors take it.
     */
    internal val stateFlow = MutableSharedFlow<Boolean>()

    /** The same flow, under the name the usim.core operates collect. */
    internal val bleStateFlow: MutableSharedFlow<Boolean> get() = stateFlow

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra gives -1, and the TURNING_ON and TURNING_OFF states match no
                // branch, so none of these emits anything.
                val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) ?: -1
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            stateFlow.emit(false)
                        }
                    }
                    BluetoothAdapter.STATE_ON -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            stateFlow.emit(true)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getStateFlow(): MutableSharedFlow<Boolean> = stateFlow

    fun register(context: Application) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(this, intentFilter)
    }
}
