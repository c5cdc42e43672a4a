/*
 * Maps Bluetooth adapter state-change broadcasts to a boolean on/off callback.
 */
package com.ixvonia.sdk.pet.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 监听蓝牙开关状态，开启时回调 true，关闭时回调 false
 */
class BluetoothStateReceiver(
    val callback: ((isOn: Boolean) -> Unit)? = null
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing extra falls back to ERROR, which matches neither branch, so no callback
            // runs.
            val bluetoothState =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            when (bluetoothState) {
                // Turning-on and turning-off states trigger no callback, and a null callback
                // ignores every state.
                BluetoothAdapter.STATE_ON -> callback?.invoke(true)
                BluetoothAdapter.STATE_OFF -> callback?.invoke(false)
            }
        }
    }

}
