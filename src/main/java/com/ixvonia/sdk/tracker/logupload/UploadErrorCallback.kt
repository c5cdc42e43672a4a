/*
 * Logs a failed log upload under UploadLogUtils.LOG_UPLOAD_TAG, tagged with the cookie of the
 * upload that failed.
 */
package com.ixvonia.sdk.tracker.logupload

import com.ixvonia.log.ULog
import com.ixvonia.sdk.core.callback.ErrorCallback
import com.ixvonia.sdk.tracker.StringBuilderFactory

class UploadErrorCallback(private val cookie: String?) : ErrorCallback {
    override fun onError(
        code: String,
        msg: String?,
        data: Any?
    ) {
        // The message appears twice, once beside the cookie and once among the error code and
        // data.
        ULog.i(
            UploadLogUtils.LOG_UPLOAD_TAG, StringBuilderFactory.newBuilder("upload log failed: cookie:")
                .append(cookie).append(" msg=").append(msg)
                .append(" ------------ errorInfo: code=").append(code).append(" msg=")
                .append(msg).append(" data=").append(data)
                .toString()
        )
    }
}
