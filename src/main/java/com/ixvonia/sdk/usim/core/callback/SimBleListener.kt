/*
 * Callback receiving the SIM device's Bluetooth state as an integer.
 */
package com.ixvonia.sdk.usim.core.callback

interface SimBleListener {
    /**
     * 设置SIM卡设备的蓝牙状态
     */
    fun bleState(state: Int)
}
