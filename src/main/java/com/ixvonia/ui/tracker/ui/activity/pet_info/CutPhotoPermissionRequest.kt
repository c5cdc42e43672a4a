/*
 * Continues a permission flow after an explanation step. When told to proceed, it requests
 * image-media read access. It uploads the held photo URI through PetInfoActivity only if every
 * requested permission is granted.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import android.Manifest
import android.net.Uri

import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.permission.callback.OnExplainListener

class CutPhotoPermissionRequest(
    private val petInfoActivity: PetInfoActivity,
    private val uri: Uri
) : OnExplainListener.ShouldRequest {
    override fun continueRequest(start: Boolean) {
        // A false start ends the flow without requesting anything.
        if (start) {
            XXPermissions.with(petInfoActivity)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request { permissions, all -> onMediaPermissionResult(petInfoActivity, uri, permissions, all) }
        }
    }

    companion object {
        private fun onMediaPermissionResult(petInfoActivity: PetInfoActivity, uri: Uri, list: List<String>, all: Boolean) {
            // A partial grant leaves the upload undone.
            if (all) {
                petInfoActivity.uploadImageByUri(uri)
            }
        }
    }
}
