/*
 * Logs a successful log upload with its cookie and the JSON sent.
 */
package com.ixvonia.sdk.tracker.logupload

import com.ixvonia.log.ULog
import com.ixvonia.sdk.core.callback.SuccessCallback
import com.ixvonia.sdk.tracker.StringBuilderFactory

class UploadSuccessCallback(
    private val cookie: String?,
    private val msg: String?
) : SuccessCallback<Any> {
    /**
     * The result is ignored; only the cookie and message are logged.
     */
    override fun onSuccess(result: Any?) {
        ULog.i(
            UploadLogUtils.LOG_UPLOAD_TAG,
            StringBuilderFactory.newBuilder("upload log success:cookie:")
                .append(cookie).append(" msg=").append(msg)
                .toString()
        )
    }
}
