/*
 * Reports success by posting the order id to the view model's result, then hides loading.
 */
package com.ixvonia.ui.common.transfer_pay


class PayDoneCallback(private val action: PayOrderAction) : Function0<Unit> {
    override fun invoke() {
        action.viewModel.result.postValue(action.order.orderId)
        action.viewModel.dismissLoading()
    }

}
