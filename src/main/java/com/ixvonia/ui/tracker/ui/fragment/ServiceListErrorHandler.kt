/*
 * Failed service-list requests set remaining days to -1 and, unlike success, trigger no
 * invalid-offer query.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.exception.ResponseThrowable

class ServiceListErrorHandler(private val viewModel: DeviceDetailViewModel) : (ResponseThrowable?) -> Unit {
    override fun invoke(error: ResponseThrowable?) {
        viewModel.mView?.setLeftDay(-1)
    }

}
