/*
 * Holds the identifiers of one service and its two characteristics. Each is kept both as a parsed
 * UUID and as a string constant with the same text. reStartBt is a mutable flag that lives for the
 * whole process, since it sits in an object.
 */
package com.ixvonia.sdk.common.socket.newbt.constant

import java.util.UUID

object BleConstant {
    //是否需要重启蓝牙
    var reStartBt = false
    //蓝牙总uuid
    val BLE_SERVICE_UUID: UUID = UUID.fromString("000000A0-0000-1000-8000-00805f9b34fb")
    //app端
    val BLE_CHARACTERISTIC_UUID_CLIENT: UUID =
        UUID.fromString("000000B0-0000-1000-8000-00805f9b34fb")

    //gj端
    val BLE_CHARACTERISTIC_UUID_SERVER: UUID =
        UUID.fromString("000000B1-0000-1000-8000-00805f9b34fb")

    /**
     * These string forms must keep exactly the same text as the UUID values above, or the two sets
     * would disagree.
     */
    const val SERVICE_UUID:           String = "000000A0-0000-1000-8000-00805f9b34fb"
    /**
     * app端特征值
     */
    const val CHARACTERISTIC_UUID_CLIENT: String = "000000B0-0000-1000-8000-00805f9b34fb"

    /**
     * gj端特征值
     */
    const val CHARACTERISTIC_UUID_SERVER: String = "000000B1-0000-1000-8000-00805f9b34fb"
}
