/*
 * Wraps the app's Bluetooth system services for BLE work: it fetches the adapter, and on API 26+
 * the companion device manager, when the object is first used. It toggles the adapter, builds the
 * scan filters and settings, and opens GATT connections. connectBleGatt checks the per-IMEI state
 * in NewBleClient.mBleDeviceInfos to avoid a second connection, then hands NewGattCallBack the
 * optional continuation, so connection results arrive through that callback. The permission
 * helpers list the runtime permissions that are still missing.
 */
package com.ixvonia.sdk.common.socket.newbt.helper

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.common.socket.newbt.connect.NewGattCallBack
import com.ixvonia.sdk.utils.Utils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NewBtHelper {

    private const val TAG = "NewBtHelper"
    /**
     * Null when the device has no Bluetooth adapter; every use below goes through a safe call, so
     * the calls then do nothing.
     */
    var bluetoothAdapter: BluetoothAdapter? = null
        private set
    /**
     * Stays null below API 26, because init only fetches the service there.
     */
    var companionDeviceManager: CompanionDeviceManager? = null
        private set
    private  var mBluetoothManager: BluetoothManager? = null

    /**
     * Runs once, on first access of the object; the cast throws if the Bluetooth service lookup
     * returns null.
     */
    init {
        mBluetoothManager = Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            companionDeviceManager =
                Utils.getApp().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        }
        bluetoothAdapter = mBluetoothManager?.adapter
    }


    fun openBt() {
        // Enabling runs on a background coroutine after a 500 ms pause, so openBt returns at once
        // and callers cannot tell when or whether the adapter turned on.
        GlobalScope.launch {
            delay(500)
            ULog.d("BluetoothAdapter openBt try to enable")
            bluetoothAdapter?.enable()
        }
    }

    fun closeBt() {
        ULog.d("BluetoothAdapter closeBt try to close")
        bluetoothAdapter?.disable()
    }

    /**
     * Always returns a one-element list. In single mode the service data under the UUID must also
     * start with the IMEI's UTF-8 bytes; for example, imei "123" needs bytes 0x31 0x32 0x33.
     * Otherwise any advertiser of the UUID passes.
     */
    fun getScanBleFilters(imei: String, scanSingleMode: Boolean): List<ScanFilter> {
        val filters = mutableListOf<ScanFilter>()
        val builder = ScanFilter.Builder()
        if (scanSingleMode) {
            builder.setServiceUuid(ParcelUuid.fromString("000000A0-0000-1000-8000-00805f9b34fb"))
            builder.setServiceData(ParcelUuid.fromString("000000A0-0000-1000-8000-00805f9b34fb"), imei.toByteArray())
        } else {
            builder.setServiceUuid(ParcelUuid.fromString("000000A0-0000-1000-8000-00805f9b34fb"))
        }
        ULog.d("getScanBleFilters setServiceData data = ${imei.toByteArray()}")
        filters += builder.build()
        return filters
    }

    /**
     * Low-power scanning. On API 23+, aggressive matching needs fewer sightings before reporting a
     * device, and every matching packet is delivered. On API 26+, only legacy advertisements are
     * reported.
     */
    fun getScanBleSettings(): ScanSettings {
        val builder = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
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
    fun connectBleGatt(
        bluetoothDevice: BluetoothDevice,
        localBleClient: NewBleClient,
        imei: String,
        continuation: CancellableContinuation<Boolean>? = null
    ): BluetoothGatt? {
        val gattCallBack = NewGattCallBack(localBleClient,imei,continuation)
        ULog.d(
            TAG,
            "NewBtHelper connectBleGatt curAddress =${bluetoothDevice.address} imei=$imei"
        )
        // If this IMEI is already Connected or Connecting, the continuation is resumed with true
        // and the stored gatt, possibly null, is returned without opening another connection.
        if (localBleClient.mBleDeviceInfos[imei]?.curConnectState == BleConnectState.Connected
            || localBleClient.mBleDeviceInfos[imei]?.curConnectState == BleConnectState.Connecting
        ) {
            ULog.d(TAG,"$imei is connected or is connecting")
            if (continuation?.isActive == true) { // 如果连接线程还存在或者已经连接成功
                continuation.resume(true)
            }
            return localBleClient.mBleDeviceInfos[imei]?.bluetoothGatt
        }

        // Set before the permission check, so a null return for a missing BLUETOOTH_CONNECT leaves
        // the state at Connecting and the continuation unresumed.
        localBleClient.onBleStateChange(BleConnectState.Connecting)
        return when {
            // autoConnect is false in every branch, so the system makes one direct attempt; from
            // API 26 the LE transport is also requested.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                ) {
                    ULog.d(
                        TAG,
                        "NewBtHelper connectBleGatt curAddress =${bluetoothDevice.address} is no BLUETOOTH_CONNECT or PERMISSION_GRANTED Permission"
                    )
                    return null
                }
                bluetoothDevice.connectGatt(
                    Utils.getApp(),
                    false,
                    gattCallBack,
                    BluetoothDevice.TRANSPORT_LE,
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                bluetoothDevice.connectGatt(
                    Utils.getApp(),
                    false,
                    gattCallBack,
                    BluetoothDevice.TRANSPORT_LE,
                )
            }
            else -> {
                bluetoothDevice.connectGatt(
                    Utils.getApp(),
                    false,
                    gattCallBack
                )
            }
        }
    }

    /**
     * 237 on API 24 and up, 20 below; recomputed on each read.
     */
    val defaultMtu get() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 237 else 20

    /**
     * Collects only ungranted permissions: the Bluetooth ones first on API 31+, then both location
     * ones on every level. An empty list means nothing needs requesting.
     */
    fun getBlePermissionList(): ArrayList<String> {
        val permissions =
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

        val permissionsS = arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
        )
        val needRequestPermissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsS.forEach { item ->
                if (ContextCompat.checkSelfPermission(Utils.getApp(), item) != PackageManager.PERMISSION_GRANTED)
                    needRequestPermissions.add(item)
            }
        }
        permissions.forEach { item ->
            if (ContextCompat.checkSelfPermission(Utils.getApp(), item) != PackageManager.PERMISSION_GRANTED)
                needRequestPermissions.add(item)
        }
        return needRequestPermissions
    }

    /**
     * Location grants are required even on API 31+, since getBlePermissionList always checks them.
     */
    fun hasAllBlePermissions() =
        getBlePermissionList().size == 0

    var isPermissionDenied: Boolean = false
}
