/*
 * Starts the system photo picker limited to images, using a launcher the caller has already
 * registered.
 */
package com.ixvonia.ui.pet_track.ui.main.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 图片选择器启动工具类
 */
object LaunchPhotoPickerHelper {
    /**
     * 启动图片选择器
     */
    fun launchPhotoPicker(
        launcherPhotoPicker: ActivityResultLauncher<PickVisualMediaRequest>?
    ) {
        // A null launcher makes this a no-op; the picked image arrives in the launcher's own
        // result callback.
        launcherPhotoPicker?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
