/*
 * Holds one queued BLE write: the target device info, the payload, the command id, the version and
 * an optional callback. BleOperator raises tryCount on each busy or refused attempt and compares
 * it against its retry limit.
 */
package com.ixvonia.sdk.common.socket.newbt.operator

import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.newbt.BluetoothDeviceInfo

data class BleOperatorData  constructor(
        val bluetoothDeviceInfo: BluetoothDeviceInfo,
        val content: ByteArray?,
        val commandId: Short,
        var version: Byte,
        val onCallBack: Callbacks? = null
        ) {
    /** Try write times */
    var tryCount: Int = 0

    /**
     * Payloads are compared by content with Arrays.equals, because ByteArray equality is by
     * reference. tryCount is not compared, so a retried item equals a fresh one with the same
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BleOperatorData) return false

        if (bluetoothDeviceInfo != other.bluetoothDeviceInfo) return false
        if (!java.util.Arrays.equals(content, other.content)) return false
        if (commandId != other.commandId) return false
        if (version != other.version) return false
        if (onCallBack != other.onCallBack) return false

        return true
    }

    /**
     * Matches equals by hashing the payload content, with a null payload counting as 0.
     */
    override fun hashCode(): Int {
        var result = bluetoothDeviceInfo.hashCode()
        result = 31 * result + (content?.contentHashCode() ?: 0)
        result = 31 * result + commandId
        result = 31 * result + version
        result = 31 * result + (onCallBack?.hashCode() ?: 0)
        return result
    }



}
