/*
 * Success callback for the SMS list query: it logs the list and resumes the waiting continuation
 * with it, null included, only if the continuation is still active.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.SmsInstVo
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Sms短信信息查询回调
 */
internal class SmsListSuccessCallback(
    private val continuation: CancellableContinuation<List<SmsInstVo>?>
) : (List<SmsInstVo>?) -> Unit {
    override fun invoke(packages: List<SmsInstVo>?) {
        ULog.d("queryUserSmsList success packages=$packages")
        if (continuation.isActive) {
            continuation.resume(packages)
        }
    }
};
