/*
 * Forwards a possibly null error to the view model's common error processing, leaving the loading
 * indicator untouched.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.exception.ResponseThrowable

class CouponCountErrorCallback(private val viewModel: TransferPayViewModel) : Function1<ResponseThrowable?, Unit> {
    override fun invoke(error: ResponseThrowable?) {
        viewModel.commonProcessError(error)
    }

}
