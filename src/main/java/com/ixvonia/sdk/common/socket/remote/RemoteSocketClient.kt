/*
 * Connects to a remote WebSocket server through the Java-WebSocket client and forwards every
 * received text frame and close event into msgTransmitter, each tagged with 2. Sends go directly
 * through the nested WebSocketClient subclass, so connectSocket must run first. Otherwise
 * clientImpl is null and sends are skipped. A five-minute idle timer closes an open connection. A
 * map keyed by request code holds SocketOvertimeMonitor instances for pending requests.
 */
package com.ixvonia.sdk.common.socket.remote

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.SocketOvertimeMonitor
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import java.net.URI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class RemoteSocketClient(
    private val msgTransmitter : MutableSharedFlow<Pair<Any?, Int>>?) : ISocketClient {
    private var clientImpl: RemoteSocketClientImpl? = null
    private var disconnectJob: Job? = null
    /**
     * Holds at most one monitor per request code, because starting a monitor for an existing code
     * replaces it.
     */
    private val socketOvertimeMonitorMap: MutableMap<Int, SocketOvertimeMonitor> =  mutableMapOf()
    private var deviceId: String? = null

    override fun connectSocket(info: String?):Boolean? {
        // URI.create throws IllegalArgumentException for a malformed string, before any client is
        // built.
        val connectRemoteUri = URI.create(info)
        // Every call builds a new client and overwrites clientImpl, replacing any earlier
        // instance.
        clientImpl = RemoteSocketClientImpl(
            connectRemoteUri,
            onClose = {
                GlobalScope.launch {
                    // Collectors receive a close as a RuntimeException whose message is the close
                    // code, for example "1000". It carries the same tag 2 as ordinary messages.
                    msgTransmitter?.emit(Pair(RuntimeException("$it"), 2))
                }
            }, onMessageReceived = { onMessageReceived(it) })
        ULog.d("connect remote socket start uri:$connectRemoteUri")
        var result: Boolean?
        try {
            // connectBlocking waits for the handshake. It returns true only when the socket ends
            // up open.
            result = clientImpl?.connectBlocking()
        } catch (e: InterruptedException) {
            ULog.e("connect remote socket exception:${e.localizedMessage}")
            result = false
        }

        ULog.d("connect remote socket finish result:$result")
        return result
    }

    override fun isConnected():Boolean? {
        // Reports false both before the first connect and after a close.
        val isConnected = clientImpl?.isOpen == true
        ULog.d("remote socket connect status:$isConnected")
        return isConnected
    }

    override suspend fun sendMessage(sendData: Any?) {
        realSendMessage(sendData, null)
    }

    override suspend fun sendMessage(sendData: Any?, onCallBack: Callbacks?){
        realSendMessage(sendData, onCallBack)
    }

    /**
     * Callbacks always get channel 2. onLoad fires before sending and onResponse fires after it.
     * onFailure gets code 8 for any exception, including a ClassCastException when sendData is not
     * a String.
     */
    suspend fun realSendMessage(sendData: Any?, onCallBack: Callbacks?) {
        onCallBack?.onLoad(2, null)
        ULog.d("remote send message:$sendData")
        try {
            clientImpl?.send(sendData as String)
            onCallBack?.onResponse(2, null)
        } catch (e: Exception) {
            onCallBack?.onFailure(2, 8, e)
        }
    }

    override fun onMessageReceived(message: Any?) {
        // Emitting on a coroutine keeps a suspended emit from blocking the socket thread that
        // delivered the message.
        GlobalScope.launch {
            ULog.d("remote received message:$message")
            msgTransmitter?.emit(Pair(message, 2))
        }
    }

    @Throws(InterruptedException::class)
    override fun reConnect() :Boolean? {
        ULog.d("reconnect remote socket start")
        // reconnectBlocking reuses the URI from the last connectSocket. The result is null if
        // connectSocket never ran.
        val isConnected = clientImpl?.reconnectBlocking()
        ULog.d("reconnect remote socket finish result:$isConnected")
        return isConnected
    }

    override fun disconnectSocket() {
        ULog.d("close remote socket start")
        clientImpl?.closeBlocking()
        ULog.d("close remote socket finish")
    }

    override fun startDisconnectJob(onDisconnect: (String)->Unit) {
        // Cancelling first restarts the countdown, so the 300000 ms delay counts from the latest
        // call.
        disconnectJob?.cancel()
        disconnectJob = GlobalScope.launch {
            // close the connection after 5 minutes if still open
            delay(300000L)
            if (isConnected() == true) {
                disconnectSocket()
                onDisconnect("SOCKET_CHANNEL_REMOTE")
            }
        }
    }

    override fun stopDisconnectJob() {
        if (disconnectJob?.isActive == true) {
            disconnectJob?.cancel()
            disconnectJob = null
        }
    }

    override fun startOvertimeMonitor(reqCode: Int, dataRsp: SocketDataBaseRsp) {
        if (socketOvertimeMonitorMap.containsKey(reqCode)) {
            // Stops the old monitor before overwriting its entry, so the replaced monitor does not
            // keep running.
            stopOvertimeMonitor(reqCode)
        }
        socketOvertimeMonitorMap[reqCode] = SocketOvertimeMonitor(
            18,
            dataRsp,
            msgTransmitter
        )
    }

    override fun stopOvertimeMonitor(reqCode: Int) {
        socketOvertimeMonitorMap[reqCode]?.stop()
        socketOvertimeMonitorMap.remove(reqCode)
    }

    override fun stopAndClearAllMonitor() {
        socketOvertimeMonitorMap.forEach {
            it.value.stop()
        }
        socketOvertimeMonitorMap.clear()
    }
    /**
     * Relays text frames and close codes to the two lambdas. Errors are only logged, so failures
     * reach collectors only if a close follows.
     */
    class RemoteSocketClientImpl(serverUri: URI,
                                           val onClose: ((Int) -> Unit),
                                           val onMessageReceived: ((String?) -> Unit)):
        WebSocketClient(serverUri) {
        override fun onOpen(handshakedata: ServerHandshake?) {
            ULog.d("remote socket onOpen:${handshakedata?.httpStatus}-${handshakedata?.httpStatusMessage}")
        }

        override fun onMessage(message: String?) {
            onMessageReceived.invoke(message)
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            ULog.d("remote socket onClose code:$code reason:$reason")
            onClose.invoke(code)
        }

        override fun onError(ex: Exception?) {
            ULog.d("remote socket onError:${ex?.localizedMessage}")
        }

    }

    override fun obtainMsgTransmitter(): MutableSharedFlow<Pair<Any?, Int>>? {
        return msgTransmitter
    }

    override fun getDeviceId() : String? {
        return this.deviceId
    }

    override fun setDeviceId(deviceId: String?) {
        // A null argument leaves the stored id unchanged.
        deviceId?.let { this.deviceId = it }
    }

    override fun setPersistentConnection(isPerConnection: Boolean) {
    }
}
