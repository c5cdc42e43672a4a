/*
 * Connects to one BLE peripheral chosen by its imei and carries messages to and from it behind the
 * ISocketClient interface. connectSocket blocks on runBleConnectWithSuspend, which stores a
 * continuation and starts a filtered scan. BleScanCallBack gets both this client and that
 * continuation, while the timeout runnable, disconnectSocket, scanLeDevice and initBleDeviceInfo
 * resume it with false. State changes and received messages are emitted on msgTransmitter, each
 * paired with 1. All methods share curConnectState, isScanning, mContinuation, mBluetoothGatt and
 * the two characteristics, and bluetoothGattList keeps one device info per imei for later reuse.
 */
package com.ixvonia.sdk.common.socket.bt

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

import androidx.core.app.ActivityCompat

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.utils.GsonUtils

import java.util.UUID

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * msgTransmitter is nullable, and when it is null every emit below is skipped while state is still
 * updated locally.
 */
class LocalBleClient(private val msgTransmitter: MutableSharedFlow<Pair<Any?, Int>>?): ISocketClient {
    /**
     * Device infos cached per imei. Only addBluetoothGattList adds to it, keeping one entry per
     * imei, and initBleDeviceInfo copies a matching entry's gatt and characteristics back into the
     * fields below.
     */
    val bluetoothGattList = mutableListOf<BleDeviceInfo>()

    /**
     * The same service UUID is used in the scan filter both as the advertised service and as the
     * key of the service data that must equal the imei bytes.
     */
    private val SERVICE_UUID = "000000A0-0000-1000-8000-00805f9b34fb"
    val mServiceUUID: UUID = UUID.fromString(SERVICE_UUID)

    /**
     * The client characteristic is the one sendLocalMessage writes to through
     * gattCharacteristicClient.
     */
    private val CHARACTERISTIC_UUID_CLIENT = "000000B0-0000-1000-8000-00805f9b34fb"
    val mCharacteristicUUIDClient: UUID = UUID.fromString(CHARACTERISTIC_UUID_CLIENT)

    private val CHARACTERISTIC_UUID_SERVER = "000000B1-0000-1000-8000-00805f9b34fb"
    val mCharacteristicUUIDServer: UUID = UUID.fromString(CHARACTERISTIC_UUID_SERVER)

    /**
     * Bound to the main looper, so the scan timeout runs on the main thread whatever thread
     * started the scan. removeCallbacks only cancels it because the same runable instance is
     * posted and removed.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 扫描模式： true 时扫描过滤器同时按 imei 匹配服务数据
     */
    public val SCAN_SINGLE_MODE: Boolean = true
    /**
     * Scan timeout in milliseconds: 30000 means runable fires 30 s after scanLeDevice posts it.
     */
    private var SCAN_PERIOD = 30000L

    // 扫描状态
    var isScanning: Boolean = false
    /**
     * onBleStateChange sets this and also emits it, but initBleDeviceInfo assigns it directly, and
     * that change is not emitted.
     */
    var curConnectState: BleConnectState = BleConnectState.Standby
    val connectState get() = curConnectState

    /**
     * Target device id. It starts empty and is changed by connectSocket, setDeviceId and the
     * callers of initBleDeviceInfo.
     */
    var imei=""
    var curBleDeviceInfo : BleDeviceInfo? = null
    private var scanCallBack: BleScanCallBack?=null
    var mBluetoothGatt : BluetoothGatt? = null
    var gattCharacteristicServer :BluetoothGattCharacteristic? = null
    var gattCharacteristicClient :BluetoothGattCharacteristic? = null

    private var mBluetoothManager: BluetoothManager? = null
    private var mBluetoothAdapter : BluetoothAdapter? = null
    val bluetoothAdapter get() = mBluetoothAdapter
    private var mBluetoothLeScanner : BluetoothLeScanner? =null
    /**
     * Scan timeout. It stops the scan with stopCurScannerWithoutHandler, because it is itself the
     * pending callback. With zero devices found it goes to Standby and resumes the waiting
     * continuation with false, so connectSocket returns false. If scanCallBack or its list is
     * null, size == 0 is false and the else branch runs, doing nothing when scanCallBack is null.
     */
    val runable = Runnable {
        ULog.i("scanLeDevice SCAN stop.....................")
        stopCurScannerWithoutHandler()
        if (scanCallBack?.allDevices?.size == 0){
            onBleStateChange(BleConnectState.Standby)
            mContinuation?.let {
                if(it.isActive){
                    it.resume(false)
                }
            }
        } else {
            if (!isConnected()) {
                scanCallBack?.connectDevices()
            }
        }
    }
    /**
     * Read once at construction. scanLeDevice fetches the adapter and scanner again if either is
     * still null.
     */
    init {
        mBluetoothManager  = com.ixvonia.sdk.utils.Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = mBluetoothManager?.adapter
        mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
    }

    @SuppressLint("MissingPermission")
    override fun connectSocket(info: String?): Boolean {
        ULog.d("onnectSocket start info =c $info")
        // Emits Scanning unless already connected to the requested device. A null info is compared
        // against the stored imei. For example, if connected to "A" and info is "B", Scanning is
        // emitted.
        if (curConnectState != BleConnectState.Connected || curBleDeviceInfo?.imei != (info ?: imei)) {
            onBleStateChange(BleConnectState.Scanning)
        }
        if(info != null){
            this.imei = info
        }
        // Blocks the calling thread until the continuation is resumed. The result is read from
        // curConnectState afterwards, not from the Boolean the continuation returned. The timeout
        // runnable is posted to the main looper, so it can only fire while that looper is free.
        val state = runBlocking {
            async {
                runBleConnectWithSuspend()
            }.await()
            ULog.d("connectSocket start, runBlocking curConnectState $curConnectState")
            curConnectState == BleConnectState.Connected
        }
        ULog.d("connectSocket start, addBluetoothGattList state =$state")
        // Caches curBleDeviceInfo whether or not the connection succeeded.
        addBluetoothGattList()
        return state
    }

    @SuppressLint("MissingPermission")
    override fun isConnected() = curBleDeviceInfo?.imei == imei && curConnectState == BleConnectState.Connected

    override suspend fun sendMessage(sendData: Any?) {
        // Every send waits 200 ms before writing. The overload below ignores onCallBack.
        delay(200L)
        sendLocalMessage(sendData)
    }

    override suspend fun sendMessage(sendData: Any?, onCallBack: Callbacks?) {
        sendMessage(sendData)
    }

    /**
     * Only G2Req is handled, and any other type is ignored. The value written is the bytes of
     * getJsonString, and a null string returns before any write. The Boolean from
     * writeCharacteristic is only logged.
     */
    fun sendLocalMessage(sendData: Any?) {
        when(sendData){
            is G2Req ->{
                val msg = GsonUtils.toJson(sendData, G2Req:: class.java)
                val jsonString =  sendData.getJsonString()
                jsonString ?: return
                val bytes = msg.toByteArray()
                val bytes1 = jsonString.toByteArray()
                ULog.d("LocalBleClient 通过GATT实体类将，特征值写入到外设中, sendData = $sendData, "
                        + " jsonString = $jsonString, bytes = $bytes1, bytes1 = $bytes ")
                gattCharacteristicClient?.setValue(bytes1)
                gattCharacteristicClient?.let {
                    val writeRsp = mBluetoothGatt?.writeCharacteristic(it)
                    ULog.d("sendLocalMessage writeRsp = $writeRsp")
                }
            }
        }
    }

    /**
     * The state is set at once, but each emission runs in its own GlobalScope coroutine, so
     * listeners can see successive states in a different order than they were set.
     */
    fun onBleStateChange(state: BleConnectState){
        curConnectState = state
        GlobalScope.launch {
            ULog.d("onBleStateChange state:$state")
            msgTransmitter?.emit(Pair(state, 1))
        }
    }

    /**
     * Received messages use the same tag 1 as state changes, so listeners tell them apart by the
     * first element's type.
     */
    override fun onMessageReceived(message: Any?){
        GlobalScope.launch {
            ULog.d("local received message:$message")
            msgTransmitter?.emit(Pair(message, 1))
        }
    }

    override fun reConnect(): Boolean {
        return false
    }

    override fun setDeviceId(deviceId:String?){
        ULog.d("setDeviceId deviceId = $imei")
        deviceId?.let {
            this.imei = it
        }
    }

    override fun getDeviceId() : String {
        ULog.d("getDeviceId deviceId = $imei")
        return this.imei
    }

    /**
     * Does nothing unless connected or scanning. Both branches emit Standby, close the gatt,
     * resume a pending continuation with false and stop the scan, but only the scanning branch
     * clears mContinuation.
     */
    override fun disconnectSocket(){
        if(isConnected() == true){
            disConnectBle(BleConnectState.Standby)
            mContinuation?.let {
                if(it.isActive){
                    it.resume(false)
                }
            }
            stopCurScanner()
        }
        else if(isScanning){
            disConnectBle(BleConnectState.Standby)
            mContinuation?.let {
                if(it.isActive){
                    it.resume(false)
                }
            }
            stopCurScanner()
            mContinuation = null
        }
    }

    override fun obtainMsgTransmitter(): MutableSharedFlow<Pair<Any?, Int>>? {
        return msgTransmitter
    }

    private var mContinuation: CancellableContinuation<Boolean>? = null
    /**
     * Resumes true at once when already Connected. Otherwise it logs the cached device's GATT
     * connection state and stores the continuation before scanning, so the timeout and disconnect
     * paths can resume it.
     */
    suspend fun runBleConnectWithSuspend(): Boolean = suspendCancellableCoroutine<Boolean> {
        ULog.d("runBleConnectWithSuspend curConnectState = $curConnectState")
        if (curConnectState == BleConnectState.Connected) {
            it.resume(true)
            return@suspendCancellableCoroutine
        }
        var state: Int? = null
        if(curBleDeviceInfo?.imei == imei){
            curBleDeviceInfo?.bluetoothDevice?.let { bd ->
                state = mBluetoothManager?.getConnectionState(bd, BluetoothProfile.GATT)
                ULog.d("runBleConnectWithSuspend curConnectState = $curConnectState ," +
                        "state=$state ")
                if(state == BluetoothProfile.STATE_DISCONNECTED){
                    it.isActive
                }
            }
        }
        this.mContinuation =it
        scanLeDevice(true, it)
    }

    /**
     * In single mode a device matches only if it advertises the service with service data equal to
     * the imei bytes. With imei "123", the data must be exactly the three bytes of that string.
     * Without single mode, the service UUID alone is enough.
     */
    private fun getScanBleFilters(): List<ScanFilter> {
        // 设置过滤器 来过滤 扫描到的蓝牙设备
        val filters = mutableListOf<ScanFilter>()
        val builder = ScanFilter.Builder()
        if (SCAN_SINGLE_MODE){
            builder.setServiceUuid(ParcelUuid.fromString(SERVICE_UUID))
            builder.setServiceData(ParcelUuid.fromString(SERVICE_UUID), imei.toByteArray())
        } else {
            builder.setServiceUuid(ParcelUuid.fromString(SERVICE_UUID))
        }
        val data: ByteArray = imei.toByteArray()
        ULog.d("getScanBleFilters setServiceData data = $data")
        filters.add(builder.build())
        return filters
    }

    /**
     * Low-power scanning. From M, it reports every matching advertisement with aggressive
     * matching. From O, it is limited to legacy advertisements.
     */
    private fun getScanBleSettings(): ScanSettings {
        // 蓝牙扫描配置
        val builder = ScanSettings.Builder()
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLegacy(true)
        }
        return builder.build()
    }

    @SuppressLint("MissingPermission")
    fun scanLeDevice(enable: Boolean, continuation: CancellableContinuation<Boolean>? = null) {
        // A call made while Connecting returns at once and leaves the given continuation
        // untouched.
        if(curConnectState == BleConnectState.Connecting){
            return
        }
        // On Android 12 and later, a missing BLUETOOTH_SCAN permission ends the attempt as Standby
        // and resumes the continuation with false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(com.ixvonia.sdk.utils.Utils.getApp(),
                Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED){
            continuation?.let {
                if (it.isActive) {
                    onBleStateChange(BleConnectState.Standby)
                    it.resume(false)
                }
            }
            return
        }
        // Sets Connecting, which makes later calls return early at the check above, and closes any
        // previous gatt before the new scan.
        disConnectBle(BleConnectState.Connecting)
        if(mBluetoothAdapter == null){
            mBluetoothAdapter = mBluetoothManager?.adapter
        }
        if(mBluetoothLeScanner == null){
            mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
        }
        // A fresh callback is built on every call, so stopScan later stops the latest scan only.
        scanCallBack = BleScanCallBack(this, continuation)
        if (enable) {
            // The timeout is posted before the scan starts. The disable path resumes the stored
            // mContinuation, not the parameter.
            mHandler.postDelayed(runable, SCAN_PERIOD)
            ULog.i("scanLeDevice SCAN begin.....................isScanning = " +
                    "$isScanning, imei = $imei")
            isScanning = true
            mBluetoothLeScanner?.startScan(getScanBleFilters(), getScanBleSettings(),
                scanCallBack)
        } else {
            stopCurScanner()
            mContinuation?.let {
                if(it.isActive){
                    it.resume(false)
                }
            }
            ULog.i("scanLeDevice SCAN stoping................")
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocalService() {
        val intent = Intent("common.socket.bt.BleCallbackBroadcast")
        intent.setPackage(com.ixvonia.sdk.utils.Utils.getApp().packageName)
        val applicationContext: Context = com.ixvonia.sdk.utils.Utils.getApp().applicationContext
        val broadcast: PendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PendingIntent.FLAG_UPDATE_CURRENT
            else 0)
        mBluetoothLeScanner?.startScan(getScanBleFilters(), getScanBleSettings(),
            broadcast)
    }

    /**
     * Emits the new state first, then disconnects and closes the gatt if one is set.
     */
    fun disConnectBle(state: BleConnectState){
        ULog.d("disConnectBle state = $state, mBluetoothGatt = $mBluetoothGatt")
        onBleStateChange(state)
        if (mBluetoothGatt != null) {
            mBluetoothGatt?.disconnect()
            mBluetoothGatt?.close()
        }
    }

    /**
     * Adds the current device unless an entry with the same imei already exists, in which case the
     * first stored entry is kept.
     */
    private fun addBluetoothGattList(){
        ULog.d("addBluetoothGattList curBleDeviceInfo imei =${curBleDeviceInfo?.imei}")
        curBleDeviceInfo?.let { info->
            var res = true
            bluetoothGattList.forEach {
                if(it.imei == info.imei){
                    res = false
                }
            }
            if(res) bluetoothGattList.add(info)
        }
    }

    @Synchronized
    fun initBleDeviceInfo(imei: String) {
        val theIMEI = if(imei.isEmpty()){
            if(this.imei.isEmpty()){
                ULog.e("initBleDeviceInfo imei and localImei isEmpty")
                return
            }else{
                this.imei
            }
        }else{
            imei
        }
        if (isScanning) {
            stopCurScanner()
            mContinuation?.let {
                if (it.isActive) {
                    it.resume(false)
                }
            }
            mContinuation = null
        }
        curConnectState = BleConnectState.Standby
        var initDeviceInfo = true
        bluetoothGattList.forEach {
            if (it.imei == theIMEI) {
                curBleDeviceInfo = it
                mBluetoothGatt = it.bluetoothGatt
                gattCharacteristicServer = it.gattCharacteristicServer
                gattCharacteristicClient = it.gattCharacteristicClient
                initDeviceInfo = false
            }
        }
        ULog.d("initBleDeviceInfo imei =$imei, localImei = ${this.imei}, initDeviceInfo = $initDeviceInfo")

        if(initDeviceInfo){
            curBleDeviceInfo = BleDeviceInfo(theIMEI)
        }
    }
    @SuppressLint("MissingPermission")
    fun stopCurScanner() {
        ULog.d("stopCurScanner")
        // On Android 12 and later, unless both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are granted,
        // the scan and its pending timeout are left running.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (ActivityCompat.checkSelfPermission(com.ixvonia.sdk.utils.Utils.getApp(),
                Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(com.ixvonia.sdk.utils.Utils.getApp(),
                Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)){
            stopCurScannerWithoutHandler()
            // Removing runable cancels the pending 30 s timeout so it cannot resume a later
            // connection.
            mHandler.removeCallbacks(runable)
        }
    }

    @SuppressLint("MissingPermission")
    fun stopCurScannerWithoutHandler() {
        ULog.d("stopCurScannerWithoutHandler. mBluetoothAdapter = $mBluetoothAdapter" +
                ", isScanning = $isScanning, mBluetoothAdapter?.isEnabled = ${mBluetoothAdapter?.isEnabled}")
        if (mBluetoothAdapter != null && mBluetoothAdapter!!.isEnabled) {
            try {
                scanCallBack?.let {
                    if (isScanning) {
                        mBluetoothLeScanner?.stopScan(scanCallBack)
                    }
                    isScanning = false
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This and the remaining overrides do nothing in this client.
     */
    override fun setPersistentConnection(isPerConnection: Boolean) {
    }

    override fun startOvertimeMonitor(reqCode: Int, dataRsp: SocketDataBaseRsp) {
    }

    override fun stopOvertimeMonitor(reqCode: Int) {
    }

    override fun stopAndClearAllMonitor() {
    }

    override fun startDisconnectJob(onDisconnect: (String) -> Unit) {
    }

    override fun stopDisconnectJob() {
    }
}
