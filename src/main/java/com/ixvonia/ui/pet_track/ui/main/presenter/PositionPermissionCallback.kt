/*
 * Handles the result of a location permission request. The view is notified only when all of
 * locationPermission is held, checked against the activity rather than the callback's list. When
 * never is true, a dialog pointing to the system app settings is shown.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ixvonia.ui.common.R

// initPositionPermission 中的定位权限申请回调
class PositionPermissionCallback internal constructor(private val activity: FragmentActivity, private val locationPermission: Array<String>, private val presenter: DeviceDetailFragmentPresenter) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // 定位权限未全部授予时不处理
        if (!XXPermissions.isGranted(activity, locationPermission)) {
            return
        }
        presenter.mView?.onGranted()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // Denial of other requested permissions can still leave location granted.
        if (XXPermissions.isGranted(activity, locationPermission)) {
            presenter.mView?.onGranted()
        }
        if (never) {
            presenter.showJump2SystemAppSettingActivityDialog(permissions, R.string.gy_permission_require)
        }
    }
}
