package com.ixvonia.sdk.common.socket.bt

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

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Scan callback of LocalBleClient. Every device the scan reports is kept in allDevices; in
 * single-scan mode the filter already matches the imei, so the first result stops the scan and is
 * connected at once. Otherwise the scan timeout calls connectDevices, which tries the collected
 * devices in order. The connect continuation gets true once one of them is connected, else false.
 */
class BleScanCallBack(
    var localBleClient: LocalBleClient,
    var continuation: CancellableContinuation<Boolean>? = null
) : ScanCallback() {
    val TAG = "BleScanCallBack"

    val allDevices: MutableList<BluetoothDevice> = mutableListOf()

    private var connecting = false

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        // Without BLUETOOTH_CONNECT (Android 12+) no device can be connected: the connect ends
        // with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(com.ixvonia.sdk.utils.Utils.getApp(),
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            if (continuation?.isActive == true) {
                continuation?.resume(false)
            }
            return
        }
        val device = result?.device ?: return
        synchronized(allDevices) {
            if (allDevices.none { it.address == device.address }) {
                allDevices.add(device)
            }
        }
        ULog.d(TAG, "ScanCallback onScanResult address =${device.address}, imei =${localBleClient.imei}")
        if (localBleClient.SCAN_SINGLE_MODE && !localBleClient.isConnected()) {
            localBleClient.stopCurScanner()
            connectDevices()
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
        ULog.d(TAG, "ScanCallback onBatchScanResults results =$results")
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        ULog.d(TAG, "ScanCallback onScanFailed errorCode =$errorCode")
    }

    /**
     * Connects the collected devices one after another until one is connected. A second call while
     * a connect runs does nothing.
     */
    fun connectDevices() {
        synchronized(this) {
            if (connecting) return
            connecting = true
        }
        GlobalScope.launch {
            var connected = localBleClient.isConnected()
            val devices = synchronized(allDevices) { allDevices.toList() }
            for (device in devices) {
                if (connected) break
                connected = connectDevice(device)
                ULog.d(TAG, "ScanCallback connectDevices address =${device.address}, connected =$connected")
            }
            localBleClient.onBleStateChange(if (connected) BleConnectState.Connected else BleConnectState.Standby)
            if (continuation?.isActive == true) {
                continuation?.resume(connected)
            }
            synchronized(this@BleScanCallBack) { connecting = false }
        }
    }

    /**
     * Opens the GATT connection; GattCallBack resumes with the result once services are found or
     * the connection fails.
     */
    @SuppressLint("MissingPermission")
    private suspend fun connectDevice(device: BluetoothDevice): Boolean =
        suspendCancellableCoroutine<Boolean?> { c ->
            localBleClient.curBleDeviceInfo?.apply {
                macAddress = device.address
                bluetoothDevice = device
            }
            val gatt = device.connectGatt(com.ixvonia.sdk.utils.Utils.getApp(), false,
                GattCallBack(localBleClient, c, this))
            localBleClient.mBluetoothGatt = gatt
            localBleClient.curBleDeviceInfo?.bluetoothGatt = gatt
        } == true
}
