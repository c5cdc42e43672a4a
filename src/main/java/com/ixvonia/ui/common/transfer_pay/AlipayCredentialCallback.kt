/*
 * Starts an Alipay payment from an AlipayCredential's order string on the top activity. It posts
 * the order id to the view model's result on status 9000, and "error" on any other status.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.alipay.AlipayUtil
import com.ixvonia.sdk.service.pay.entity.response.AlipayCredential
import com.ixvonia.sdk.utils.ActivityUtils

class AlipayCredentialCallback(private val outer: PayLambda): Function1<AlipayCredential, Unit> {
    override fun invoke(it: AlipayCredential) {
        // A null order string skips payment entirely, so nothing is posted to result and only
        // loading is dismissed.
        it.orderString?.run {
            AlipayUtil.pay(ActivityUtils.getTopActivity(), this){ payResult ->
                // Alipay reports a completed payment with status "9000"
                if(payResult.resultStatus == "9000") {
                    ULog.i("alipay success")
                    outer.viewModel.result.postValue(outer.order.orderId)
                } else {
                    ULog.i("alipay fail")
                    outer.viewModel.result.postValue("error")
                }
            }
        }
        outer.viewModel.dismissLoading()
    }
}
