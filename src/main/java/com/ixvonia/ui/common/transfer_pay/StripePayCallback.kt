/*
 * Launches a Stripe web payment from a Stripe credential, using the user's token, id and mvno code
 * plus a URL built from the service base URL. The outcome goes to the "PAY_STRIP_STATE" event bus
 * channel instead of the view model's result. It sends the order id on true and "error" otherwise,
 * so observers must subscribe to that channel.
 */
package com.ixvonia.ui.common.transfer_pay

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.stripe.StripePayUtil
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.pay.entity.response.StripePayCredential
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.user.UserBean

class StripePayCallback(private val action: PayOrderAction, private val user: UserBean): Function1<Any?, Unit> {
    override fun invoke(credential: Any?) {
        // Null or non-Stripe credentials skip the payment but still reach the dismissLoading call
        // below.
        if (credential is StripePayCredential) {
            StripePayUtil.payWap(
                MyApplication.instance,
                user.accessToken,
                user.userId,
                user.mvnoCode,
                credential.outTradeNo,
                credential.publishKey,
                credential.sessionId,
                ServiceEnvironment.MP_BASE_URL + "pay/stripe?",
            ) {
                if (it==true){
                    ULog.i("strip pay success , order.orderId = ${action.order.orderId}")
                    LiveEventBus.get("PAY_STRIP_STATE", String::class.java).post(action.order.orderId)
                }else {
                    ULog.i("strip pay fail")
                    LiveEventBus.get("PAY_STRIP_STATE", String::class.java).post("error")
                }
            }
        }
        action.viewModel.dismissLoading()
    }

}
