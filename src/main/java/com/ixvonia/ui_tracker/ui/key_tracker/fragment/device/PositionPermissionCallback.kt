/*
 * Handles the result of a location permission request. The view is notified once every listed
 * location permission is held, and a permanent denial offers the system settings dialog.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ixvonia.ui_tracker.R

class PositionPermissionCallback(
    private val activity: FragmentActivity,
    private val locationPermission: Array<String>,
    private val viewModel: DeviceDetailViewModel
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // The view is told only if every entry in locationPermission is currently held, whatever
        // allGranted says.
        if (XXPermissions.isGranted(activity, locationPermission)) {
            viewModel.mView?.onGranted()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // Even after a denial, every location permission may still be held, so the view is
        // notified in that case too.
        if (XXPermissions.isGranted(activity, locationPermission)) {
            viewModel.mView?.onGranted()
        }
        // A permanent denial shows the settings dialog with the permission-required message.
        if (never) {
            viewModel.showJump2SystemAppSettingActivityDialog(
                permissions, R.string.gy_permission_require
            )
        }
    }
}
