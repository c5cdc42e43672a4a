/*
 * Error callback for the service extension list query: it resumes the waiting continuation with
 * null while it is still active, then hands the error to commonProcessError.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.sdk.client.bss.entity.response.ServicePackage
import com.ixvonia.sdk.exception.ResponseThrowable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ServiceExtendListErrorCallback(
    private val continuation: CancellableContinuation<List<ServicePackage>?>,
    private val viewModel: BaseDeviceDetailViewModel
) : (ResponseThrowable?) -> Unit {
    override fun invoke(error: ResponseThrowable?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
        viewModel.commonProcessError(error)
    }
}
