/*
 * Handles a failed request by hiding the loading indicator first, then passing the possibly null
 * error to common error processing.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.exception.ResponseThrowable

class AlipayCredentialErrorCallback(private val action: PayOrderAction) : Function1<ResponseThrowable?, Unit> {
    override fun invoke(t: ResponseThrowable?) {
        action.viewModel.dismissLoading()
        action.viewModel.commonProcessError(t)
    }

}
