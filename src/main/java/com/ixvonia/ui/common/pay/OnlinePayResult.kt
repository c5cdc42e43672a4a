package com.ixvonia.ui.common.pay

import com.ixvonia.sdk.pay.payonline.PayResultBean

/**
 * The online cashier page has closed: the order id goes to the pay screen's result when the page
 * reported the payment done, "error" otherwise (failed, cancelled, or closed without a result).
 */
fun handleOnlinePayResult(result: PayResultBean, model: PayViewModel) {
    model.result.postValue(if (result.result == true) result.orderId else "error")
}
