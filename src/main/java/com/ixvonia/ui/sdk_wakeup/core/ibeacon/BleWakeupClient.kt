/*
 * Starts and stops a low-power Bluetooth LE scan whose results reach BluetoothScanReceiver as
 * broadcasts through a PendingIntent rather than a scan callback. startScan and stopScan both run
 * init first to cache the system Bluetooth objects in the object's fields. They then run the same
 * permission and switch checks, which report the first failure to WakeupSDKManager. startScan
 * turns each BleScanFilter into a ScanFilter and matches iBeacon data with a manufacturer-data
 * mask. stopScan can find that scan because getPendingIntent rebuilds an equal PendingIntent every
 * time.
 */
package com.ixvonia.ui.sdk_wakeup.core.ibeacon

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.ParcelUuid

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.ui.sdk_wakeup.BleScanFilter
import com.ixvonia.ui.sdk_wakeup.Constant
import com.ixvonia.ui.sdk_wakeup.WakeupSDKManager
import com.ixvonia.ui.sdk_wakeup.utils.IBeaconHelper
import com.ixvonia.ui.sdk_wakeup.utils.LogUtil
import com.ixvonia.ui.sdk_wakeup.utils.PermissionUtil

import java.util.Arrays
import java.util.Locale

@SuppressLint("MissingPermission")
object BleWakeupClient {
    private const val REPLACE_SYMBOL = "#"

    // beacon base uuid
    private const val IBEACON_UUID_BASE_SYMBOL = "0215#fb9a5734db"

    private var mBluetoothManager: BluetoothManager? = null

    private var mBluetoothAdapter: BluetoothAdapter? = null

    private var mBluetoothLeScanner: BluetoothLeScanner? = null

    /**
     * Returns false when a check fails, when no LE scanner is available, or when the platform call
     * throws. True only means the scan request was handed to the system.
     */
    fun startScan(context: Context, scanFilters: Array<BleScanFilter>, needBackgroundLocation: Boolean = true): Boolean {
        init(context)
        if (!checkIfAllowToOperateBluetooth(context, needBackgroundLocation)) {
            return false
        }

        var ret : Boolean = true
        if(mBluetoothLeScanner != null){
            try {
                mBluetoothLeScanner?.startScan(
                    getScanBleFilters(scanFilters),
                    getScanBleSettings(),
                    getPendingIntent(context),
                )
                LogUtil.d("start wakeup scan")
            }catch (ex : Exception){
                LogUtil.d("start wakeup scan failed $ex")
                ret = false
            }
        }else{
            LogUtil.d("start wakeup scan failed, mBluetoothLeScanner is null")
            ret = false
        }

        return  ret
    }

    /**
     * The lookup runs while the manager or scanner is null, so a scanner that was null on an
     * earlier call is looked up again.
     */
    private fun init(context: Context) {
        if (mBluetoothManager == null || mBluetoothLeScanner == null) {
            mBluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            mBluetoothAdapter = mBluetoothManager?.adapter
            mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
        }

        LogUtil.d("mBluetoothManager is null?${mBluetoothManager == null}, mBluetoothAdapter is null? ${mBluetoothAdapter == null}, mBluetoothLeScanner is null?${mBluetoothLeScanner == null}")
    }

    /**
     * Checks run in a fixed order: location, scan, connect, then the Bluetooth switch. The first
     * failure ends the check, so one notification at most is sent per call. The switch check
     * relies on init having set mBluetoothAdapter.
     */
    private fun checkIfAllowToOperateBluetooth(context: Context, needBackgroundLocation: Boolean = true): Boolean {
        // 检查地理位置权限
        if (!PermissionUtil.hasLocationPermission(context, needBackgroundLocation)) {
            WakeupSDKManager.notifyPermissionFailed(Constant.PermissionType.PERMISSION_LOCATION_DISALLOWED, "Location permission disallowed")
            return false
        }

        // 检查蓝牙扫描权限
        if (!PermissionUtil.hasBluetoothScanPermission(context)) {
            WakeupSDKManager.notifyPermissionFailed(Constant.PermissionType.PERMISSION_BLUETOOTH_SCAN_DISALLOWED, "BLUETOOTH_SCAN permission disallowed")
            return false
        }

        // 检查蓝牙连接权限
        if (!PermissionUtil.hasBluetoothConnectPermission(context)) {
            WakeupSDKManager.notifyPermissionFailed(Constant.PermissionType.PERMISSION_BLUETOOTH_CONNECT_DISALLOWED, "BLUETOOTH_CONNECT permission disallowed")
            return false
        }

        if (isBleDisabled()) {
            WakeupSDKManager.notifySwitchOff(Constant.SwitchType.SWITCH_BLUETOOTH_OFF, "bluetooth switch off")
           return false
        }

        return true
    }

    /**
     * Runs the same checks as startScan and returns false without stopping anything when one
     * fails. With a null scanner the safe call does nothing and true is still returned, and any
     * Throwable from the platform gives false.
     */
    fun stopScan(context: Context, needBackgroundLocation: Boolean = true): Boolean {
        init(context)
        if (!checkIfAllowToOperateBluetooth(context, needBackgroundLocation)) {
            return false;
        }

        val pendingIntent = getPendingIntent(context)
        return try {
            mBluetoothLeScanner?.stopScan(pendingIntent)
            LogUtil.d("stop wakeup scan")
            true;
        } catch (ex: Throwable) {
            LogUtil.d("stop wakeup scan failed $ex")
            false
        }
    }

    /**
     * Request code 1 and an explicit intent for BluetoothScanReceiver never change, so each call
     * yields a PendingIntent equal to the one given to startScan. The two PushAutoTrackHelper
     * calls get the same arguments as the lookup between them.
     */
    private fun getPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, BluetoothScanReceiver::class.java)

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, getIntentFlag())
        val broadcast = PendingIntent.getBroadcast(
            context,
            1,
            intent,
            getIntentFlag()
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 1, intent, getIntentFlag())

        return broadcast
    }

    /**
     * From Android 12 (S) a PendingIntent must declare its mutability, and it is mutable here so
     * the system can add scan results to the broadcast intent.
     */
    private fun getIntentFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    private fun isBleDisabled(): Boolean {
        // A missing adapter counts as disabled, so a device without one fails the switch check.
        val bluetoothEnable = mBluetoothAdapter?.isEnabled ?: false
        if(!bluetoothEnable){
            LogUtil.d( "ble disabled")
            return  true
        }
        return  false;
    }

    private fun getScanBleSettings(): ScanSettings {
        val builder = ScanSettings.Builder()
        // 设置蓝牙LE扫描的扫描模式。LOW_POWER 表示低功耗模式下的扫描。
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        // 设置蓝牙LE扫描滤波器硬件匹配的匹配模式。 Aggressive 表示激进的硬件匹配模式，
        // 高功耗下，发现时间短，高采样率，能识别更多的广播; Sticky 表示粘性匹配模式，低功耗下，发现时间长，低采样率，可能会错过一些广播。
        builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY)
        // 设置蓝牙LE扫描的回调类型。ALL_MATCHES 表示在扫描到附近任意一个BLE广播包的时候，返回。
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置蓝牙LE扫描只针对蓝牙4.0协议的广播包。
            builder.setLegacy(true)
        }
        // 设置蓝牙LE扫描结果批量上报的报告延迟时间。 0L 表示一旦有扫描结果，立即回调。
        builder.setReportDelay(0L)
        return builder.build()
    }

    /**
     * Builds one ScanFilter per BleScanFilter in the same order, and an empty array gives an empty
     * list.
     */
    private fun getScanBleFilters(filters: Array<BleScanFilter>): List<ScanFilter> {
        return filters.map {
            buildScanFilter(it.serviceUUID, it.maskUUID, it.name, it.manufactureId, it.ibeaconUUID, it.mac)
        }
    }

    /**
     * Only non-null arguments add a condition, so a filter with every argument null sets none.
     */
    private fun buildScanFilter(
        serviceUUID: String?,
        maskUUID: String?,
        deviceName: String?,
        manufactureId: Int?,
        ibeaconUUID: String?,
        mac: String?,
    ): ScanFilter {
        val builder = ScanFilter.Builder()

        serviceUUID?.let {
            // Without a mask the service UUID itself must be advertised. With a mask, the UTF-8
            // bytes of the mask string become the service data matched for that UUID.
            if (maskUUID == null) {
                builder.setServiceUuid(ParcelUuid.fromString(it))
            } else {
                val uuid = ParcelUuid.fromString(it)
                val data = maskUUID.toByteArray()
                builder.setServiceData(uuid, data)
            }
        }

        manufactureId?.let {
            var data: ByteArray? = null
            var dataMask: ByteArray? = null
            // Without an iBeacon UUID, data and dataMask stay null and only the manufacturer id is
            // passed on.
            ibeaconUUID?.let {
                // For example, "AB12-CD34" becomes "ab12cd34", which is then put where "#" stands
                // in the template.
                val realUUID = it.replace("-", "").lowercase(Locale.getDefault())
                val maskUUID = IBEACON_UUID_BASE_SYMBOL.replace(REPLACE_SYMBOL, realUUID)
                LogUtil.d("mask ibeacon uuid = $maskUUID")
                data = IBeaconHelper.parseManufactureData(maskUUID)
                val len = data!!.size
                dataMask = ByteArray(len)
                Arrays.fill(dataMask, 0)
                // all bytes except the last five must match
                for (i in 0..(len - 6)) {
                    dataMask!![i] = 0xff.toByte()
                }
            }

            builder.setManufacturerData(it, data, dataMask)
        }

        deviceName?.let {
            builder.setDeviceName(it)
        }

        mac?.let {
            builder.setDeviceAddress(it)
        }

        return builder.build()
    }
}
