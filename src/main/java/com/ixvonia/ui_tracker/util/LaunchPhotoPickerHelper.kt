package com.ixvonia.ui_tracker.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Helper class for launching Photo Picker in a variety of configurations.
 */
object LaunchPhotoPickerHelper {

    /**
     * Launches the photo picker for images only.
     *
     * @param launcher The ActivityResultLauncher that handles launching the photo picker.
     */
    fun launchPhotoPicker(launcher: ActivityResultLauncher<PickVisualMediaRequest>?) {
        // Limits the picker to images. A null launcher launches nothing.
        launchPhotoPicker(launcher, ActivityResultContracts.PickVisualMedia.ImageOnly)
    }

    /**
     * Launches a photo picker with explicit `visualMediaType`.
     * Does nothing if [launcher] is null.
     */
    fun launchPhotoPicker(
        launcher: ActivityResultLauncher<PickVisualMediaRequest>?,
        visualMediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType
    ) {
        // Launch the photo picker with the given media type: Images, Videos or both
        launcher?.launch(PickVisualMediaRequest(visualMediaType))
    }
}
