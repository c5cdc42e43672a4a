/*
 * Manages a single Bluetooth LE link to one device, identified by the string held in imei, and
 * exposes it through the ISocketClient contract. A connect call runs on a dedicated thread and
 * resolves through a CancellableContinuation kept in mContinuation. That continuation is completed
 * by the GATT connect path, by the scan callback, or by delayed timeout messages on a main-looper
 * Handler. After connecting, an MTU negotiation packet is written, and either a reply or a timeout
 * marks the link Connected. Outgoing G2Req objects are packed by mDataHandler and written by
 * mOperator, with callbacks kept per commandId until a reply or a 5 s timeout arrives. State
 * changes and received messages are pushed into msgTransmitter as Pair(value, 1).
 */
package com.ixvonia.sdk.common.socket.newbt

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.newbt.handler.BleDataHandler
import com.ixvonia.sdk.common.socket.newbt.handler.BleRequestData
import com.ixvonia.sdk.common.socket.newbt.handler.DataHandler
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.common.socket.newbt.operator.BleOperator
import com.ixvonia.sdk.common.socket.newbt.operator.IOperator
import com.ixvonia.sdk.common.socket.newbt.scan.NewBleScanCallBack
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.Utils

import java.util.LinkedHashMap

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Used as a process-wide singleton through instance. All per-device state lives in
 * mBleDeviceInfos, and the device for the current call is the entry under imei.
 */
class NewBleClient : ISocketClient {
    private val TAG = "NewBleClient"

    /**
     * Milliseconds allowed for a GATT connect before WHAT_CONNECT_BLE tears the link down and
     * resumes the waiting connect with false.
     */
    private val CONNET_TIMEOUT = 3500L
    private val WHAT_SEND_MESSEGE = 100000
    private val WHAT_CONNECT_BLE = 100001
    private val WHAT_MTU_CONSULT = 100002
    private val WHAT_STOP_SCAN = 100003
    /**
     * Length in milliseconds of the scan-throttling window used by startScanBle together with
     * scanCountDownTimer and lastTime.
     */
    private val MAX_TIME = 30000
    private val SEND_MESSEGE_TIME_OUT = 5000L
    private val MTU_CONSULT_TIME_OUT = 1000L

    /**
     * Keyed by device imei, with insertion order kept. The same map instance is handed to
     * BleOperator, so entries added here are visible to it.
     */
    val mBleDeviceInfos: MutableMap<String, BluetoothDeviceInfo> = LinkedHashMap()

    val SCAN_SINGLE_MODE = true; //是否只扫描一次
    /**
     * Delay before WHAT_STOP_SCAN ends a scan that found nothing, then reports Standby and resumes
     * the connect with false.
     */
    private var SCAN_PERIOD: Long = 30000;

    /**
     * Single-threaded dispatcher, so connectSocket attempts from different callers run one after
     * another rather than overlapping.
     */
    private val connectThread = newSingleThreadContext("connectThread")

    private val mBluetoothManager: BluetoothManager?
    private val mBluetoothAdapter: BluetoothAdapter?
    private var mBluetoothLeScanner: BluetoothLeScanner?
    private var scanCallBack: NewBleScanCallBack? = null

    var imei = ""
    var isScanning = false
    /**
     * Response callbacks keyed by commandId. Only filled when the device version is 1 or higher,
     * and a new send with the same commandId replaces the older callback.
     */
    private val mCallbacks: MutableMap<Short, Callbacks> = LinkedHashMap()
    /**
     * Requests that are waiting for a reply, keyed by commandId. The stored object is also the obj
     * of its WHAT_SEND_MESSEGE timeout, so a reply can cancel exactly that message.
     */
    private val mPendingRequests: MutableMap<Short, BleRequestData> = LinkedHashMap()
    /**
     * Kept so disconnectSocket can cancel an in-flight connect. The cancellation surfaces in
     * connectSocket as a CancellationException, which is turned into false.
     */
    private var connectJob: Deferred<Boolean?>? = null

    /**
     * Runs before mOperator is initialised below, because property initialisers and init blocks
     * run in source order and BleOperator needs mBluetoothAdapter.
     */
    init {
        mBluetoothManager = Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = mBluetoothManager?.adapter
        mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
    }

    var mOperator: IOperator = BleOperator(mBleDeviceInfos, mBluetoothAdapter, this)
    var mDataHandler: DataHandler = BleDataHandler()
    /**
     * Handles the four delayed timeout messages on the main thread. Returning true marks each
     * message as consumed.
     */
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        val what = msg.what
        if (what == WHAT_SEND_MESSEGE) {
            val bleRequestData = msg.obj
            if (bleRequestData is BleRequestData) {
                // Identity check: a newer request that reused this commandId must keep its pending
                // entry, so only this exact object is removed.
                if (mPendingRequests[bleRequestData.commandId] === bleRequestData) {
                    mPendingRequests.remove(bleRequestData.commandId)
                }
                val onCallback = mCallbacks.remove(bleRequestData.commandId)
                ULog.i(TAG, "send message time out commondId=" + bleRequestData.commandId)
                // Timeout failure code 9. Other failure codes are set in sendLocalMessage.
                onCallback?.onFailure(1, 9, null)
            }
        } else if (what == WHAT_CONNECT_BLE) {
            ULog.i(TAG, "connect mac or gatt fail.....................")
            if (getConnectState() != BleConnectState.Connected) {
                disConnectBle()
                if (mContinuation?.isActive == true) {
                    mContinuation?.resumeWith(Result.success(false))
                }
            }
        } else if (what == WHAT_MTU_CONSULT) {
            ULog.i(TAG, "mtu not consult.....................")
            val deviceInfo = mBleDeviceInfos[imei]
            deviceInfo?.let {
                it.mtu = NewBtHelper.defaultMtu
                it.version = -1
            }
            onBleStateChange(BleConnectState.Connected)
            if (mContinuation?.isActive == true) {
                mContinuation?.resumeWith(Result.success(true))
            }
        } else if (what == WHAT_STOP_SCAN) {
            ULog.i(TAG, "scanLeDevice SCAN stop.....................")
            stopCurScanner()
            onBleStateChange(BleConnectState.Standby)
            if (mContinuation?.isActive == true) {
                mContinuation?.resumeWith(Result.success(false))
            }
        }
        true
    }

    /**
     * Single slot holding the continuation of the current connect or MTU step. Every resume is
     * guarded by isActive, because resuming an already completed continuation throws.
     */
    private var mContinuation: CancellableContinuation<Boolean>? = null

    /**
     * Falls back to Standby when no entry exists for the current imei.
     */
    fun getConnectState(): BleConnectState {
        return if (mBleDeviceInfos[imei] == null) {
            BleConnectState.Standby
        } else {
            mBleDeviceInfos[imei]!!.curConnectState
        }
    }

    /**
     * Stays null until assigned from outside. While null, state changes and messages are dropped
     * silently.
     */
    var msgTransmitter: MutableSharedFlow<Pair<Any?, Int>>? = null

    override fun obtainMsgTransmitter(): MutableSharedFlow<Pair<Any?, Int>>? {
        return msgTransmitter
    }

    /**
     * No-op; persistent-connection mode has no effect in this client.
     */
    override fun setPersistentConnection(isPerConnection: Boolean) {
    }

    /**
     * Returns false at once for an empty id, a disabled or missing adapter, or missing
     * permissions. An already connected id returns true without touching connectThread.
     */
    override fun connectSocket(info: String?): Boolean {
        ULog.d(TAG, "ConnectSocket start info =c $info")
        if (TextUtils.isEmpty(info)) {
            return false
        }
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled) {
            ULog.i(TAG, "connectSocket Didn't turn on Bluetooth")
            return false
        }
        if (!NewBtHelper.hasAllBlePermissions()) {
            ULog.i(TAG, "connectSocket not has Ble Permissions")
            return false
        }
        if (mBleDeviceInfos[info]?.curConnectState == BleConnectState.Connected) {
            return true
        }
        return runBlocking {
            CoroutineScope(connectThread).async {
                // Checked again inside connectThread, because a connect queued ahead of this one
                // may have connected the same id.
                if (mBleDeviceInfos[info]?.curConnectState == BleConnectState.Connected) {
                    true
                } else {
                    realConnect(info)
                }
            }.also {
                connectJob = it
            }.let {
                try {
                    it.await()
                } catch (e: CancellationException) {
                    false
                }
            }.also {
                ULog.d(TAG, "connectSocket connectState $it")
            }
        }
    }

    /**
     * Makes info the current imei and ensures it has an entry, then blocks until
     * runBleConnectWithSuspend resumes. The result comes from the stored connect state rather than
     * from the continuation's value.
     */
    fun realConnect(info: String?): Boolean {
        info?.let {
            if (mBleDeviceInfos[it]?.curConnectState == BleConnectState.Connected) {
                return true
            }
            imei = it
            if (!mBleDeviceInfos.containsKey(it)) {
                val deviceInfo = BluetoothDeviceInfo(it)
                mBleDeviceInfos[it] = deviceInfo
                ULog.d(TAG, "connectSocket imei =$it}")
            }
        }
        return runBlocking {
            val async = async {
                runBleConnectWithSuspend()
            }
            async.await()
            ULog.d(TAG, "connectSocket start, runBlocking curConnectState ${getConnectState()}")
            mBleDeviceInfos[imei]?.curConnectState == BleConnectState.Connected
        }.also {
            ULog.d(TAG, "connectSocket start, addBluetoothGattList state =$it")
        }
    }

    /**
     * Reconnection is not supported; callers always get false.
     */
    override fun reConnect(): Boolean {
        return false
    }

    /**
     * True only if Bluetooth is on, permissions are granted and the current imei's entry is
     * Connected.
     */
    override fun isConnected(): Boolean {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled) {
            return false
        }
        if (!NewBtHelper.hasAllBlePermissions()) {
            return false
        }
        if (mBleDeviceInfos[imei] == null) {
            return false
        }
        return mBleDeviceInfos[imei]?.curConnectState == BleConnectState.Connected
    }

    /**
     * Cancels the pending connect, closes the GATT, stops scanning and the MTU timeout, then
     * releases any suspended connect with false.
     */
    override fun disconnectSocket() {
        connectJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        disConnectBle()
        stopCurScanner()
        stopMtuConsult()
        if (mContinuation?.isActive == true) {
            mContinuation?.resumeWith(Result.success(false))
        }
    }

    override suspend fun sendMessage(sendData: Any?) {
        sendLocalMessage(sendData, null)
    }

    /**
     * Reports the device version through onLoad(1, version) before sending. The call is skipped
     * when the current imei has no entry.
     */
    override suspend fun sendMessage(sendData: Any?, onCallBack: Callbacks?) {
        val deviceInfo = mBleDeviceInfos[imei]
        deviceInfo?.let {
            onCallBack?.onLoad(1, it.version)
        }
        sendLocalMessage(sendData, onCallBack)
    }

    /**
     * Reports failure synchronously through onCallBack.onFailure(1, code, null). The code is 5 for
     * Bluetooth off, 10 for no permission, 11 for not connected, 2 for empty imei, 3 for a pack
     * error and 1 for a payload that is not a G2Req.
     */
    fun sendLocalMessage(sendData: Any?, onCallBack: Callbacks?) {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled) {
            ULog.i(TAG, "sendLocalMessage Didn't turn on Bluetooth")
            onCallBack?.onFailure(1, 5, null)
            return
        }
        if (!NewBtHelper.hasAllBlePermissions()) {
            ULog.i(TAG, "sendLocalMessage not has Ble Permissions")
            onCallBack?.onFailure(1, 10, null)
            return
        }
        // Connecting is accepted as well, so writes may be issued while the link is still being
        // set up.
        if (mBleDeviceInfos[imei]?.curConnectState != BleConnectState.Connected &&
            mBleDeviceInfos[imei]?.curConnectState != BleConnectState.Connecting) {
            ULog.i(TAG, "sendLocalMessage not connected imei=" + imei + " connectState=" + mBleDeviceInfos[imei]?.curConnectState)
            onCallBack?.onFailure(1, 11, null)
            return
        }
        if (sendData is G2Req) {
            if (imei.isNullOrEmpty()) {
                ULog.d(TAG, "imei is Null Or Empty")
                onCallBack?.onFailure(1, 2, null)
                return
            }
            mBleDeviceInfos[imei]?.let {
                val unpackBleRequest =
                    mDataHandler.unpackData(it.version, it.mtu, sendData)
                if (unpackBleRequest == null || unpackBleRequest.result == null) {
                    ULog.d(TAG, "BleClient unpack data error")
                    onCallBack?.onFailure(1, 3, null)
                    return
                }
                //缓存每次发送之后的callback，如果下一次收到数据了就会直接拿出来返回
                if (mBleDeviceInfos[imei] != null && mBleDeviceInfos[imei]!!.version >= 1 && onCallBack != null) {
                    mCallbacks.remove(unpackBleRequest.commandId)
                    mCallbacks[unpackBleRequest.commandId] = onCallBack
                }
                ULog.d(
                    TAG,
                    "BleClient 通过GATT实体类将，特征值写入到外设中, sendData = " + sendData + ",  jsonString = " + unpackBleRequest.rawData + ", bytes = " + unpackBleRequest.result + ", commandId=" + unpackBleRequest.commandId.toInt()
                )
                if (it.version >= 1) {
                    // The request object is the message obj, so onMessageReceived can remove this
                    // timeout alone with removeMessages(what, request).
                    val message = mHandler.obtainMessage(WHAT_SEND_MESSEGE, unpackBleRequest)
                    mPendingRequests[unpackBleRequest.commandId] = unpackBleRequest
                    mHandler.sendMessageDelayed(message, SEND_MESSEGE_TIME_OUT)
                    // 将数据通过GATT实体类，写入到外设中。
                    unpackBleRequest.result?.let {
                        // The callback is also attached to the request so the operator side can
                        // reach it.
                        unpackBleRequest.onCallBack = onCallBack
                        mOperator.writeData(imei, unpackBleRequest)
                    }
                } else {
                    // 将数据通过GATT实体类，写入到外设中。
                    unpackBleRequest.result?.let {
                        // Devices below version 1 are written without a stored callback or
                        // timeout, so onCallBack gets no onResponse or timeout from this client.
                        mOperator.writeData(imei, unpackBleRequest)
                    }
                }
            }
        } else {
            onCallBack?.onFailure(1, 1, null)
        }
    }

    /**
     * Overtime monitoring is a no-op here; per-request timeouts come from WHAT_SEND_MESSEGE
     * instead.
     */
    override fun startOvertimeMonitor(reqCode: Int, dataRsp: SocketDataBaseRsp) {
    }

    override fun stopOvertimeMonitor(reqCode: Int) {
    }

    override fun stopAndClearAllMonitor() {
    }

    /**
     * Disconnect scheduling is not implemented by this client.
     */
    override fun startDisconnectJob(onDisconnect: (deviceConfig: String) -> Unit) {
    }

    override fun stopDisconnectJob() {
    }

    /**
     * Takes over mContinuation for the MTU step. After 100 ms it packs the requested mtu as text
     * with version 1 and the current MTU, then writes only the first packet, result[0].
     */
    fun mtuConsult(mtu: Int, continuation: CancellableContinuation<Boolean>?) {
        mContinuation = continuation
        mHandler.postDelayed({
            mBleDeviceInfos[imei]?.let { deviceInfo ->
                val unpackBleRequest =
                    mDataHandler.unpackData(1, 1, deviceInfo.mtu, mtu.toString())
                unpackBleRequest?.result?.let { result ->
                    val writeData = mOperator.writeData(
                        deviceInfo.imei,
                        1,
                        1,
                        result[0]
                    )
                    // Armed before the write result is checked. A failed write cancels it at once
                    // and resumes with false, while a sent write waits up to 1000 ms for a reply.
                    mHandler.sendEmptyMessageDelayed(WHAT_MTU_CONSULT, MTU_CONSULT_TIME_OUT)
                    ULog.d(TAG, "BluetoothGattCallback mtuConsult writeData=$writeData imei=$imei")
                    if (writeData.not()) {
                        mHandler.removeMessages(WHAT_MTU_CONSULT)
                        if (mContinuation?.isActive == true) {
                            mContinuation?.resumeWith(Result.success(false))
                        }
                    }
                }
            }
        }, 100)
    }

    fun stopMtuConsult() {
        ULog.i(TAG, "stop mtu consult")
        mHandler.removeMessages(WHAT_MTU_CONSULT)
    }

    /**
     * Updates the stored state synchronously, so getConnectState sees it at once. The flow
     * emission runs on GlobalScope so the main-thread handler never suspends on emit.
     */
    fun onBleStateChange(state: BleConnectState) {
        val currentConnectState = mBleDeviceInfos[imei]?.curConnectState
        mBleDeviceInfos[imei]?.curConnectState = state
        GlobalScope.launch {
            ULog.d(
                TAG,
                "onBleStateChange mac=" + mBleDeviceInfos[imei]?.macAddress + " imei=" + mBleDeviceInfos[imei]?.imei + " state:" + state + " curConnectState=" + currentConnectState
            )

            msgTransmitter?.emit(Pair(state, 1))
        }
    }

    override fun onMessageReceived(message: Any?) {
        GlobalScope.launch {
            msgTransmitter?.emit(Pair(message, 1))
        }
    }

    /**
     * Emits the message to the flow first. If a commandId is given, it then cancels that request's
     * timeout and hands the message to its stored callback exactly once, since both entries are
     * removed.
     */
    fun onMessageReceived(commmandId: Short?, message: Any?) {
        ULog.d(TAG, "local received commmandId=$commmandId message=$message")
        onMessageReceived(message)
        commmandId?.let {
            mPendingRequests.remove(it)?.let { request ->
                mHandler.removeMessages(WHAT_SEND_MESSEGE, request)
            }
            val onCallback = mCallbacks.remove(it)
            onCallback?.onResponse(1, message)
        }
    }

    /**
     * Only starts an RSSI read on the stored GATT, if there is one. The outcome is logged and
     * exceptions are swallowed.
     */
    fun startReadRemoteRssi() {
        mBleDeviceInfos[imei]?.bluetoothGatt?.let {
            try {
                val readRemoteRssi = it.readRemoteRssi()
                ULog.d(TAG, "startReadRemoteRssi readRemoteRssi = $readRemoteRssi")
            } catch (e: Exception) {
                ULog.d(TAG, "startReadRemoteRssi exception = $e")
            }
        }
    }

    /**
     * Returns the stored level for the current imei, or -999 when there is no entry or no level
     * yet.
     */
    fun getLevel(): Int {
        mBleDeviceInfos[imei]?.let {
            it.level?.let { level ->
                return level
            }
        }
        return -999
    }

    override fun getDeviceId(): String {
        ULog.d(TAG, "getDeviceId deviceId = $imei")
        return imei
    }

    /**
     * A null id leaves the current imei unchanged.
     */
    override fun setDeviceId(deviceId: String?) {
        ULog.d(TAG, "setDeviceId deviceId = $imei currentDeviceId=$deviceId")
        deviceId?.let {
            imei = it
        }
    }

    /**
     * On API 31 and above, a missing BLUETOOTH_SCAN permission ends the connect with Standby and
     * false. This happens only if the given continuation is still active.
     */
    suspend fun scanLeDevice(continuation: CancellableContinuation<Boolean>?=null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                Utils.getApp(), Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (continuation?.isActive==true) {
                onBleStateChange(BleConnectState.Standby)
                continuation.resumeWith(Result.success(false))
            }
            return
        }
        // A scan is already running for a live connect, so the stored continuation is resumed with
        // false and no second scan is started.
        if (isScanning && mContinuation?.isActive == true) {
            //正在扫描且当前协程有效时直接结束
            mContinuation?.resumeWith(Result.success(false))
            return
        }

        // Scheduled before the scan starts so a scan that finds nothing still ends after
        // SCAN_PERIOD.
        mHandler.sendEmptyMessageDelayed(WHAT_STOP_SCAN, SCAN_PERIOD)
        onBleStateChange(BleConnectState.Scanning)
        // A fresh callback per scan carries this scan's imei and continuation, and
        // stopCurScannerWithoutHandler stops scanning with this same object.
        scanCallBack = NewBleScanCallBack(this@NewBleClient, imei, continuation)
        isScanning = true
        startScanBle()
    }

    fun disConnectBle() {
        realDisConnectBle(imei)
    }

    /**
     * Clears operator and data-handler state and reports Standby before closing the GATT.
     * Exceptions from close and disconnect are ignored, and the entry keeps its bluetoothGatt
     * reference.
     */
    fun realDisConnectBle(imei: String) {
        ULog.d(TAG, "disConnectBle mBluetoothGatt = " + mBleDeviceInfos[imei]?.bluetoothGatt)
        mOperator.clear()
        mDataHandler.clear()
        onBleStateChange(BleConnectState.Standby)
        mBleDeviceInfos[imei]?.bluetoothGatt?.let {
            try {
                it.close()
            } catch (e: Exception) {
            }
            try {
                it.disconnect()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Synchronized on this client. An empty argument keeps the current imei, and an error is
     * logged only if that current imei is empty too.
     */
    @Synchronized
    fun initBleDeviceInfo(imei: String) {
        if (imei.isEmpty()) {
            //init(...)传入的是空，则判断下localImei是否也为空，都为空时记录error
            if (this.imei.isEmpty()){
                ULog.e(TAG, "initBleDeviceInfo imei and localImei isEmpty")
            }
            return
        }
        this.imei = imei
        if (!mBleDeviceInfos.containsKey(imei)) {
            val deviceInfo = BluetoothDeviceInfo(imei)
            mBleDeviceInfos[imei] = deviceInfo
            ULog.d(TAG, "initBleDeviceInfo imei =$imei}")
        }
    }

    /**
     * Stores the continuation in mContinuation so handler timeouts, disconnectSocket and the GATT
     * or scan callbacks can finish it. It resumes false at once if the adapter is off, and true if
     * already connected.
     */
    suspend fun runBleConnectWithSuspend(): Boolean = suspendCancellableCoroutine { continuation ->
        ULog.d(TAG, "runBleConnectWithSuspend curConnectState = ${getConnectState()}")
        mContinuation = continuation
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled) {
            continuation.resumeWith(Result.success(false))
        } else if (getConnectState() == BleConnectState.Connected) {
            continuation.resumeWith(Result.success(true))
        } else {
            var connectSuccessful: Boolean? = null
            var bluetoothDevice: BluetoothDevice? = null
            //获取当前缓存的地址
            val key = KVUtils.getInstance().getString(imei, "")
            if (!TextUtils.isEmpty(key)) {
                //有保存地址直接用地址连接
                ULog.d(TAG, "runBleConnectWithSuspend connect mac=$key")
                mBleDeviceInfos[imei]?.macAddress = key
                bluetoothDevice = mBluetoothAdapter?.getRemoteDevice(key)
                bluetoothDevice?.let {
                    // The connect timeout is armed before connectBleGatt so a connect that never
                    // reports back still resumes the waiting caller.
                    mHandler.sendEmptyMessageDelayed(WHAT_CONNECT_BLE, CONNET_TIMEOUT)
                    val bluetoothGatt = NewBtHelper.connectBleGatt(it, this, imei, continuation)
                    mBleDeviceInfos[imei]?.bluetoothGatt = bluetoothGatt
                }
            } else {
                //无保存地址则用BluetoothDevice进行连接
                if (mBleDeviceInfos[imei]?.bluetoothDevice != null) {
                    ULog.d(TAG, "runBleConnectWithSuspend connect BleGatt")
                    connectSuccessful = true
                    bluetoothDevice = mBleDeviceInfos[imei]?.bluetoothDevice
                    bluetoothDevice?.let {
                        mHandler.sendEmptyMessageDelayed(WHAT_CONNECT_BLE, CONNET_TIMEOUT)
                        val bluetoothGatt =
                            NewBtHelper.connectBleGatt(
                                it, this@NewBleClient, imei, continuation
                            )
                        mBleDeviceInfos[imei]?.bluetoothGatt = bluetoothGatt
                    }
                }
                //都没有则执行扫描找蓝牙。
                if (connectSuccessful != true) {
                    ULog.d(TAG, "runBleConnectWithSuspend scanLeDevice")
                    runBlocking {
                        scanLeDevice(continuation)
                    }
                }
            }
        }
    }

    /**
     * Throttles scans: a window of MAX_TIME ms starts at lastTime and counts starts in
     * scanCountDownTimer. For example, scans at 0, 5, 10, 15 and 20 s bring the count to 5; a
     * sixth at 25 s resets the window, waits 25 s, then scans with the count at 1.
     */
    suspend fun startScanBle() {
        if (!NewBtHelper.hasAllBlePermissions()) {
            ULog.i(TAG, "scanLeDevice not has Ble Permissions........")
            if (mContinuation?.isActive == true) {
                onBleStateChange(BleConnectState.Standby)
                mContinuation?.resumeWith(Result.success(false))
            }
            return
        }

        // 判断当前时间距离开始扫描的时间是否超过30秒。
        val currentTimeMillis = System.currentTimeMillis()
        // Starts a new window when no scan has been counted yet or the previous window has
        // expired.
        if (scanCountDownTimer == 0 || currentTimeMillis - lastTime > MAX_TIME) {
            lastTime = currentTimeMillis
            scanCountDownTimer = 0
        }
        val result = currentTimeMillis - lastTime > MAX_TIME
        if (scanCountDownTimer >= 5 && !result) {
            lastTime = currentTimeMillis
            scanCountDownTimer = 0
            delay(25 * 1000.toLong())
            ULog.i(TAG, "scanLeDevice SCAN delay........")
        }
        scanCountDownTimer++
        ULog.i(TAG, "scanLeDevice SCAN begin.....................imei = $imei")
        // Fetched again here because the adapter can return no scanner when Bluetooth is off, as
        // it may have been at construction.
        if (mBluetoothLeScanner == null) mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
        mBluetoothLeScanner?.startScan(NewBtHelper.getScanBleFilters(imei, SCAN_SINGLE_MODE), NewBtHelper.getScanBleSettings(), scanCallBack)
    }

    /**
     * Also cancels the pending WHAT_STOP_SCAN, so the scan timeout will not later report Standby
     * or resume a continuation.
     */
    fun stopCurScanner() {
        ULog.d(TAG, "stopCurScanner.............")
        stopCurScannerWithoutHandler()
        mHandler.removeMessages(WHAT_STOP_SCAN)
    }

    /**
     * Leaves any pending WHAT_STOP_SCAN message scheduled. The stopScan call is skipped while the
     * adapter is off and its exceptions are only printed.
     */
    fun stopCurScannerWithoutHandler() {
        isScanning = false
        ULog.d(TAG, "stopCurScannerWithoutHandler. mBluetoothAdapter = $mBluetoothAdapter,mBluetoothAdapter?.isEnabled = ${mBluetoothAdapter?.isEnabled}")
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled) {
            try {
                scanCallBack?.let { mBluetoothLeScanner?.stopScan(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Cancels the GATT connect timeout, so it must be called once the connect has progressed;
     * otherwise WHAT_CONNECT_BLE fires after 3500 ms.
     */
    fun stopConnectRunable() {
        ULog.i(TAG, "stopConnectRunable")
        mHandler.removeMessages(WHAT_CONNECT_BLE)
    }

    /**
     * The instance is created by the InstanceHelper object, so construction (and its Bluetooth
     * service lookup) happens on first access.
     */
    companion object {
        val instance: NewBleClient
            get() = InstanceHelper.sSingle
    }

    object InstanceHelper {
        val sSingle = NewBleClient()
    }

    /**
     * Number of scans started in the current throttling window that began at lastTime.
     */
    private var scanCountDownTimer = 0
    private var lastTime: Long = 0
}
