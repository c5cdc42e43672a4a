/*
 * On failure, hides the loading indicator and then passes the possibly null error to common error
 * processing.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.exception.ResponseThrowable

class WeChatPayErrorCallback(private val action: PayOrderAction) : Function1<ResponseThrowable?, Unit> {
    override fun invoke(t: ResponseThrowable?) {
        action.viewModel.dismissLoading()
        action.viewModel.commonProcessError(t)
    }

}
