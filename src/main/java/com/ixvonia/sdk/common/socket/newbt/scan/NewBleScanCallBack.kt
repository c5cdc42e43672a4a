/*
 * Scans for the BLE device tied to one imei and connects to it over GATT. A matching scan result
 * stops the scanner, refreshes the stored MAC address and device, and starts a connection in a
 * GlobalScope coroutine. The chain connectDevices, startConnectDevices, runBleConnectsWithSuspend
 * and connectGatt hands an inner continuation to NewBtHelper.connectBleGatt, and the connect path
 * waits until that continuation is resumed. The resulting boolean updates the client state and
 * resumes the optional outer continuation. Connection state is read from and written to
 * localBleClient.mBleDeviceInfos.
 */
package com.ixvonia.sdk.common.socket.newbt.scan

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.utils.Utils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("MissingPermission")
class NewBleScanCallBack(
    var localBleClient: NewBleClient,
    var imei: String,
    var continuation: CancellableContinuation<Boolean>? = null
) : ScanCallback() {
    val TAG = "NewBleScanCallBack"

    /**
     * Callback when a BLE advertisement has been found.
     *
     * @param callbackType Determines how this callback was triggered. Could be one of
     * {[ScanSettings.CALLBACK_TYPE_ALL_MATCHES]},
     * {[ScanSettings.CALLBACK_TYPE_FIRST_MATCH]} or
     * {[ScanSettings.CALLBACK_TYPE_MATCH_LOST]}
     * @param result A Bluetooth LE scan result.
     */
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        // On Android 12 and later, a missing BLUETOOTH_CONNECT permission resolves the caller with
        // false. The isActive check keeps a continuation from being resumed twice, because
        // resuming an already completed one throws.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 检查自身是否有权限，如果没有权限，直接返回
            if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                if (continuation?.isActive == true) {
                    continuation?.resume(false)
                }
                return
            }
        }
        var bleDeviceInfo = localBleClient.mBleDeviceInfos[imei]
        // If the device is already connected, the result is ignored and the outer continuation is
        // not resumed here.
        if (bleDeviceInfo?.curConnectState == BleConnectState.Connected){
            return
        }

        val device = result?.device
        if (device != null){
            ULog.d(
                TAG,
                "ScanCallback onScanResult connectGatt " +
                        "device name =${device.name}," +
                        "address =${device.address}, " +
                        "isConnected =${localBleClient.getConnectState()} " +
                        ",currentThread name = ${Thread.currentThread().name}")
            bleDeviceInfo = localBleClient.mBleDeviceInfos[imei]
            // The stored address and device are replaced only when an entry exists and the scanned
            // address differs from it.
            if (bleDeviceInfo != null && bleDeviceInfo.macAddress != device.address) {
                // 更新mac地址
                bleDeviceInfo.macAddress = device.address
                bleDeviceInfo.bluetoothDevice = device
            }
            // Scanning stops before the connection starts. connectDevices only launches a
            // coroutine, so this callback returns at once.
            localBleClient.stopCurScanner()
            connectDevices(device)
        }

    }

    /**
     * Callback when batch results are delivered.
     *
     * @param results List of scan results that are previously scanned.
     */
    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
        // Batch results are only logged and never lead to a connection.
        ULog.d(TAG, "ScanCallback onBatchScanResults results =$results")
    }

    /**
     * Callback when scan could not be started.
     *
     * @param errorCode Error code (one of SCAN_FAILED_*) for scan failure.
     */
    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        // A scan failure is only logged, so a waiting outer continuation is not resumed by this
        // path.
        ULog.d(TAG, "ScanCallback onScanFailed errorCode =$errorCode")
    }

    fun connectDevices(device: BluetoothDevice) {
        ULog.d(TAG, "ScanCallback connectDevices Start DeviceItem name...........................")
        GlobalScope.launch {
            ULog.d(TAG, "ScanCallback connectDevices Start DeviceItem name = ${device.name} imei=$imei")
            // Connected state is checked again inside the coroutine, and an existing connection
            // resolves the caller with true without reconnecting.
            val bleDeviceInfo = localBleClient.mBleDeviceInfos[localBleClient.imei]
            if (bleDeviceInfo?.curConnectState == BleConnectState.Connected){
                if (continuation?.isActive == true) {
                    continuation?.resume(true)
                }
                return@launch
            }
            val startConnectDevices = startConnectDevices(device, imei)
            ULog.d(TAG, "ScanCallback connectDevices isConnected =$startConnectDevices")
            // A true result sets the client to Connected and a false one to Standby. The outer
            // continuation then gets the same boolean.
            if (startConnectDevices){
                localBleClient.onBleStateChange(BleConnectState.Connected)
                if (continuation?.isActive == true) {
                    continuation?.resume(true)
                }
            } else{
                localBleClient.onBleStateChange(BleConnectState.Standby)
                if (continuation?.isActive == true) {
                    continuation?.resume(false)
                }
            }
        }
    }

    private suspend fun startConnectDevices(device: BluetoothDevice, imei: String): Boolean {
        // runBlocking holds the coroutine's worker thread until the async connect finishes, so the
        // result is ready before the state is logged and returned.
        val state = runBlocking {
            ULog.d("ScanCallback startConnectDevices")
            val connectJob = async {
                runBleConnectsWithSuspend(device, imei)
            }
            connectJob.await()
        }
        ULog.d("ScanCallback startConnectDevices state =$state")
        return state
    }

    /**
     * The coroutine stays suspended until NewBtHelper.connectBleGatt resumes the passed
     * continuation. If it is never resumed, the connect path never returns a result.
     */
    private suspend fun runBleConnectsWithSuspend(device: BluetoothDevice, imei: String): Boolean = suspendCancellableCoroutine { continuation ->
        ULog.d(TAG, "ScanCallback runBleConnectsWithSuspend")
        connectGatt(device, imei, continuation)
    }

    private fun connectGatt(device: BluetoothDevice, imei: String, connectContinuation: CancellableContinuation<Boolean>? = null) {
        // The returned GATT handle and the device are stored on the entry keyed by
        // localBleClient.imei. When that entry is missing, the null-safe apply skips storing them.
        val bluetoothGatt = NewBtHelper.connectBleGatt(
            device,
            localBleClient,
            imei,
            connectContinuation
        )
        //绑定到管理类
        localBleClient.mBleDeviceInfos[localBleClient.imei]?.apply {
            this.bluetoothGatt = bluetoothGatt
            bluetoothDevice = device
        }
    }
}
