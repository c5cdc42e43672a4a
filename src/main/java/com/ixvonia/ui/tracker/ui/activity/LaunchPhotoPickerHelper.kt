/*
 * Opens the system photo picker through a launcher the caller supplies, showing images only by
 * default; a null launcher makes both overloads do nothing.
 */
package com.ixvonia.ui.tracker.ui.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

object LaunchPhotoPickerHelper {

    fun launchPhotoPicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>?) {
        launchPhotoPicker(launcher, ActivityResultContracts.PickVisualMedia.ImageOnly)
    }

    fun launchPhotoPicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>?, visualMediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType) {
        launcher?.launch(PickVisualMediaRequest(visualMediaType))
    }

}
