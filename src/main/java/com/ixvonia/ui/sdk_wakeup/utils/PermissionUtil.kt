package com.ixvonia.ui.sdk_wakeup.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks the wake-up scan needs. Permissions that do not exist on the running
 * Android version count as granted.
 */
object PermissionUtil {

    private fun granted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Fine or coarse location; with needBackgroundLocation also background location (Android 10+).
     */
    @JvmStatic
    fun hasLocationPermission(context: Context, needBackgroundLocation: Boolean = true): Boolean {
        val foreground = granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!foreground) return false
        if (needBackgroundLocation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return true
    }

    /** BLUETOOTH_SCAN, required from Android 12. */
    @JvmStatic
    fun hasBluetoothScanPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        return granted(context, Manifest.permission.BLUETOOTH_SCAN)
    }

    /** BLUETOOTH_CONNECT, required from Android 12. */
    @JvmStatic
    fun hasBluetoothConnectPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        return granted(context, Manifest.permission.BLUETOOTH_CONNECT)
    }
}
