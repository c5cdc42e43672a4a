/*
 * Turns Bluetooth adapter on and off broadcasts into Boolean events on a shared flow. Callers
 * register the singleton receiver with a Context, collect bluetoothStateLivedata, and later
 * unregister it. The isRegisterListener flag makes unregistering do nothing unless a registration
 * happened first. When the adapter reports off while the Constants restart flag is set, it calls
 * NewBtHelper.openBt() and clears the flag, so each request produces one reopen.
 */
package com.ixvonia.sdk.common.socket.bt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.Constants
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The Bluetooth ON or OFF processing
 */
object BluetoothMonitor : BroadcastReceiver() {

    /**
     * The flow is built with no replay, so a collector only receives states emitted after it
     * starts collecting.
     */
    @JvmField
    val bluetoothStateLivedata = MutableSharedFlow<Boolean>()
    private var isRegisterListener = false
    private var deviceType: String? = null
    private var bindImei: String? = null

    /**
     * Observable tool bluetooth switch state
     * @return false is OFF, true is ON
     */
    fun getBluetoothStateLivedata(): MutableSharedFlow<Boolean> {
        return bluetoothStateLivedata
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // Transitional states such as turning on or turning off, and a missing extra read
                // as -1, match no branch and are ignored.
                when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_ON -> {
                        updateBluetoothState(true)
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        updateBluetoothState(false)
                        if(Constants.getReStartBt()){
                            NewBtHelper.openBt()
                            Constants.setReStartBt(false)
                        }
                    }

                }
            }
        }
    }


    fun updateBluetoothState(state: Boolean) {
        // emit is a suspend call, so it runs in a launched coroutine because this function and the
        // broadcast callback are not suspending.
        GlobalScope.launch {
            bluetoothStateLivedata.emit(state)
        }

    }

    /**
     * Register the Bluetooth state change monitor
     * @param context
     */
    fun registerListener(context: Context) {
        ULog.d("register Bluetooth listener bindImei:${bindImei} deviceType:${deviceType}")
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        context.registerReceiver(this, intentFilter)
        isRegisterListener = true
    }

    fun unRegisterListener(context: Context) {
        if (isRegisterListener) {
            context.unregisterReceiver(this)
            isRegisterListener = false
        }
    }
}
