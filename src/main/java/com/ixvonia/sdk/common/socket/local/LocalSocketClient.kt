/*
 * A TCP client built on Apache MINA connects to a device on port 8012, writes messages through a
 * codec filter, and emits each received message into the constructor's shared flow, paired with 0.
 * connectSocket must run first: it builds the connector once and stores the ConnectFuture, and
 * isConnected and getSession both read that future. In non-persistent mode a 20-second read idle
 * closes the session, and a five-minute auto-disconnect can be scheduled; persistent mode skips
 * both. Per-request timeout monitors are kept in a map keyed by request code.
 */
package com.ixvonia.sdk.common.socket.local

import android.util.Log
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.coder.SocketMessageCodecFactory
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.DeviceAddress
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.SocketOvertimeMonitor
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import java.net.ConnectException
import java.net.InetSocketAddress
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.apache.mina.core.future.ConnectFuture
import org.apache.mina.core.service.IoHandler
import org.apache.mina.core.session.IdleStatus
import org.apache.mina.core.session.IoSession
import org.apache.mina.filter.codec.ProtocolCodecFilter
import org.apache.mina.transport.socket.SocketConnector
import org.apache.mina.transport.socket.nio.NioSocketConnector

open class LocalSocketClient(private val msgTransmitter: MutableSharedFlow<Pair<Any?, Int>>): ISocketClient, IoHandler {
    private val TAG = "LocalSocketClient"

    private var socketConnector: SocketConnector? = null
    private var connectFuture: ConnectFuture? = null
    /**
     * Insertion-ordered map from request code to its monitor, with at most one monitor per code.
     */
    private val socketOvertimeMonitorMap by lazy {
        LinkedHashMap<Int, SocketOvertimeMonitor>()
    }
    private var disconnectJob: Job? = null

    private var deviceId: String? = null
    private var isPersistentConnection = false

    init {
        // This sets a process-wide system property, and it does so again on every construction.
        System.setProperty("java.net.preferIPv6Addresses", "false")
    }

    companion object {
        const val NEW_PORT = 8012
    }

    override fun messageReceived(session: IoSession?, message: Any?) {
        onMessageReceived(message)
    }

    override fun sessionCreated(session: IoSession?) {
        ULog.d(TAG, "sessionCreated session:$session")
    }

    override fun sessionOpened(session: IoSession?) {
        ULog.d(TAG, "sessionOpened session:$session")
    }

    override fun messageSent(session: IoSession?, message: Any?) {
        ULog.d(TAG, "messageSent session:$session")
    }

    override fun sessionIdle(session: IoSession?, status: IdleStatus?) {
        ULog.d(TAG, "sessionIdle session:$session status:$status isPersistentConnection:$isPersistentConnection")
        // Only in non-persistent mode does the reader idle set in connectSocket close the session.
        // The thrown message "sessionIdle" is the text exceptionCaught tests for.
        if (!isPersistentConnection){
            session?.close(true)
            throw RuntimeException("sessionIdle")
        }
    }

    override fun inputClosed(session: IoSession?) {
        ULog.d(TAG, "inputClosed session:$session")
        session?.close(true)
        // This throws the same "sessionIdle" message as an idle timeout, so in persistent mode
        // exceptionCaught treats a closed input the same way.
        throw RuntimeException("sessionIdle")
    }

    override fun sessionClosed(session: IoSession?) {
        ULog.d(TAG, "sessionClosed session:$session")
    }

    override fun exceptionCaught(session: IoSession?, cause: Throwable?) {
        ULog.d(TAG, "exceptionCaught session:$session cause:${cause?.localizedMessage} isPersistentConnection:$isPersistentConnection")
        // In persistent mode an exception whose message is "sessionIdle" is ignored and the
        // session is left open. Every other case closes the session and rethrows the cause
        // wrapped.
        if(isPersistentConnection && cause?.localizedMessage == "sessionIdle") return
        session?.close(true)
        throw RuntimeException(cause)
    }

    override fun connectSocket(info: String?): Boolean {
        try {
            // The connector is built only once, with a 5-second connect timeout, the codec filter
            // and this class as handler. reConnect reuses it.
            if (socketConnector == null) {
                socketConnector = NioSocketConnector().apply {
                    this.connectTimeoutMillis = 5000
                    this.filterChain.addLast(
                        "LansatraCodeConverter",
                        ProtocolCodecFilter(SocketMessageCodecFactory())
                    )
                    this.setHandler(this@LocalSocketClient)
                }
            }
            socketConnector?.apply {
                // The idle time and remote address are applied on every call, so a later call with
                // another host retargets the same connector.
                this.sessionConfig.setIdleTime(IdleStatus.READER_IDLE, 20)
                ULog.d(TAG, "local socket hostname:$info")
                this.defaultRemoteAddress = DeviceAddress.socket(info, NEW_PORT)
                connectFuture = this.connect()
            }
            // This blocks the calling thread until the connect succeeds, fails or hits the
            // 5-second timeout.
            connectFuture?.awaitUninterruptibly()
            val isCreate = isConnected()
            val ex = connectFuture?.exception
            if(!isCreate){
                // On failure this throws the future's exception, or a ConnectException if there is
                // none. The catch below only logs it, so the caller just sees false.
                throw ex?:ConnectException("connect local socket fail")
            }
            return isCreate
        } catch (e: Throwable) {
            Log.e(
                TAG,
                "connect local socket exception localizedMessage:${e.localizedMessage}, message = ${e.message}"
            )
        }
        return false
    }

    override fun isConnected(): Boolean {
        return try {
            val session = getSession()
            // All three checks must pass, and any exception while checking counts as disconnected.
            connectFuture?.isConnected == true && session?.isConnected == true && session.isClosing == false
        } catch (e: Throwable) {
            ULog.e(TAG, "check local socket connect exception:${e.localizedMessage}")
            false
        }
    }

    private fun getSession(): IoSession? {
        // This yields null instead of reading the session of a pending or failed future.
        return connectFuture?.let { if(it.isConnected) it.session else null }
    }

    suspend fun realSendMessage(sendData: Any?, onCallBack: Callbacks?){
        onCallBack?.onLoad(0, null)
        try {
            if (isConnected()) {
                val session = getSession()
                ULog.d(TAG, "local send message:$sendData session connect:${session?.isConnected}")
                if (session != null && session.isConnected && session.isClosing == false) {
                    // MINA's write only queues the data, so onResponse means the message was
                    // handed to the session, not that it was delivered.
                    session.write(sendData)
                    onCallBack?.onResponse(0, null)
                } else {
                    // Failure code 4 marks "not connected" and code 8 below marks an exception
                    // during sending.
                    onCallBack?.onFailure(0, 4, null)
                }
            } else {
                val throwable = RuntimeException("socket is not connected")
                onCallBack?.onFailure(0, 4, throwable)
                // The not-connected error is also emitted into the flow, so collectors see it
                // alongside normal messages.
                msgTransmitter.emit(Pair(throwable, 0))
            }
        } catch (e: Throwable) {
            ULog.e(TAG, "local send message exception:${e.localizedMessage}")
            onCallBack?.onFailure(0, 8, e)
        }
    }

    override fun onMessageReceived(message: Any?) {
        // Emitting happens in a new coroutine, so the MINA handler thread never suspends on the
        // flow.
        GlobalScope.launch {
            ULog.d(TAG, "local received message:$message")
            msgTransmitter.emit(Pair(message, 0))
        }
    }

    override fun reConnect(): Boolean {
        try {
            // This reuses the last connector and its remote address. If connectSocket never ran,
            // the connector is null and the result is false. connectFuture is replaced even when
            // the attempt fails.
            val future = socketConnector?.connect()
            future?.awaitUninterruptibly()
            connectFuture = future
            if(future?.session?.isConnected == true){
                ULog.d(TAG, "reconnect local socket success ${socketConnector?.defaultRemoteAddress?.hostName}:${socketConnector?.defaultRemoteAddress?.port}")
                return true
            }
        }catch (e: Throwable){
            ULog.e(TAG, "reconnect local socket fail:${e.localizedMessage}")
        }
        return false
    }

    override fun disconnectSocket() {
        // The device id is replaced with an empty string, because setDeviceId ignores null.
        setDeviceId("")
        // When already disconnected, the connector is neither disposed nor cleared and stays
        // reusable.
        if(!isConnected()) return
        try {
            getSession()?.close(true)
            socketConnector?.dispose()
            // Clearing the connector makes the next connectSocket build a fresh one, and makes
            // reConnect return false until then.
            socketConnector = null
        } catch (e: Throwable) {
            ULog.e(TAG, "disconnect local socket exception:${e.localizedMessage}")
        }
    }

    override fun startDisconnectJob(onDisconnect: (String) -> Unit) {
        // No timer runs in persistent mode. Cancelling the previous job means only the most recent
        // call's timer can fire, 300000 ms after that call.
        if(isPersistentConnection) return
        disconnectJob?.cancel()
        disconnectJob = GlobalScope.launch {
            delay(5 * 60 * 1000L) // Wait 5 minutes
            if(isConnected()){
                disconnectSocket()
                onDisconnect("SOCKET_CHANNEL_LOCAL")
            }
        }
    }

    override fun stopDisconnectJob() {
        disconnectJob?.let {
            // Only an active job is cancelled and released; a job that has already finished stays
            // referenced.
            if(it.isActive){
                it.cancel()
                disconnectJob = null
            }
        }
    }

    override fun startOvertimeMonitor(reqCode: Int, dataRsp: SocketDataBaseRsp) {
        // An existing monitor for the same code is stopped before it is replaced, so two monitors
        // never run for one request.
        if(socketOvertimeMonitorMap.containsKey(reqCode)) stopOvertimeMonitor(reqCode)
        socketOvertimeMonitorMap[reqCode] = SocketOvertimeMonitor(socketChannel = 4, dataBaseRsp = dataRsp, msgTransmitter = msgTransmitter)
    }

    override fun stopOvertimeMonitor(reqCode: Int) {
        socketOvertimeMonitorMap[reqCode]?.stop()
        socketOvertimeMonitorMap.remove(reqCode)
    }

    override fun stopAndClearAllMonitor(){
        socketOvertimeMonitorMap.forEach { entry ->
            entry.value.stop()
        }
        socketOvertimeMonitorMap.clear()
    }

    override fun obtainMsgTransmitter(): MutableSharedFlow<Pair<Any?, Int>> {
        return msgTransmitter
    }

    override fun getDeviceId(): String? {
        ULog.d(TAG,"getDeviceId deviceId = $deviceId")
        return deviceId
    }

    override fun setDeviceId(deviceId: String?) {
        ULog.d(TAG,"setDeviceId deviceId = $deviceId")
        // A null value is ignored, so the id can never be reset to null here.
        if(null!=deviceId){
            this.deviceId = deviceId
        }
    }

    override fun setPersistentConnection(isPerConnection: Boolean) {
        // This logs the previous value before the assignment.
        ULog.d(TAG, "setPersistentConnection isPerConnection:$isPersistentConnection")
        this.isPersistentConnection = isPerConnection
    }

    override suspend fun sendMessage(sendData: Any?, onCallBack: Callbacks?) {
        realSendMessage(sendData, onCallBack)
    }

    override suspend fun sendMessage(sendData: Any?) {
        realSendMessage(sendData, null)
    }

}
