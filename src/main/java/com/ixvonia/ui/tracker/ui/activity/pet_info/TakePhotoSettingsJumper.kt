/*
 * Logs the denied permission list, then asks PermissionManager to show its settings-page dialog
 * for the camera permission.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.PermissionManager

object TakePhotoSettingsJumper : (FragmentActivity?, Array<String>) -> Unit {
    override fun invoke(activity: FragmentActivity?, it: Array<String>) {
        // contentToString prints the elements, such as [a, b], rather than the array reference.
        ULog.d("拒绝相机、读取图片等权限，跳转至设置页面: ${it.contentToString()}")
        PermissionManager.jumpSettingPageDialog(activity, Manifest.permission.CAMERA)
    }
}
