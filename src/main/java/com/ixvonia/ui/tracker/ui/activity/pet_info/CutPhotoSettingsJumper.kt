/*
 * Logs a denial at the crop-finished step, then asks PermissionManager to show its settings-page
 * dialog for image-media access.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.util.PermissionManager

class CutPhotoSettingsJumper(private val petInfoActivity: PetInfoActivity) : (FragmentActivity?, String) -> Unit {
    override fun invoke(activity: FragmentActivity?, it: String) {
        ULog.d("裁剪完成 拒绝权限，跳转至设置页面：$it")
        // The dialog is anchored to the PetInfoActivity passed at construction.
        PermissionManager.jumpSettingPageDialog(petInfoActivity, Manifest.permission.READ_MEDIA_IMAGES)
    }
}
