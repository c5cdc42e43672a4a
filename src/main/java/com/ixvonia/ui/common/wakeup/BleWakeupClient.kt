/*
 * Starts and stops a system-held Bluetooth LE scan that delivers matching advertisements as
 * broadcasts to BleWakeupReceiver, so the app can be woken. associateWakeup filters on a fixed
 * service UUID that carries the imei as service data, and disassociateWakeup stops that scan. Both
 * check the scan permission, refresh the cached manager, adapter and scanner through init, and
 * give up if Bluetooth is off. The scan is identified by its PendingIntent, so both methods must
 * build it the same way: same receiver, request code 1 and flag.
 */
package com.ixvonia.ui.common.wakeup

import android.Manifest
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import android.util.Log
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog

/**
 * 监听设备的BLE广播包，用来唤醒应用
 */
object BleWakeupClient {
    private const val SERVICE_UUID = "000000A0-0000-1000-8000-00805f9b34fb"

    private var mBluetoothManager: BluetoothManager? = null

    private var mBluetoothAdapter: BluetoothAdapter? = null

    private var mBluetoothLeScanner: BluetoothLeScanner? = null

    /**
     * 关联唤醒设备
     * @return 开启或关闭是否成功
     */
    fun associateWakeup(context: Context, imei: String?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BleTag", "disassociateWakeup failed, no BLUETOOTH_SCAN permission")
            return false
        }
        // The imei becomes the service data the filter matches, so without one no scan starts.
        if(imei.isNullOrEmpty()){
            ULog.d("imei is null")
            return false
        }
        // init must run first, because isBleDisabled and the scan read the cached fields it fills.
        init(context)
        if (isBleDisabled()) return false
        val intent = Intent(context, BleWakeupReceiver::class.java)
        val intentFlag = getIntentFlag()
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, intentFlag)
        // Request code 1 and the explicit receiver must equal those in disassociateWakeup, or
        // stopScan would not find this scan; the tracking-helper calls around it take the same
        // arguments.
        val pendingIntent = PendingIntent.getBroadcast(context, 1, intent, intentFlag)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 1, intent, intentFlag)
        val scanner = mBluetoothLeScanner
        if (scanner == null) {
            ULog.d("start wakeup scan failed, mBluetoothLeScanner is null")
            return false
        }
        return try {
            // The single filter pairs SERVICE_UUID with the imei as maskUUID, which
            // buildScanFilter turns into service-data bytes; a malformed UUID or a rejected start
            // throws here and yields false.
            scanner.startScan(getScanBleFilters(arrayOf(BleScanFilter(SERVICE_UUID, imei))),
                getScanBleSettings(), pendingIntent)
            ULog.d("start wakeup scan")
            true
        } catch (e: Exception){
            ULog.d("start wakeup scan failed $e")
            false
        }
    }

    private fun init(context: Context){
        // The lookup runs while no manager or scanner is cached, so a scanner that was missing
        // (for example while Bluetooth was off) is looked up again on a later call.
        if (mBluetoothManager == null || mBluetoothLeScanner == null) {
            mBluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            mBluetoothAdapter = mBluetoothManager?.adapter
            mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
        }
        ULog.d("mBluetoothManager is null?${mBluetoothManager == null}, " +
                "mBluetoothAdapter is null? ${mBluetoothAdapter == null}, " +
                "mBluetoothLeScanner is null?${mBluetoothLeScanner == null}")
    }

    /**
     * 关闭唤醒设备
     * @return 开启或关闭是否成功
     */
    fun disassociateWakeup(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BleTag", "disassociateWakeup failed, no BLUETOOTH_SCAN permission")
            return false
        }
        init(context)
        if (isBleDisabled()) return false
        val intent = Intent(context, BleWakeupReceiver::class.java)
        val intentFlag = getIntentFlag()
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, intentFlag)
        val pendingIntent = PendingIntent.getBroadcast(context, 1, intent, intentFlag)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 1, intent, intentFlag)
        return try {
            // If no scanner is cached, the safe call skips stopScan and true is still returned.
            mBluetoothLeScanner?.stopScan(pendingIntent)
            ULog.d("stop wakeup scan")
            true
        } catch (e: Throwable){
            ULog.d("stop wakeup scan failed $e")
            false
        }
    }

    /**
     * From Android 12 a mutability flag is required, and the mutable one lets the system add scan
     * results to the delivered intent.
     */
    private fun getIntentFlag(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

    private fun isBleDisabled(): Boolean {
        // A missing adapter counts the same as Bluetooth switched off.
        if (mBluetoothAdapter == null || !mBluetoothAdapter!!.isEnabled) {
            ULog.d("ble disabled")
            return true
        }
        return false
    }

    private fun getScanBleSettings(): ScanSettings {
        // Low-power mode with zero report delay sends each match at once instead of batching it;
        // sticky matching and all-matches callbacks need Android 6, and legacy-only advertising
        // needs Android 8.
        val builder = ScanSettings.Builder()
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY)
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLegacy(true)
        }
        builder.setReportDelay(0)
        return builder.build()
    }

    /**
     * Null entries are skipped, and each other entry becomes one filter; the scanner reports a
     * result that matches any of them.
     */
    private fun getScanBleFilters(bleScanFilter: Array<BleScanFilter?>): List<ScanFilter> {
        val scanFilters: MutableList<ScanFilter> = java.util.ArrayList()
        for (item in bleScanFilter) {
            if (item != null) {
                scanFilters.add(
                    buildScanFilter(
                        item.serviceUUID,
                        item.maskUUID,
                        item.name,
                        item.mac
                    )
                )
            }
        }
        return scanFilters
    }

    private fun buildScanFilter(
        serviceUUID: String?,
        maskUUID: String?,
        name: String?,
        mac: String?
    ): ScanFilter {
        val scanFilterBuilder: ScanFilter.Builder = ScanFilter.Builder()
        if (serviceUUID != null) {
            // Without a mask the UUID is matched as an advertised service; with one, the mask
            // string's UTF-8 bytes become the service data expected under that UUID.
            if (maskUUID == null) {
                scanFilterBuilder.setServiceUuid(ParcelUuid.fromString(serviceUUID))
            }else{
                val parcelUuid = ParcelUuid.fromString(serviceUUID)
                scanFilterBuilder.setServiceData(parcelUuid, maskUUID.toByteArray())
            }
        }
        if (name != null) {
            scanFilterBuilder.setDeviceName(name)
        }
        // setDeviceAddress rejects malformed addresses with an exception.
        if (mac != null) {
            scanFilterBuilder.setDeviceAddress(mac)
        }
        return scanFilterBuilder.build()
    }
}
