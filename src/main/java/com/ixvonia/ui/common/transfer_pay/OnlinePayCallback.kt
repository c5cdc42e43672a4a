/*
 * Handles an online-pay response. When the response is an OnlinePayBase, its code, cashier URL and
 * description are copied into a ResultUrlBean along with the order id. On the success code, the
 * cashier URL opens in a web payment page, and that page's outcome is posted to result as the
 * order id or "error". Any other code posts the bean to resultUrl instead. Loading is dismissed in
 * every case, including null or other input types.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.payonline.PayOnlineUtil
import com.ixvonia.sdk.service.pay.entity.response.OnlinePayBase
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.pay.ResultUrlBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlinePayCallback(private  val outer: PayLambda): Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        if(it != null && it is OnlinePayBase) {
            ULog.d("online order url=${it.cashierUrl}")
            ResultUrlBean().apply {
                orderId = outer.order.orderId
                resultCode = it.resultCode
                url = it.cashierUrl
                resultDesc = it.resultDesc
                // "00000000" means the cashier page was created; open it, otherwise hand the bean back
                if (it.resultCode == "00000000") {
                    ULog.d("order=${orderId}")
                    PayOnlineUtil.payWeb(
                            ActivityUtils.getTopActivity(),
                            "${it.cashierUrl}&clientMode=ANDROID&localeCode=${RequestUtil.getPayPlatformLangType()}",
                            outer.order.orderId
                    ) { it ->
                        GlobalScope.launch {
                            // The page result is handled on the main thread, and a null result
                            // counts as failure.
                            withContext(Dispatchers.Main) {
                                if (it?.result == true) {
                                    // This posts the order id returned by the web page callback,
                                    // not outer.order.orderId.
                                    outer.viewModel.result.postValue(it.orderId)
                                } else {
                                    outer.viewModel.result.postValue("error")
                                }
                            }
                        }
                    }
                } else {
                    outer.viewModel.resultUrl.postValue(this)
                }
            }
        }
        outer.viewModel.dismissLoading()
    }
}
