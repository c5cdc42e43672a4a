/*
 * When the online-pay request fails, this hides loading, then forwards the possibly null throwable
 * to the view model's common error handling.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.exception.ResponseThrowable

class OnlinePayErrorCallback(private val outer: PayLambda) : Function1<ResponseThrowable?, Unit> {
    override fun invoke(throwable: ResponseThrowable?) {
        outer.viewModel.dismissLoading()
        outer.viewModel.commonProcessError(throwable)
    }
}
