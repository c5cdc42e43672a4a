/*
 * Sends app requests over either a local socket aimed at the Wi-Fi gateway or a remote websocket,
 * and funnels all results into one shared flow. `sendMessage` picks the channel from the connect
 * mode and hops onto a dedicated thread. There it connects if needed and hands off to
 * `sendSocketData`. That method forwards `G2Req` straight to the local client, or wraps a
 * `ReqBase` in a JSON envelope carrying the credentials last cached by `assembleRemoteUriStr`.
 * After each send a delayed disconnect job is restarted. Consumers read results through the
 * `getMsgTransmitter` functions, which first clear all overtime monitors.
 */
package com.ixvonia.ui.personal.device.u5.util

import com.google.gson.JsonObject
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.SocketClientFactory
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.service.wifi.entity.remote.request.ReqBase
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.util.CookieUtils
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

object SocketClientWrap{

    /**
     * One thread runs every connect and send launched by `sendMessage`, so those steps never
     * interleave.
     */
    private val socketClientThread = newSingleThreadContext("socketClientThread")

    /**
     * Both clients and this wrapper emit here, each value paired with an Int tag. With no replay
     * or buffer, an emit made while nobody collects is lost.
     */
    private val msgTransmitter = MutableSharedFlow<Pair<Any?, Int>>()

    const val remoteSwitch = false

    private fun getLocalSocketClient(): ISocketClient?{
        return SocketClientFactory.getLocalSocketClient(msgTransmitter)
    }

    private fun getRemoteSocketClient(): ISocketClient?{
        return SocketClientFactory.getRemoteSocketClient(msgTransmitter)
    }

    /**
     * Stopping any pending job first means each call restarts the idle timer rather than stacking
     * jobs. A disconnected channel gets no job. When the timer fires, the client for that channel
     * is destroyed.
     */
    private fun delayDisconnectSocket(curSocketChannel: String){
        SocketClientFactory.getCurSocketChannel(curSocketChannel)?.stopDisconnectJob()
        if (!isConnected(curSocketChannel)) return
        SocketClientFactory.getCurSocketChannel(curSocketChannel)?.startDisconnectJob {
            when(curSocketChannel){
                "SOCKET_CHANNEL_LOCAL"-> SocketClientFactory.destroyLocalSocketClient()
                "SOCKET_CHANNEL_REMOTE"-> SocketClientFactory.destroyRemoteSocketClient()
            }
        }
    }

    /**
     * The local channel connects to the gateway address, and the remote one to the assembled URI.
     * A missing client or an unknown channel name gives false.
     */
    suspend fun connectSocket(curSocketChannel: String): Boolean {
        return when(curSocketChannel){
            "SOCKET_CHANNEL_LOCAL"->{
                getLocalSocketClient()?.connectSocket(WifiUtil.getGateWay(MyApplication.getInstance()))?:false
            }
            "SOCKET_CHANNEL_REMOTE"->{
                getRemoteSocketClient()?.connectSocket(assembleRemoteUriStr())?:false
            }
            else-> false
        }
    }
    /**
     * These are filled only by `assembleRemoteUriStr`. The envelope in `sendSocketData` holds
     * whatever values they had at the last remote URI build.
     */
    private var token:String?=null
    private var customerId:String?=null
    private var appId:String?=null
    internal suspend fun assembleRemoteUriStr(): String {
        val userDao = UiDataBase.getInstance().userDao()
        token = userDao.query()?.accessToken
        customerId = UiDataBase.getInstance().userDao().query()?.userId
        appId = CookieUtils.getDeviceId()
        return ("wss://bcp.socket.example/bcp?streamNo=${RequestUtil.getStreamNo()}&source=Lansatra_App_A&accessToken=$token&" +
                "loginCustomerId=$customerId&appId=$appId&partnerCode=${ServiceEnvironment.PARTNER_CODE}")
            .apply {
                // accessToken不输出到日志
                ULog.d("assemble remote socket uri:" + replace("accessToken=$token", "accessToken=***"))
            }
    }

    /**
     * A channel counts as connected only if its client exists and reports a connection. Unknown
     * names give false.
     */
    fun isConnected(curSocketChannel: String): Boolean{
        return when(curSocketChannel) {
            "SOCKET_CHANNEL_LOCAL"-> {
                getLocalSocketClient()?.isConnected() ?: false
            }
            "SOCKET_CHANNEL_REMOTE"-> {
                getRemoteSocketClient()?.isConnected() ?: false
            }
            else-> false
        }
    }

    /**
     * Only the code and payload vary. The other `ReqBase` arguments are fixed, and the default
     * payload is an empty JSON object.
     */
    fun assembleSendData(code: Int,sendData:Any? = JsonObject()): ReqBase {
        return ReqBase("1", 1, code, "", 1, sendData)
    }

    /**
     * Returns the last device marked selected, or else the first one; an empty or null list gives
     * null.
     */
    private fun getSelectedDevice(): DeviceBean? {
        val deviceLocalList = DeviceRepository().queryLocalDeviceList()
        var selectDevice: DeviceBean? = null
        var contain = false
        deviceLocalList?.forEach {
            if (it.deviceSelect == true) {
                selectDevice = it
                contain = true
            }
        }
        if (!contain) {
            selectDevice = deviceLocalList?.firstOrNull()
        }
        return selectDevice
    }

    fun sendMessage(sendData:Any?){
        sendMessage(sendData, WifiConnectMonitor.getLocalConnectModeValue())
    }
    /**
     * A null or false mode selects the remote channel.
     */
    fun sendMessage(sendData:Any?,localConnectMode: Boolean?){
        // 在socket线程中按连接模式建立连接并发送数据
        GlobalScope.launch(socketClientThread) {
            val curSocketChannel = if (localConnectMode == true) "SOCKET_CHANNEL_LOCAL" else "SOCKET_CHANNEL_REMOTE"
            // Thanks to short-circuiting, a connect is attempted only when the channel is not
            // already up.
            val connectResult = isConnected(curSocketChannel) || connectSocket(curSocketChannel)
            sendSocketData(curSocketChannel, connectResult, sendData)
        }
    }

    suspend fun sendSocketData(curSocketChannel: String,connectResult:Boolean,sendData:Any?){
        // A `G2Req` goes to the local client whatever channel was chosen. The idle timer is
        // refreshed only if the connect succeeded, and no failure result is emitted.
        if(sendData is G2Req){
            if (connectResult)
                delayDisconnectSocket(curSocketChannel)
            getLocalSocketClient()?.sendMessage(sendData)
            return
        }
        // Any payload that is neither `G2Req` nor `ReqBase` is dropped without a result.
        if(sendData !is ReqBase) return
        val streamNo = RequestUtil.getStreamNo()
        val imei = getSelectedDevice()?.imei
        // A failed connect is reported at once as `RESULT_CONNECT_NOT_BUILD`, tagged 2, echoing
        // the request's code, version, index, token and sn.
        if(!connectResult){
            SocketDataBaseRsp(sendData.code,SocketResultCode.RESULT_CONNECT_NOT_BUILD,null,"socket connect exception",
                version = sendData.version,index = sendData.index,token = sendData.token,streamNo = streamNo,sn = sendData.sn).apply {
                    msgTransmitter.emit(Pair(this, 2))
            }
            return
        }
        // The request is serialized to a JSON string and nested as the `payload` property. The
        // same stream number is used here and in the result built below.
        JsonObject().apply {
            addProperty("accessToken", token)
            addProperty("appId", appId)
            addProperty("imei", imei)
            addProperty("loginCustomerId", customerId)
            addProperty("partnerCode", ServiceEnvironment.PARTNER_CODE)
            addProperty("payload", GsonUtils.toJson(sendData))
            addProperty("source", "Lansatra_App_A")
            addProperty("streamNo", streamNo)
        }.let {
            SocketClientFactory.getCurSocketChannel(curSocketChannel)?.sendMessage(it.toString())
        }

        // connectSocket成功，发送后构造请求超时结果
        delayDisconnectSocket(curSocketChannel)
        SocketDataBaseRsp(sendData.code,SocketResultCode.RESULT_REQUEST_OVERTIME,null,"socket request overtime",
            version = sendData.version,index = sendData.index,token = sendData.token,streamNo = streamNo,sn = sendData.sn).apply {
                // Handed to the channel's overtime monitor, which emits it only once the wait for a
                // reply is over.
                sendData.startOvertimeMonitorIfChannel(curSocketChannel, this@apply)
        }
    }

    /**
     * Clears pending monitors on both channels so no stale overtime results reach a new collector.
     */
    private fun stopAndClearAllMonitor(){
        getLocalSocketClient()?.stopAndClearAllMonitor()
        getRemoteSocketClient()?.stopAndClearAllMonitor()
    }

    /**
     * Drops the Int tag and passes on only the message objects.
     */
    fun getMsgTransmitterFromOldLocalSocket(): Flow<Any?> {
        stopAndClearAllMonitor()
        return msgTransmitter.map { it.first }
    }

    /**
     * Every item is cast, so any value that is not a `SocketDataBaseRsp` makes the collector
     * throw.
     */
    fun getMsgTransmitterFromSocket(): Flow<SocketDataBaseRsp> {
        stopAndClearAllMonitor()
        return msgTransmitter.map { it.first as SocketDataBaseRsp }
    }
}
