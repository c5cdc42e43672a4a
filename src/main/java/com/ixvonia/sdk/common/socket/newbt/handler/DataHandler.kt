/*
 * packetData decodes received frames, unpackData builds chunk lists to send, and clear drops
 * buffered partial messages.
 */
package com.ixvonia.sdk.common.socket.newbt.handler

/**
 * 根据不同的版本 以及不同的数据 打包成蓝牙层数据
 */
interface DataHandler {

    fun packetData(data: ByteArray?): BleResponseData?

    fun unpackData(version: Byte, mtu: Int, data: Any?): BleRequestData?

    fun unpackData(version: Byte, commandId: Short, mtu: Int, data: Any?): BleRequestData?

    fun clear()
}
