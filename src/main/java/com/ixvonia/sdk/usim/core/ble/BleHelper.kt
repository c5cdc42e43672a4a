/*
 * Answers Bluetooth readiness questions: which runtime permissions are still missing, whether the
 * adapter is on and whether location services are on. The list builders check each permission with
 * ContextCompat and return only the ungranted ones. The boolean permission checks reduce those
 * lists to emptiness. The adapter and location manager are fetched lazily from Utils.getContext()
 * and shared by the status checks.
 */
package com.ixvonia.sdk.usim.core.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ixvonia.sdk.tracker.util.Utils
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Lint's missing-permission check is off for the whole object; the permission helpers below are
 * how grants get checked before adapter calls.
 */
@SuppressLint("MissingPermission")
object BleHelper {



    /**
     * 需要的连接权限
     * @param context 上下文
     */
    @JvmStatic
    fun getBleConnectPermissions(context: Context) = ArrayList<String>().apply {
        // Connect, scan and advertise are runtime permissions only from API 31 (S); below that the
        // list stays empty, so hasBleConnectionPermission reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
            ).forEach {
                // Only ungranted permissions are added, so the result is exactly what still needs
                // requesting.
                if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                    add(it)
                }
            }
        }
    }

    /**
     * 需要申请的所有权限 包括位置权限等
     * @param context 上下文
     */
    @JvmStatic
    fun getBlePermissionList(context: Context) = ArrayList<String>().apply {
        val permissionArray = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Bluetooth permissions go in before location ones, so a request built from this list asks
        // in that order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
            ).forEach {
                if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                    add(it)
                }
            }

        }
        // Location is checked on every API level; on API 30 with only coarse location granted, the
        // list is [ACCESS_FINE_LOCATION] and hasAllBlePermissions returns false.
        permissionArray.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                add(it)
            }
        }
    }

    /**
     * 蓝牙适配器
     */
    @JvmStatic
    fun getBluetoothAdapter(): BluetoothAdapter? = mBluetoothAdapter

    /**
     * 获取需要申请的位置权限列表
     */
    @JvmStatic
    fun getLocationPermissionList(context: Context) = ArrayList<String>().apply {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                add(it)
            }
        }
    }

    /**
     * 所有权限是否OK
     * 位置权限、蓝牙所需权限
     */
    @JvmStatic
    fun hasAllBlePermissions(context: Context): Boolean {
        return getBlePermissionList(context).size == 0
    }

    /**
     * 是否已经允许连接蓝牙设备
     * @param context 上下文
     */
    @JvmStatic
    fun hasBleConnectionPermission(context: Context): Boolean {
        return getBleConnectPermissions(context).isEmpty()
    }

    /**
     * 是否有位置权限
     */
    @JvmStatic
    fun hasLocationPermissions(context: Context): Boolean {
        // Both coarse and fine must be granted; the loop returns false at the first missing one,
        // agreeing with getLocationPermissionList being empty.
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 是否已经开启了蓝牙设备
     */
    @JvmStatic
    fun isBluetoothEnabled(): Boolean = mBluetoothAdapter?.isEnabled == true

    /**
     * 位置服务 是否开启
     */
    @JvmStatic
    fun isLocServiceEnable(): Boolean {
        // Either provider being on is enough for location services to count as enabled.
        val gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) //是否为GPS位置控制器
        val network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) //是否为网络位置控制器
        return gps || network
    }

    /**
     * Resolved on first access and then cached for the life of the object, so Utils.getContext()
     * must be available before any Bluetooth call here. Null when the device has no adapter.
     */
    private val mBluetoothAdapter: BluetoothAdapter? by lazy {
        // A missing adapter makes isBluetoothEnabled return false instead of throwing.
        val bluetoothManager = Utils.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    /**
     * Created once, on the first isLocServiceEnable call, which needs Utils.getContext() ready.
     */
    private val mLocationManager: LocationManager by lazy {
        Utils.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

}
