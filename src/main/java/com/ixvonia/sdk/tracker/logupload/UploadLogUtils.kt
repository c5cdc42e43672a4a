/*
 * Serializes an AgoraErrorInfo to JSON and uploads it on a background coroutine. The upload goes
 * through CoreManager, and the result is reported by logging callbacks.
 */
package com.ixvonia.sdk.tracker.logupload

import com.google.gson.Gson
import com.ixvonia.sdk.core.CoreManager
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UploadLogUtils {
    const val LOG_UPLOAD_TAG = "UTrackerLogUpload"

    var gson = Gson()

    @JvmStatic
    fun upload(cookie: String?, errorInfo: AgoraErrorInfo) {
        // Returns without uploading when UTracker.checkIsUCLApp is false for the current context.
        if (!UTracker.checkIsUCLApp(Utils.getContext())) {
            return
        }
        val msg = gson.toJson(errorInfo)
        // Each call starts a new scope on the IO dispatcher, so the caller never waits for the
        // upload.
        CoroutineScope(Dispatchers.IO).launch {
            CoreManager.uploadInfoToKibana(
                cookie,
                msg!!,
                UploadSuccessCallback(cookie, msg),
                UploadErrorCallback(cookie)
            )
        }
    }
}
