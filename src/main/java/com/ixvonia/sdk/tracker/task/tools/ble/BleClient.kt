/*
 * Wraps one BleDevice, forwarding disconnect and connection-state queries to the BleManager
 * singleton.
 */
package com.ixvonia.sdk.tracker.task.tools.ble

import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice

class BleClient(val device: BleDevice) {

    fun disconnect(){
        BleManager.getInstance().disconnect(device)
    }

    fun state():Int{
        // 1 means connected, 0 not.
        return if(BleManager.getInstance().isConnected(device)) 1 else 0
    }
}
