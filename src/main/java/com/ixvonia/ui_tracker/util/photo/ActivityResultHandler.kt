/*
 * Lets a screen give PhotoHelper its registered camera, crop and photo-picker launchers. Each
 * launcher defaults to null, and PhotoHelper then silently skips that step. cutPhotoComplete
 * receives the final cropped image Uri.
 */
package com.ixvonia.ui_tracker.util.photo

import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

/**
 * 从Activity获取相机相关Result
 */
interface ActivityResultHandler {
    val mTakePhotoLauncher: ActivityResultLauncher<Intent>?
        get() = null
    val mChoosePhotoLauncher: ActivityResultLauncher<Intent>?
        get() = null
    val mPickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>?
        get() = null

    fun cutPhotoComplete(uri: Uri)

    val mCutPhotoLauncher: ActivityResultLauncher<Intent>?
        get() = null
}
