/*
 * Defines the write entry points for a Bluetooth operator, either one raw payload or the chunks of
 * a BleRequestData, optionally spaced by a suspend delay, plus clearing.
 */
package com.ixvonia.sdk.common.socket.newbt.operator

import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.newbt.handler.BleRequestData

interface IOperator {

    fun writeData(imei: String, sendData: BleRequestData): Boolean

    suspend fun suspendWriteData(imei: String, sendData: BleRequestData, delayTime: Long = 0): Boolean

    fun writeData(imei: String, version: Byte, commandId: Short, sendData: ByteArray, onCallBack: Callbacks? = null): Boolean

    fun readData()

    fun clear()

}
