/*
 * Shows a toast with the log-upload success string resource.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui_tracker.R

fun showUploadLogSuccessToast() {
    showToast(R.string.ui_track_upload_log_success)
}
