/*
 * STAND-IN, not the app's code: Robolectric shadows that put the nearby BLE tags (BleTag) where the
 * app's BLE code looks for them. They extend Robolectric's own Bluetooth shadows and change only
 * this: a scan also finds the tags near the phone (by callback or, for a scan started with a
 * PendingIntent, by sending that intent with the results), a GATT connection to a tag's address is
 * handed to the tag, and a tag's device reports the tag's name. With the start command's setting
 * `standin.bletag` (or `standin.simadapter`, a Bluetooth SIM adapter near the phone), the phone's Bluetooth is on and location on, and the app holds the Bluetooth and
 * location permissions (what a user answers the system's dialogs with; they do not run here).
 * Registered for every Robolectric run in src/test/resources/robolectric.properties.
 */
package com.lanrotor.lansatra.standin

import android.Manifest
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothLeScanner

@Implements(BluetoothLeScanner::class)
class BleTagScannerShadow : ShadowBluetoothLeScanner() {

    private fun tagsMatching(filters: List<ScanFilter>?): List<ScanResult> =
        BleTag.nearby().map { it.scanResult() }.filter { r -> filters.isNullOrEmpty() || filters.any { it.matches(r) } }

    @Implementation
    override fun startScan(filters: List<ScanFilter>?, settings: ScanSettings?, callback: ScanCallback?) {
        super.startScan(filters, settings, callback)
        tagsMatching(filters).forEach { callback?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
    }

    @Implementation
    override fun startScan(filters: List<ScanFilter>?, settings: ScanSettings?, callbackIntent: PendingIntent?): Int {
        val result = super.startScan(filters, settings, callbackIntent)
        val found = tagsMatching(filters)
        if (found.isNotEmpty()) {
            callbackIntent?.send(
                RuntimeEnvironment.getApplication(), 0,
                Intent().putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, ArrayList(found))
            )
        }
        return result
    }
}

@Implements(BluetoothDevice::class)
class BleTagDeviceShadow : ShadowBluetoothDevice() {

    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun getName(): String? = BleTag.ofAddress(device.address)?.name ?: super.getName()

    @Implementation
    override fun connectGatt(context: Context?, autoConnect: Boolean, callback: BluetoothGattCallback?, transport: Int): BluetoothGatt {
        val gatt = super.connectGatt(context, autoConnect, callback, transport)
        BleTag.ofAddress(device.address)?.onConnect(gatt)
        return gatt
    }
}

@Implements(BluetoothAdapter::class)
class BleTagAdapterShadow : ShadowBluetoothAdapter() {

    init {
        if (!System.getProperty(BleTag.PROPERTY).isNullOrEmpty() || !System.getProperty(SimArea.ADAPTER_PROPERTY).isNullOrEmpty()) {
            setEnabled(true)
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        }
    }

    companion object {
        @Resetter
        @JvmStatic
        fun resetAdapter() = ShadowBluetoothAdapter.reset()
    }
}
