package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.sdk.exception.ResponseThrowable

class PayErrorWithResultCallback(private val action: PayOrderAction) : Function1<ResponseThrowable?, Unit> {
    override fun invoke(t: ResponseThrowable?) {
        // Unlike the other pay error callbacks, this also posts "error", so result observers
        // learn of the failure.
        action.viewModel.result.postValue("error")
        action.viewModel.dismissLoading()
        action.viewModel.commonProcessError(t)
    }

}
