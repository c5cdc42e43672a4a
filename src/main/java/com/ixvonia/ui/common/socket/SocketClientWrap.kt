/*
 * Routes device requests over three channels named by strings: "SOCKET_CHANNEL_REMOTE" (a
 * websocket URI built from the stored login), "SOCKET_CHANNEL_LOCAL" (the gateway of the current
 * Wi-Fi) and "BLE_CHANNEL_LOCAL". Clients are fetched from LansatraSDKManager on every use, and
 * each is handed the same msgTransmitter, so answers, connect states and failures from all
 * channels reach subscribers through one shared flow. A send is launched on a single-thread
 * dispatcher for BLE or for sockets, connects the channel if needed, and then goes through
 * sendSocketData, which forwards or wraps the request and restarts the client's delayed
 * disconnect. Callers read results through the Flow getters, which map the first element of each
 * emitted pair to the type they want.
 */
package com.ixvonia.ui.common.socket

import android.text.TextUtils
import com.google.gson.JsonObject
import com.ixvonia.log.ULog
import com.ixvonia.sdk.LansatraSDKManager
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoReq
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.service.wifi.entity.remote.request.ReqBase
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.util.CookieUtils
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

object SocketClientWrap {
    internal val TAG = SocketClientWrap::class.java.simpleName
    const val remoteSwitch = false

    /**
     * Job of the latest BLE send; sendMessage cancels it when the current device's IMEI differs
     * from the BLE client's id.
     */
    internal var mJob: Job? = null

    /**
     * Filled only by assembleRemoteUriStr and read by sendSocketData into each ReqBase envelope,
     * so they hold the values from the last remote URI built.
     */
    private var token: String? = null
    private var customerId: String? = null
    private var appId: String? = null

    /**
     * One thread each for socket and BLE work: coroutines launched here start in launch order and
     * never run at the same time, so a reconnect queues behind sends already launched.
     */
    private val socketClientThread: ExecutorCoroutineDispatcher = newSingleThreadContext("socketClientThread")
    private val bleClientThread: ExecutorCoroutineDispatcher = newSingleThreadContext("bleClientThread")

    /**
     * The Int in each pair is chosen by the emitter (sendSocketData uses 2 for a failed connect);
     * the Flow getters below ignore it.
     */
    internal val msgTransmitter: MutableSharedFlow<Pair<Any?, Int>> =
        MutableSharedFlow()

    enum class ChannelPriority {
        ONLY_SOCKET,        //socket通道
        ONLY_BLE,           //低功耗蓝牙通道
        SOCKET_FIRST        //socket优先
    }

    val deviceRepository = DeviceRepository()

    var channelSocket = ChannelPriority.SOCKET_FIRST

    /**
     * Looks up the client for BleHelper.CURRENT_IMEI, so the result follows that id, and attaches
     * the shared transmitter on every call; a non-null client of another type makes the cast
     * throw.
     */
    internal fun getLocalBleClient(): ISocketClient? {
        ULog.d(TAG, "getLocalBleClient CURRENT_IMEI = ${BleHelper.CURRENT_IMEI}")
        return (
            LansatraSDKManager.bluetoothManager.getBleClient(
                BleHelper.CURRENT_IMEI
            ) as NewBleClient?
            )?.apply { this.msgTransmitter = this@SocketClientWrap.msgTransmitter }
    }

    /**
     * The manager receives msgTransmitter on every lookup, as the BLE client does above.
     */
    internal fun getLocalSocketClient(): ISocketClient? {
        return LansatraSDKManager.socketClientManager.getLocalSocketClient(msgTransmitter)
    }

    internal fun getRemoteSocketClient(): ISocketClient? {
        return LansatraSDKManager.socketClientManager.getRemoteSocketClient(msgTransmitter)
    }

    /**
     * Runs on Dispatchers.IO and returns at once, so the channel may still be open when this
     * returns; an unknown channel name does nothing.
     */
    fun disconnectSocket(curSocketChannel: String) {
        GlobalScope.launch(Dispatchers.IO) {
            when (curSocketChannel) {
                "SOCKET_CHANNEL_REMOTE" -> getRemoteSocketClient()?.disconnectSocket()
                "SOCKET_CHANNEL_LOCAL" -> getLocalSocketClient()?.disconnectSocket()
                "BLE_CHANNEL_LOCAL" -> getLocalBleClient()?.disconnectSocket()
            }
        }
    }

    /** Closes the channel after its quiet time (the client's disconnect job), not at once. */
    private fun delayDisconnectSocket(curSocketChannel: String) {
        // Stopping the old disconnect job before starting a new one restarts the quiet-time
        // countdown on each send, so a channel in steady use stays open.
        GlobalScope.launch(Dispatchers.IO) {
            when (curSocketChannel) {
                "SOCKET_CHANNEL_REMOTE" -> getRemoteSocketClient()
                "SOCKET_CHANNEL_LOCAL" -> getLocalSocketClient()
                "BLE_CHANNEL_LOCAL" -> getLocalBleClient()
                else -> null
            }?.apply { stopDisconnectJob(); startDisconnectJob { } }
        }
    }

    /**
     * An unknown channel name gives an empty string, while a missing client gives null.
     */
    fun getDeviceId(curSocketChannel: String): String? {
        return when (curSocketChannel) {
            "SOCKET_CHANNEL_REMOTE" -> {
                getRemoteSocketClient()?.getDeviceId()
            }
            "SOCKET_CHANNEL_LOCAL" -> {
                getLocalSocketClient()?.getDeviceId()
            }
            "BLE_CHANNEL_LOCAL" -> {
                getLocalBleClient()?.getDeviceId()
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Only the client of the named channel is changed; other names are ignored.
     */
    fun setDeviceId(deviceId: String?, curSocketChannel: String) {
        when (curSocketChannel) {
            "SOCKET_CHANNEL_REMOTE" -> {
                getRemoteSocketClient()?.setDeviceId(deviceId)
            }
            "SOCKET_CHANNEL_LOCAL" -> {
                getLocalSocketClient()?.setDeviceId(deviceId)
            }
            "BLE_CHANNEL_LOCAL" -> {
                getLocalBleClient()?.setDeviceId(deviceId)
            }
        }
    }

    fun connectSocketInSubThread(
        curSocketChannel: String,
    ) {
        // BLE connects run on Dispatchers.IO, and all other channels run on socketClientThread
        // behind the sends already queued there; the return keeps a BLE connect from being
        // launched twice.
        if(curSocketChannel == "BLE_CHANNEL_LOCAL") {
            GlobalScope.launch(Dispatchers.IO) {
                connectSocket(curSocketChannel)
            }
            return
        }
        CoroutineScope(socketClientThread).launch {
            connectSocket(curSocketChannel)
        }
    }

    suspend fun connectTargetDevice() {
        connectSocket("BLE_CHANNEL_LOCAL")
    }

    /**
     * Queries the current device first; for BLE and remote, its IMEI becomes the client's device
     * id before connecting. A missing client or a null connect result leaves result false, because
     * `it == true` fails, as does an unknown name.
     */
    suspend fun connectSocket(curSocketChannel: String): Boolean {
        var result = false
        val device = deviceRepository.queryCurrentDevice()
        ULog.d(TAG, "connectSocket curSocketChannel = $curSocketChannel imei = ${device?.imei}")
        when (curSocketChannel) {
            "BLE_CHANNEL_LOCAL" -> {
                result = connectTargetBleDevice(device?.imei)
            }
            "SOCKET_CHANNEL_LOCAL" -> {
                // Tag devices, whose type is in supportBleTerminalTypes, get a persistent local
                // connection, and the gateway address of the current Wi-Fi is the target.
                val isTag = isTagDevice(device)
                ULog.d(TAG, "setPersistentConnection isTag:$isTag device:$device")
                getLocalSocketClient()?.setPersistentConnection(isTagDevice(device))
                getLocalSocketClient()?.connectSocket(WifiUtil.getGateWay(BaseApplication.instance)).also {
                    result = it == true
                }
            }
            "SOCKET_CHANNEL_REMOTE" -> {
                setDeviceId(device?.imei, "SOCKET_CHANNEL_REMOTE")
                getRemoteSocketClient()?.connectSocket(assembleRemoteUriStr()).also {
                    result = it == true
                }
            }
        }
        return result
    }

    /**
     * Bluetooth and location services must both be on; an already connected client returns true at
     * once and keeps its device id.
     */
    private fun connectTargetBleDevice(imei: String?): Boolean {
        val isLocServEnable = BleHelper.isLocServiceEnable()
        val isBtEnable = BleHelper.isBluetoothEnabled()
        if (isBtEnable && isLocServEnable ) {
            if(getLocalBleClient()?.isConnected() == true) {
                return true
            }
            setDeviceId(imei, "BLE_CHANNEL_LOCAL")
            return getLocalBleClient()?.connectSocket(imei) == true
        } else {
            ULog.e(
                TAG,
                "Error LocService or Bluetooth not enabled. isBluetoothEnabled = $isBtEnable, isLocServiceEnable = $isLocServEnable"
            )
            return false
        }
    }

    fun reConnectLocalSocket() {
        // Disconnect and reconnect run on socketClientThread, so they happen after sends already
        // queued there. The device keeps its id across the reconnect: the disconnect clears it,
        // and the sends that follow (a VPN switched on) would be dropped until the device answered again.
        GlobalScope.launch(socketClientThread) {
            val deviceId = getLocalSocketClient()?.getDeviceId()
            getLocalSocketClient()?.disconnectSocket()
            connectSocket("SOCKET_CHANNEL_LOCAL")
            setDeviceId(deviceId, "SOCKET_CHANNEL_LOCAL")
        }
    }

    /**
     * Reads the stored user and the cookie device id, and takes a new stream number from
     * RequestUtil each time it is called.
     */
    private suspend fun assembleRemoteUriStr(): String {
        token = UiDataBase.getInstance().userDao().query()?.accessToken
        customerId = UiDataBase.getInstance().userDao().query()?.userId
        appId = CookieUtils.getDeviceId()
        return "wss://socket.example/bcp?streamNo=${RequestUtil.getStreamNo()}&source=Sample_App_A&accessToken=$token&loginCustomerId=$customerId&appId=${appId}&partnerCode=${ServiceEnvironment.PARTNER_CODE}".apply {
            // 日志中隐藏accessToken
            ULog.d(TAG, "assemble remote socket uri:${replace("accessToken=$token", "accessToken=***")}")
        }
    }

    /**
     * A missing client counts as disconnected, and so does an unknown channel name.
     */
    fun isConnected(curSocketChannel: String): Boolean {
        when (curSocketChannel) {
            "SOCKET_CHANNEL_REMOTE" -> {
                return getRemoteSocketClient()?.isConnected() == true
            }
            "SOCKET_CHANNEL_LOCAL" -> {
                return getLocalSocketClient()?.isConnected() == true
            }
            "BLE_CHANNEL_LOCAL" -> {
                return getLocalBleClient()?.isConnected() == true
            }
        }
        return false
    }

    /**
     * Puts a command code and body into a ReqBase with the other fields fixed; the default body is
     * a new empty JSON object on each call.
     */
    fun assembleSendData(code: Int, sendData: Any? = JsonObject()): ReqBase {
        return ReqBase("1", 1, code, "", 1, sendData)
    }

    /**
     * Returns the last device whose deviceSelect is true, else the first of the list, and null for
     * a null or empty list; for example, flags [false, true, true] pick the third device.
     */
    private fun getSelectedDevice(): DeviceBean? {
        var result : DeviceBean? = null
        DeviceRepository().queryLocalDeviceList()?.apply {
            var hasCurSelectedDev = false
            this.forEach {
                if(it.deviceSelect == true) {
                    result = it
                    hasCurSelectedDev = true
                }
            }
            if (!hasCurSelectedDev && this.isNotEmpty()) {
                result = this[0]
            }
        }
        return result
    }

    /**
     * BLE sends go to bleClientThread and all other channels to socketClientThread.
     */
    fun sendMessage(
        sendData: Any?,
        curSocketChannel: String,
        errorCode: ((Int) -> Unit)? = null,
        callbacks: Callbacks? = null
    ) {
        ULog.d(
            TAG,
            "sendMessage sendData = $sendData curSocketChannel = $curSocketChannel "
        )
        val scope = when (curSocketChannel) {
            "BLE_CHANNEL_LOCAL" -> {
                CoroutineScope(bleClientThread)
            }
            else -> {
                CoroutineScope(socketClientThread)
            }
        }

        if(curSocketChannel == "BLE_CHANNEL_LOCAL") {
            // Before a BLE send, CURRENT_IMEI is set from the current device if it is empty. If
            // the BLE client's id names another device and the previous BLE job is still active,
            // the old device's channel is disconnected, that job is cancelled and the client is
            // pointed at the new IMEI.
            val curDevice = UiDataBase.getInstance().deviceDao().queryCurrentDevice()
            val newImei = curDevice?.imei
            if (BleHelper.CURRENT_IMEI.isEmpty() && newImei != null) BleHelper.CURRENT_IMEI = newImei
            val oldImei = getLocalBleClient()?.getDeviceId()
            if (!TextUtils.isEmpty(newImei) && !TextUtils.isEmpty(oldImei) && newImei != oldImei) {
                if (mJob?.isActive == true) {
                    LansatraSDKManager.socketClientManager.getCurSocketChannel("BLE_CHANNEL_LOCAL", oldImei)
                        ?.disconnectSocket()
                    mJob?.cancel()
                    getLocalBleClient()?.setDeviceId(newImei)
                    ULog.d(TAG, "sendMessage Job cancel imei=$oldImei")
                }
            }
            // Only BLE jobs are stored, so the IMEI check above only ever sees the latest BLE
            // send.
            mJob = realSendMessage(scope, sendData, curSocketChannel, errorCode, callbacks)
        } else {
            realSendMessage(scope, sendData, curSocketChannel, errorCode, callbacks)
        }
    }

    private fun realSendMessage(
        scope: CoroutineScope,
        sendData: Any?,
        curSocketChannel: String,
        errorCode: ((Int) -> Unit)? = null,
        callbacks: Callbacks?
    ) = scope.launch {
        // A channel that already reports connected skips the connect; otherwise the connect's
        // result decides whether sendSocketData sends the request or reports a failure.
        val connectResult = if (isConnected(curSocketChannel)) true else connectSocket(curSocketChannel)
        sendSocketData(curSocketChannel, connectResult, sendData, callbacks)
    }

    /**
     * The requested priority becomes a channel in sendMessageJob: a BLE tag is reached over the
     * local socket while that is connected, else over BLE.
     */
    fun sendMessage(
        sendData: Any?,
        channel: ChannelPriority = ChannelPriority.ONLY_SOCKET,
        errorCode: ((Int) -> Unit)? = null,
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            sendMessageJob(channel, sendData, errorCode)
        }
    }

    /**
     * Works like sendMessage but passes callbacks on for the answer; both return before the send
     * starts.
     */
    fun sendMessageCallback(
        sendData: Any?,
        channel: ChannelPriority = ChannelPriority.ONLY_SOCKET,
        errorCode: ((Int) -> Unit)? = null,
        callbacks: Callbacks?
    ) {
        ULog.d(TAG, "start sendMessage")
        GlobalScope.launch(Dispatchers.IO) {
            sendMessageCallbackJob(channel, sendData, errorCode, callbacks)
        }
    }

    suspend fun sendSocketData(
        curSocketChannel: String,
        connectResult: Boolean,
        sendData: Any?,
        callbacks: Callbacks?
    ) {
        // A G2Req goes to the device as it is, over BLE or the local socket client; a ReqBase is
        // wrapped in a JSON envelope with the cached login data and sent on the socket found for
        // the named channel.
        when (sendData) {
            is G2Req -> {
                if (curSocketChannel == "BLE_CHANNEL_LOCAL") {
                    // When the BLE connect fails, the request is not sent and nothing is emitted.
                    if (connectResult) {
                        if (callbacks != null) {
                            getLocalBleClient()?.sendMessage(sendData, callbacks)
                        } else {
                            getLocalBleClient()?.sendMessage(sendData)
                        }
                    }
                } else {
                    // Except for the device-info request, local socket sends need the client to
                    // have a device id; without one, the request is logged and dropped before any
                    // disconnect is scheduled.
                    if (sendData !is G2DeviceInfoReq) { //getDevInfoReq
                        if (curSocketChannel == "SOCKET_CHANNEL_LOCAL") {
                            if (getLocalSocketClient()?.getDeviceId().isNullOrEmpty()) {
                                ULog.d(
                                    TAG,
                                    "socket local Client imei isNullOrEmpty"
                                )
                                return
                            }
                        }
                    }
                    if (connectResult) {
                        // The quiet-time disconnect is restarted only after a successful connect.
                        delayDisconnectSocket(curSocketChannel)
                    }
                    if (callbacks != null) {
                        getLocalSocketClient()?.sendMessage(sendData, callbacks)
                    } else {
                        getLocalSocketClient()?.sendMessage(sendData)
                    }
                }
            }
            is ReqBase -> {
                // The stream number is taken once, so the envelope and a failure response carry
                // the same value.
                val streamNo = RequestUtil.getStreamNo()
                val imei = getSelectedDevice()?.imei
                if (connectResult) { //connect success
                    val dataJson = JsonObject().apply {
                        addProperty("accessToken", token)
                        addProperty("appId", appId)
                        addProperty("imei", imei)
                        addProperty("loginCustomerId", customerId)
                        addProperty("partnerCode", ServiceEnvironment.PARTNER_CODE)
                        // The request travels as a JSON string inside the payload property, not as
                        // a nested object.
                        addProperty("payload", GsonUtils.toJson(sendData))
                        addProperty("source", "Sample_App_A")
                        addProperty("streamNo", streamNo)
                    }
                    // The socket is looked up by channel name and the selected device's IMEI, not
                    // through the getters above.
                    val curSocket = LansatraSDKManager.socketClientManager.getCurSocketChannel(curSocketChannel, imei)
                    if (callbacks != null) {
                        curSocket?.sendMessage(dataJson.toString(), callbacks)
                    } else {
                        curSocket?.sendMessage(dataJson.toString())
                    }
                } else {
                    // A failed connect is reported through msgTransmitter as a
                    // RESULT_CONNECT_NOT_BUILD response that echoes the request's code, version,
                    // index, token and sn, tagged 2; nothing is sent and no disconnect is
                    // scheduled.
                    msgTransmitter.emit(Pair(sendData.run {
                        SocketDataBaseRsp(
                            code = this.code,
                            resultCode = SocketResultCode.RESULT_CONNECT_NOT_BUILD,
                            message = "socket connect exception",
                            version = this.version,
                            index = this.index,
                            token = this.token,
                            streamNo = streamNo,
                            sn = this.sn
                        )
                    }, 2))
                    return
                }
                // Each envelope sent restarts the channel's quiet-time countdown.
                delayDisconnectSocket(curSocketChannel)
                val overtimeRsp = SocketDataBaseRsp(
                    code = sendData.code,
                    resultCode = SocketResultCode.RESULT_REQUEST_OVERTIME,
                    message = "socket request overtime",
                    version = sendData.version,
                    index = sendData.index,
                    token = sendData.token,
                    streamNo = streamNo,
                    sn = sendData.sn
                )
                withContext(Dispatchers.Main) {
                    ULog.d(TAG, "sendSocketData curSocketChannel = $curSocketChannel imei = $imei sendData = $sendData overtimeRsp = $overtimeRsp")
                }
            }
        }
    }

    /**
     * Clears the monitors of the local and remote socket clients only; the BLE client is not
     * touched.
     */
    private fun stopAndClearAllMonitor() {
        getLocalSocketClient()?.stopAndClearAllMonitor()
        getRemoteSocketClient()?.stopAndClearAllMonitor()
    }

    /**
     * Emissions that are not states map to null instead of being filtered out, so collectors get a
     * null for every other message.
     */
    fun getBleStateTransmitterFromBleConnect(): Flow<BleConnectState?> =
        msgTransmitter.map { it.first as? BleConnectState }

    /**
     * Every call clears the socket monitors before returning the flow, and
     * getMsgTransmitterFromSocket does the same.
     */
    fun getMsgTransmitterFromOldLocalSocket(): Flow<Any?> {
        stopAndClearAllMonitor()
        return msgTransmitter.map { it.first }
    }

    fun getMsgTransmitterFromSocket(): Flow<SocketDataBaseRsp?> {
        stopAndClearAllMonitor()
        // Typed responses pass through, JSON strings are parsed, and anything else, such as a
        // BleConnectState, becomes null.
        return msgTransmitter.map { it.first as? SocketDataBaseRsp ?: (it.first as? String)?.let(::toSocketDataRsp) }
    }

    /** A device's answer as the socket delivers it (JSON text) made a response; null for other text. */
    private fun toSocketDataRsp(text: String): SocketDataBaseRsp? = try {
        // Any exception from parsing is caught, so malformed text gives null just as parsed text
        // without a reqCode does.
        GsonUtils.fromJson(text, SocketDataBaseRsp::class.java)?.takeIf { it.reqCode != null }
    } catch (e: Exception) {
        null
    }

    /** Property forms of the flows and state above, as most callers read them. */
    val bleStateTransmitterFromBleConnect: Flow<BleConnectState?>
        /**
         * Each read builds a new mapped flow, and reading msgTransmitterFromOldLocalSocket also
         * clears the socket monitors. The JvmName renames are needed because each property's
         * default getter would have the same JVM signature as the function it calls.
         */
        @JvmName("bleStateTransmitterFromBleConnectFlow") get() = getBleStateTransmitterFromBleConnect()
    val msgTransmitterFromOldLocalSocket: Flow<Any?>
        @JvmName("msgTransmitterFromOldLocalSocketFlow") get() = getMsgTransmitterFromOldLocalSocket()
    val bleConnectState: BleConnectState?
        @JvmName("bleConnectStateValue") get() = getBleConnectState()

    /**
     * Null when no BLE client exists for CURRENT_IMEI.
     */
    fun getBleConnectState() : BleConnectState? {
        return (getLocalBleClient() as NewBleClient?)?.getConnectState()
    }

    fun stopCurScanner() {
        (getLocalBleClient() as NewBleClient?)?.stopCurScanner()
    }

    /**
     * 判断设备类型是否属于支持蓝牙的终端类型
     *
     * @param device
     * @return
     */
    private fun isTagDevice(device: DeviceBean?): Boolean {
        // A null device, or a null or empty list of BLE terminal types, never counts as a tag.
        if (device == null) {
            return false
        }

        if (WebAppConfig.supportBleTerminalTypes == null) {
            return false
        }

        val tempList = WebAppConfig.supportBleTerminalTypes
        if (tempList.isNullOrEmpty()) {
            return false
        }

        // A device matches when its type equals any entry; for example, a list [A, B] with type B
        // returns true at the second entry.
        tempList.forEach {
            if (it == device.type) {
                return true
            }
        }
        return false
    }
}
