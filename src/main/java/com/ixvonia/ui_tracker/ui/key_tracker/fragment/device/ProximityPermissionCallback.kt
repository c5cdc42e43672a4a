/*
 * Turns the permission result before a proximity scan into a call to the fragment's BLE switch
 * check.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.hjq.permissions.OnPermissionCallback
import com.ixvonia.log.ULog

internal class ProximityPermissionCallback(private val fragment: DeviceDetailFragment) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // A partial grant stops here, while a denial logs each denied permission and still goes on
        // to the BLE check.
        if (!allGranted) return
        fragment.checkBleSwitchStatusBeforeStartProximityScan()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        for (i in permissions) {
            ULog.d("permission deny = $i")
        }
        fragment.checkBleSwitchStatusBeforeStartProximityScan()
    }
}
