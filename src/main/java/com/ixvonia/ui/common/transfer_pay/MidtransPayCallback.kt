/*
 * Opens a Midtrans payment response's pay URL in a web flow with the given return URL, and reports
 * the outcome through the view model's result. On true it requests the pay result using the
 * order's serial number and the bean's trade number, then posts the order id. On any other value
 * it posts "error".
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.midtrans.MidtransPayUtil
import com.ixvonia.sdk.service.pay.entity.response.MidtransPayBean
import com.ixvonia.ui.common.app

class MidtransPayCallback(private val action: PayOrderAction,
                          private val returnUrl: String,
                          private val accessToken: String, private val loginCustomerId: String) : Function1<MidtransPayBean?, Unit> {
    override fun invoke(bean: MidtransPayBean?) {
        ULog.d("pay MIDTRANS getMidtransPayUrl = $bean")
        if (bean != null) {
            MidtransPayUtil.payWeb(app, bean.payUrl, returnUrl) {
                if (it == true) {
                    ULog.i("pay MIDTRANS success")
                    action.viewModel.payRepository.getPayResult(
                        accessToken,
                        loginCustomerId,
                        action.order.orderSN!!,
                        bean.outTradeNo
                    )
                    action.viewModel.result.postValue(action.order.orderId)
                } else {
                    ULog.i("pay MIDTRANS fail")
                    action.viewModel.result.postValue("error")
                }
            }
        }
        // Runs once the web flow has been started, whenever its completion fires. It also runs
        // when the bean is null, and in that case no result is ever posted.
        action.viewModel.dismissLoading()
    }

}
