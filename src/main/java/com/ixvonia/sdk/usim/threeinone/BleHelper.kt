/*
 * Reports which Bluetooth and location runtime permissions a context still lacks, and whether
 * Bluetooth and location services are switched on. The list methods check each permission with
 * ContextCompat and collect the ones not granted. The boolean permission checks are built on those
 * lists or on the same per-permission check. The Bluetooth adapter and location manager are looked
 * up once from the context returned by Utils and shared by the state checks.
 */
package com.ixvonia.sdk.usim.threeinone

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ixvonia.sdk.tracker.util.Utils
import kotlin.jvm.JvmStatic

object BleHelper {
    /**
     * Resolved on first access through Utils.getContext() and cached afterwards, so that context
     * must be available before the first call to getBluetoothAdapter or isBluetoothEnabled.
     */
    private val mBluetoothAdapter: BluetoothAdapter? by lazy {
        (Utils
            .getContext()
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            .adapter
    }

    private val mLocationManager: LocationManager? by lazy {
        Utils.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    // Returns the Bluetooth connection permissions that are not yet granted
    @JvmStatic
    fun getBleConnectPermissions(context: Context): ArrayList<String> {
        val permissionList = arrayListOf<String>()
        // Below API 31 nothing is checked and the list stays empty, so hasBleConnectionPermission
        // returns true on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and above use the new Bluetooth runtime permissions
            arrayOf(
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE"
            ).forEach {
                if (ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Only missing permissions are added, in array order; on API 31 with only
                    // BLUETOOTH_CONNECT granted, for example, the result is [BLUETOOTH_SCAN,
                    // BLUETOOTH_ADVERTISE].
                    permissionList.add(it)
                }
            }
        }
        return permissionList
    }

    // Returns the Bluetooth and location permissions that are not yet granted
    @JvmStatic
    fun getBlePermissionList(context: Context): ArrayList<String> {
        val permissionList = arrayListOf<String>()
        val locationPermission = arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and above use the new Bluetooth runtime permissions
            arrayOf(
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE"
            ).forEach {
                if (ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionList.add(it)
                }
            }
        }

        // Location permissions are checked on every API level and appended after any Bluetooth
        // entries, so below API 31 the list can hold only these two.
        locationPermission.forEach {
            if (ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(it)
            }
        }
        return permissionList
    }

    // If the system supports bluetooth, return the instance, otherwise return null
    @JvmStatic
    fun getBluetoothAdapter(): BluetoothAdapter? {
        return mBluetoothAdapter
    }

    // Returns the location permissions that are not yet granted
    @JvmStatic
    fun getLocationPermissionList(context: Context): ArrayList<String> {
        val permissionList = arrayListOf<String>()
        val locationPermission = arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        locationPermission.forEach {
            if (ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(it)
            }
        }
        return permissionList
    }

    // Whether all Bluetooth and location permissions are granted
    @JvmStatic
    fun hasAllBlePermissions(context: Context): Boolean {
        // True only when the combined list is empty, so a single missing Bluetooth or location
        // permission gives false.
        return getBlePermissionList(context).size == 0
    }

    // Whether all Bluetooth connection permissions are granted
    @JvmStatic
    fun hasBleConnectionPermission(context: Context): Boolean {
        return getBleConnectPermissions(context).isEmpty()
    }

    // Whether both location permissions are granted
    @JvmStatic
    fun hasLocationPermissions(context: Context): Boolean {
        arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        ).forEach {
            // Returns on the first permission not granted instead of building a list; the result
            // matches getLocationPermissionList being empty.
            if (ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
        }
        return true
    }

    // Whether Bluetooth is turned on
    @JvmStatic
    fun isBluetoothEnabled(): Boolean {
        // A null adapter compares as not true, so a device without Bluetooth reports false.
        return mBluetoothAdapter?.isEnabled == true
    }

    // Determine if the location service is enabled
    @JvmStatic
    fun isLocServiceEnable(): Boolean {
        val gpsEnabled = mLocationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = mLocationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough: GPS off and network on gives true, while a null manager makes
        // both values null and the result false.
        return (gpsEnabled == true) ||
                (networkEnabled == true)
    }
}
