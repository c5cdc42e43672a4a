package com.ixvonia.sdk.common.socket

import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One channel to a device (local socket, BLE or the remote server). Answers and connection
 * states go out on the message transmitter as (message, type) pairs.
 */
interface ISocketClient {

    /** Connects to [info] (address, uri or device id, by channel); null when unknown. */
    fun connectSocket(info: String?): Boolean?

    fun reConnect(): Boolean?

    fun isConnected(): Boolean?

    fun disconnectSocket()

    suspend fun sendMessage(sendData: Any?)

    suspend fun sendMessage(sendData: Any?, onCallBack: Callbacks?)

    fun onMessageReceived(message: Any?)

    fun obtainMsgTransmitter(): MutableSharedFlow<Pair<Any?, Int>>?

    /** true: the connection is kept open; false: it is closed after a quiet time (see startDisconnectJob). */
    fun setPersistentConnection(isPerConnection: Boolean)

    /** Watches the answer to [reqCode]; [dataRsp] is reported if it does not come in time. */
    fun startOvertimeMonitor(reqCode: Int, dataRsp: SocketDataBaseRsp)

    fun stopOvertimeMonitor(reqCode: Int)

    fun stopAndClearAllMonitor()

    /** Closes the connection later; [onDisconnect] gets the device config of the closed one. */
    fun startDisconnectJob(onDisconnect: (deviceConfig: String) -> Unit)

    fun stopDisconnectJob()

    fun getDeviceId(): String?

    fun setDeviceId(deviceId: String?)
}
