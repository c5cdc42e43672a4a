/*
 * Holds the Bluetooth and location system services, fetched once from app when the object is first
 * touched, and answers questions about them: whether Bluetooth or a location provider is on, which
 * runtime permissions are still missing, and which GATT-connected device matches an IMEI-derived
 * name. Each permission method calls ContextCompat.checkSelfPermission afresh, so results show the
 * grant state at the moment of the call and nothing is cached. makeDeviceName and
 * getConnectedDevice build the name with the same rule.
 */
package com.ixvonia.ui.common.socket

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Build

import androidx.core.content.ContextCompat

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app

object BleHelper {
    private var mBluetoothManager: BluetoothManager? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null

    private var mLocationManager: LocationManager? = null

    /**
     * Runs once, on first access to any member, so app must already be set by then; the casts are
     * non-null, so a missing service makes that first access throw.
     */
    init {
        mBluetoothManager = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = mBluetoothManager?.getAdapter()

        mLocationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    val bluetoothAdapter: BluetoothAdapter? get() = mBluetoothAdapter

    var CURRENT_IMEI = ""
    /**
     * A name from an IMEI longer than 10 characters keeps its last 6 characters: "123456789012345"
     * gives substring(9, 15) = "012345", so "T10_BT_012345". Any IMEI of length 10 or less,
     * including "", gives plain "T10_BT".
     */
    fun makeDeviceName(imei: String): String {
        val name =
            if (imei.length>10) {
                val tail = imei.substring(imei.length-6, imei.length)
                "T10_BT_$tail"
            } else {
                "T10_BT"
            }
        ULog.d("getConnectedDevice imei = $imei , name = $name")
        return name
    }
    /**
     * Lists only GATT connections and returns the first one, in list order, whose name contains
     * the built name. Because the match uses contains, the short form "T10_BT" matches any
     * suffixed device too. Returns null when the manager is missing or nothing matches.
     */
    fun getConnectedDevice(imei: String): BluetoothDevice? {
        val name =
            if (imei.length>10) {
                val tail = imei.substring(imei.length-6, imei.length)
                "T10_BT_$tail"
            } else {
                "T10_BT"
            }
        ULog.d("getConnectedDevice imei = $imei , name = $name")
        val devices =
            mBluetoothManager?.getConnectedDevices(BluetoothProfile.GATT)
        if (devices == null) {
            return null
        }
        for (device in devices) {
            val deviceName: String? = device.name
            // Connected devices may report no name
            if (deviceName != null && deviceName.contains(name)) {
                return device
            }
        }
        return null
    }

    fun hasAllBlePermissions(): Boolean{
        // True only when getBlePermissionList is empty, which needs both location permissions and,
        // on Android 12 and later, all three Bluetooth permissions.
        return getBlePermissionList().size == 0
    }

    /**
     * Both coarse and fine location are required, and the loop stops at the first one not granted.
     */
    fun hasLocationPermissions(): Boolean{
        val neededPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        for (permission in neededPermissions) {
            if (ContextCompat.checkSelfPermission(app, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // A permission is not granted
                return false
            }
        }
        // All necessary permissions are granted
        return true
    }

    /**
     * Missing location permissions, coarse before fine, ready to pass to a permission request;
     * empty when both are granted.
     */
    fun getLocationPermissionList(): ArrayList<String> {
        val neededPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val list = ArrayList<String>()
        for (permission in neededPermissions) {
            if (ContextCompat.checkSelfPermission(app, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // A permission is not granted
                list.add(permission)
            }
        }
        return list
    }

    /**
     * These three runtime permissions exist only from Android 12 (S), so on older versions the
     * list is always empty.
     */
    fun getBleConnectPermissions(): ArrayList<String> {
        val neededPermissions = ArrayList<String>()
        // Check sdk version and collect the missing permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions =
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(app, permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    neededPermissions.add(permission)
                }
            }
        }
        return neededPermissions
    }

    fun hasBleConnectionPermission(): Boolean{
        if(getBleConnectPermissions().isEmpty()){
            return true
        }
        return false
    }

    /** Property forms of the two permission lists, as BleCommonActivity reads them. */
    val blePermissionList: ArrayList<String>
        /**
         * Each getter needs its own JVM name because the default name would be the same as the
         * getBlePermissionList() and getLocationPermissionList() functions, and the two would
         * clash.
         */
        @JvmName("blePermissionListValue") get() = getBlePermissionList()
    val locationPermissionList: ArrayList<String>
        @JvmName("locationPermissionListValue") get() = getLocationPermissionList()

    /**
     * Bluetooth permissions come first, then location. On Android 13 with nothing granted the list
     * has 5 entries; on Android 11 it has at most 2.
     */
    fun getBlePermissionList(): ArrayList<String> {
        // Check necessary permissions
        val neededPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val list = ArrayList<String>()

        // Check sdk version and collect the missing permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissions =
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(app, permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    list.add(permission)
                }
            }
        }

        for (permission in neededPermissions) {
            if (ContextCompat.checkSelfPermission(app, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // A permission is not granted
                list.add(permission)
            }
        }
        return list
    }

    /**
     * False when the device has no adapter as well as when Bluetooth is off.
     */
    fun isBluetoothEnabled() = mBluetoothAdapter?.isEnabled == true
    /**
     * Either GPS or the network provider being on is enough; a missing location manager gives
     * false.
     */
    fun isLocServiceEnable(): Boolean {
        val gps = mLocationManager?.isProviderEnabled(GPS_PROVIDER)
        val network = mLocationManager?.isProviderEnabled(NETWORK_PROVIDER)
        return gps == true || network == true
    }

    const val REQUEST_ENABLE_BT: Int = 0

    val BLE_CONNOT_CONNECT = 1001
}
