/*
 * Error callback for the SMS list query: it resumes the waiting continuation with null while it is
 * still active, so callers see a failure as a null list, then passes the error on.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.sdk.client.bss.entity.response.SmsInstVo
import com.ixvonia.sdk.exception.ResponseThrowable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Sms短信信息查询错误回调
 */
internal class SmsListErrorCallback(
    private val continuation: CancellableContinuation<List<SmsInstVo>?>,
    private val viewModel: BaseDeviceDetailViewModel
) : (ResponseThrowable?) -> Unit {
    override fun invoke(error: ResponseThrowable?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
        viewModel.commonProcessError(error)
    }
}
