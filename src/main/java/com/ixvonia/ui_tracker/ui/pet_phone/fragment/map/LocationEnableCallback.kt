/*
 * Handles the return from the permission settings page, starting location through the fragment's
 * view model when the listed permissions were granted.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.hjq.permissions.OnPermissionPageCallback
import com.ixvonia.log.ULog

internal class LocationEnableCallback(
    private val permissionList: List<String>,
    private val fragment: TrackerMapFragment,
) : OnPermissionPageCallback {

    override fun onGranted() {
        ULog.d("用户已同意权限：$permissionList")
        // Skipped if the fragment no longer has an activity.
        fragment.activity?.let {
            fragment.mViewModel.startLocation(it)
        }
    }

    override fun onDenied() {
        super.onDenied()
        ULog.d("用户未同意权限：$permissionList")
    }
}
