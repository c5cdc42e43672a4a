/*
 * Launches a UnionPay payment with the transaction number from a UnionTn on the top activity. It
 * posts the order id to the view model's result when the SDK reports "success", and "error"
 * otherwise.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.unionpay.UnionPayUtil
import com.ixvonia.sdk.service.pay.entity.response.UnionTn
import com.ixvonia.sdk.utils.ActivityUtils

class UnionPayCallback(private val outer: PayLambda): Function1<UnionTn, Unit> {
    override fun invoke(it: UnionTn) {
        // Without a transaction number no payment starts and result is left untouched.
        it.appPayTn?.apply {
            UnionPayUtil.pay(ActivityUtils.getTopActivity(), this) {
                if(it == "success") {
                    ULog.i("unionpay success")
                    outer.viewModel.result.postValue(outer.order.orderId)
                } else {
                    ULog.i("unionpay fail:${outer.viewModel.result}")
                    outer.viewModel.result.postValue("error")
                }
            }
        }
        outer.viewModel.dismissLoading()
    }
}
