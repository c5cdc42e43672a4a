/*
 * Logs a permission denial, then asks PermissionManager to show its settings-page dialog for the
 * storage-read permission.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.PermissionManager

object AlbumSettingsJumper : (FragmentActivity?, String) -> Unit {
    override fun invoke(activity: FragmentActivity?, it: String) {
        ULog.d("拒绝权限，跳转至设置页面：$it")
        // The activity may be null and is passed through as given.
        PermissionManager.jumpSettingPageDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
