/*
 * When the UnionPay request fails, this dismisses loading, then hands the possibly null throwable
 * to common error processing.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable

class UnionPayErrorCallback(private val outer: PayLambda): Function1<ResponseThrowable?, Unit> {
    override fun invoke(throwable: ResponseThrowable?) {
        outer.viewModel.dismissLoading()
        outer.viewModel.commonProcessError(throwable)
    }
}
