/*
 * Starts the system photo picker through an already registered launcher, asking for images only
 * unless a media type is given; a null launcher makes both calls do nothing.
 */
package com.ixvonia.ui.common.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Helper that calls the contracts
 */
object LaunchPhotoPickerHelper {

    fun launchPhotoPicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>?) {
        launchPhotoPicker(launcher, ActivityResultContracts.PickVisualMedia.ImageOnly)
    }

    fun launchPhotoPicker(
        launcher: ActivityResultLauncher<PickVisualMediaRequest>?,
        visualMediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType,
    ) {
        launcher?.launch(PickVisualMediaRequest(visualMediaType))
    }
}
