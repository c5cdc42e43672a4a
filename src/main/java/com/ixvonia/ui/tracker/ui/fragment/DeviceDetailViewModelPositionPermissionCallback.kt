/*
 * Reports a location permission request to the view. The view is notified only when the whole
 * locationPermission set is held, and a permanent denial opens a system settings dialog.
 */
package com.ixvonia.ui.tracker.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lanrotor.lansatra.R

/**
 * 定位权限申请回调。
 */
class DeviceDetailViewModelPositionPermissionCallback(
    private val activity: FragmentActivity,
    private val locationPermission: Array<String>,
    private val viewModel: DeviceDetailViewModel,
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!XXPermissions.isGranted(activity, locationPermission)) {
            return
        }
        viewModel.mView?.onGranted()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // The location set may still be held even when another requested permission is denied.
        if (XXPermissions.isGranted(activity, locationPermission)) {
            viewModel.mView?.onGranted()
        }
        if (never) {
            viewModel.showJump2SystemAppSettingActivityDialog(permissions, R.string.gy_permission_require)
        }
    }
}
