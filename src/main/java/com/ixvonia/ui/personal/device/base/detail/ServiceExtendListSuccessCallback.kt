/*
 * Success callback for the value-added service query: it logs the packages it receives and, only
 * while the continuation is active, resumes it with them, null included.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ServicePackage
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 增值业务信息查询回调
 */
internal class ServiceExtendListSuccessCallback(
    private val continuation: CancellableContinuation<List<ServicePackage>?>
) : (List<ServicePackage>?) -> Unit {
    override fun invoke(packages: List<ServicePackage>?) {
        ULog.d("queryUserServiceExtendList success packages=$packages")
        if (continuation.isActive) {
            continuation.resume(packages)
        }
    }
};
