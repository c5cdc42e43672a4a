/*
 * Connects to a device over TCP with Apache MINA, encoding and decoding messages through the codec
 * filter added when the connector is first built. connect builds the connector once, stores the
 * remote address and keeps the latest ConnectFuture, from which getSession, isConnected and
 * disconnect read the session. Both sendMessage variants reconnect through requestConnect, which
 * reuses the stored address, so connect must first have set an address before sends can reach a
 * device. Incoming messages go to the listener given to the most recent two-argument sendMessage.
 */
package com.ixvonia.sdk.common.mina

import android.content.ContentValues
import android.util.Log

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.coder.FotaMessageCodecFactory
import com.ixvonia.sdk.common.mina.msg.FotaMsg
import com.ixvonia.sdk.common.mina.msg.ProtocolPackReq
import com.ixvonia.sdk.common.socket.DeviceAddress

import java.net.ConnectException
import java.net.InetSocketAddress

import org.apache.mina.core.future.ConnectFuture
import org.apache.mina.core.service.IoHandlerAdapter
import org.apache.mina.core.session.IdleStatus
import org.apache.mina.core.session.IoSession
import org.apache.mina.filter.codec.ProtocolCodecFilter
import org.apache.mina.transport.socket.SocketConnector
import org.apache.mina.transport.socket.nio.NioSocketConnector

class MinaClient : IoHandlerAdapter(),IMinaClientP {
    /**
     * Holds the latest connect attempt. connect and requestConnect replace it, and the current
     * session is read from it.
     */
    private var future : ConnectFuture? = null
    /**
     * Created lazily by connect and reused across calls until close disposes it and sets it to
     * null.
     */
    private var connector : SocketConnector? = null
    /**
     * Only one listener is held. Each two-argument sendMessage overwrites it, and it stays set
     * after that request completes.
     */
    private var iReceivedMessage: IReceivedMessage? = null
    init {
        // Process-wide JVM setting so that host name lookups prefer IPv4 addresses.
        System.setProperty("java.net.preferIPv6Addresses", "false")
    }

    override fun connect(ip: String, port: Int): Boolean {
        var isConnected = false
        var connectException: Throwable? = null
        try {
            // The codec filter and handler are added only when a new connector is built, so
            // repeated connects don't stack duplicate filters.
            if(connector==null) {
                connector = NioSocketConnector()
                // Connect attempts give up after 5000 ms.
                connector?.setConnectTimeoutMillis(5000)
                connector?.filterChain?.addLast("FotaDiagCodec", ProtocolCodecFilter(FotaMessageCodecFactory()))
                connector?.handler = this@MinaClient
            }
            connector?.let {
                // Closes any session from an earlier connect before pointing the connector at the
                // new address.
                disconnect()
                // A session that receives nothing for 20 seconds triggers sessionIdle, which
                // closes it.
                it.sessionConfig.setIdleTime(IdleStatus.READER_IDLE, 20)
                it.setDefaultRemoteAddress(DeviceAddress.socket(ip, port))
                future = it!!.connect()
            }
            // Blocks the calling thread until the attempt succeeds, fails or times out.
            future?.awaitUninterruptibly()
            isConnected = isConnected()
            connectException = future?.exception
            connectException?.printStackTrace()
            if(!isConnected){
                // Sends failures into the catch below, so callers see only a false return rather
                // than an exception.
                throw connectException?:ConnectException("connnect lansatra device failed")
            }
        }catch (t: Throwable){
            t.printStackTrace()
        }
        ULog.d("connect(ip=$ip,port=$port) status=$isConnected,exception:${future?.exception}")
        return isConnected
    }

    override fun isG2Device(): Boolean {
        // Reads the port of the last address given to connect. With no connector or address it
        // falls back to 0, which is then compared against FotaMsg.PORT_G2.
        val port: Int = connector?.defaultRemoteAddress?.port?:0
        return FotaMsg.PORT_G2==port
    }

    override fun isConnected(): Boolean {
        try {
            val f: ConnectFuture? =  future
            if(f!=null){
                val session: IoSession? = getSession()
                // A session that is still open but already closing counts as disconnected.
                return f!!.isConnected && session!=null && session!!.isConnected && !session!!.isClosing
            }
        }catch (t: Throwable){
            t.printStackTrace()
        }

        return false
    }

    override fun sendMessage(req: ProtocolPackReq) {
        try {
            // Reconnects to the address stored by connect. If no connector exists, requestConnect
            // returns false and the write below is skipped.
            if(!isConnected()){
                requestConnect()
            }
            val session: IoSession? = getSession()
            ULog.d("sendMsg(),session connect:${session?.isConnected}, session=$session,req=$req")
            // When the session is still unusable, the request is dropped without error.
            if(session!=null
                && session.isConnected
                && !session.isClosing){
                session?.write(req)
            }
        }catch (t: Throwable){
            t.printStackTrace()
        }
    }

    override fun sendMessage(req: ProtocolPackReq, iReceivedMessage: IReceivedMessage) {
        // The listener is set before connecting, so it is in place even if the send fails.
        this@MinaClient.iReceivedMessage = iReceivedMessage
        try {
            if(!isConnected()){
                requestConnect()
            }
            val session: IoSession? = getSession()
            Log.d(ContentValues.TAG,"sendMsg(),session connect:${session?.isConnected}, session=$session,req=$req")
            if(session!=null
                && session.isConnected
                && !session.isClosing){
                session?.write(req)
            }
        }catch (t: Throwable){
            t.printStackTrace()
        }
    }

    override fun getSession(): IoSession? {
        var session: IoSession? = null
        var f: ConnectFuture? =  future
        // Returns null until the current future has finished connecting.
        if(f!=null && f.isConnected){
            session = f.session
        }
        return session
    }

    override public fun disconnect() {
        try {
            var session: IoSession? = getSession()
            // Closes immediately, without waiting for queued writes to flush.
            session?.close(true)
        }catch (t: Throwable){
            t.printStackTrace()
        }
    }

    override fun close() {
        if(connector!=null) {
            try {
                disconnect()
                // Frees the connector's resources. After this, connect builds a new connector with
                // its filter chain.
                connector?.dispose()
                connector = null
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun requestConnect(): Boolean {
        connector?.let {
            try {
                // Connects to the default remote address set by the last connect and waits for the
                // result.
                val coonectFuture = it!!.connect()
                coonectFuture.awaitUninterruptibly()
                // Stored even when the attempt fails, so isConnected and getSession then report no
                // session.
                future = coonectFuture
                var session: IoSession? = coonectFuture.session
                if (session != null && session.isConnected) {
                    ULog.d("断线重连[" + connector!!.defaultRemoteAddress.hostName + ":" + connector!!.defaultRemoteAddress.port + "]成功")
                    return true
                }
            } catch (t: Throwable) {
                println("重连服务器登录失败,5秒再连接一次:" + t.message)
            }
        }
        return false
    }

    override fun messageReceived(session: IoSession?, message: Any?) {
        Log.d(ContentValues.TAG,"messageReceived(), session=$session,message=$message")
        // Messages that arrive with no listener registered are logged and discarded.
        iReceivedMessage?.let {
            if(message!=null) {
                it!!.onReceivedMessage(message!!)
            }
        }
    }

    override fun sessionIdle(session: IoSession?, status: IdleStatus?) {
        super.sessionIdle(session, status)
        // Closes the session on read idleness, so a silent device drops the connection and the
        // next send reconnects.
        session?.close(true)
        Log.d(ContentValues.TAG,"sessionIdle(), session=$session,IdleStatus=$status")
        throw RuntimeException("sessionIdle")
    }

    override fun sessionOpened(session: IoSession?) {
        super.sessionOpened(session)
        Log.d(ContentValues.TAG,"sessionOpened(), session=${session!!}")
    }

    override fun sessionClosed(session: IoSession?) {
        super.sessionClosed(session)
        Log.d(ContentValues.TAG,"sessionClosed(), session=${session!!}")
    }

    override fun messageSent(session: IoSession?, message: Any?) {
        super.messageSent(session, message)
        Log.d(ContentValues.TAG,"messageSent(), session=$session,message=$message")
    }

    override fun exceptionCaught(session: IoSession?, cause: Throwable) {
        super.exceptionCaught(session, cause)
        Log.d(ContentValues.TAG,"exceptionCaught(), session=$session,message=$cause")
        cause.printStackTrace()
        // Closes the session when an error is reported on it.
        session!!.close(true)
        throw RuntimeException(cause)
    }

    /**
     * Listener for decoded messages. Each message is passed as the object the codec produced.
     */
    interface IReceivedMessage{
        fun onReceivedMessage(message: Any)
    }
}
