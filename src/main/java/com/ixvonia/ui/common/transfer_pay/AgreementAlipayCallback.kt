/*
 * Turns an AgreementAlipay response into an Alipay payment. The order string is handed to
 * AlipayUtil.pay on the top activity, and the outcome is posted to the view model's result: the
 * order id on success, otherwise "error".
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.alipay.AlipayUtil
import com.ixvonia.sdk.service.pay.entity.response.AgreementAlipay
import com.ixvonia.sdk.utils.ActivityUtils

class AgreementAlipayCallback(private val outer: PayLambda): Function1<AgreementAlipay, Unit> {
    override fun invoke(it: AgreementAlipay) {
        val orderString = it.orderString
        AlipayUtil.pay(ActivityUtils.getTopActivity(), orderString){ payResult ->
            // Alipay reports a completed payment with status "9000"
            if(payResult.resultStatus == "9000") {
                ULog.i("alipay success")
                outer.viewModel.result.postValue(outer.order.orderId)
            } else {
                ULog.i("alipay fail")
                outer.viewModel.result.postValue("error")
            }
        }
        // Loading is dismissed as soon as pay returns, which may be before the payment callback
        // has posted anything.
        outer.viewModel.dismissLoading()
    }
}
