/*
 * Permission callback that, after a full grant or any denial, moves on to the fragment's Bluetooth
 * switch check that precedes a proximity scan.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.hjq.permissions.OnPermissionCallback
import com.ixvonia.log.ULog

internal class CloseRangeSearchPermissionCallback(
    private val fragment: TrackerMapFragment,
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A partial grant does nothing here, so only a full grant reaches the scan check from this
        // method.
        if (!all) return
        fragment.checkBleSwitchStatusBeforeStartProximityScan()
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        for (permission in permissions) {
            ULog.d("permission deny = $permission")
        }
        // Denial still proceeds to the scan check.
        fragment.checkBleSwitchStatusBeforeStartProximityScan()
    }
}
