/*
 * Takes an untyped credential and, if it is a PayPal web credential, passes all of its fields to
 * the PayPal web payment helper. That helper's completion posts the order id to the view model's
 * result on true. On false or null it posts "error".
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pay.paypal.PaypalUtil
import com.ixvonia.sdk.service.pay.entity.response.PaypalWapCredential
import com.ixvonia.ui.common.MyApplication

class PaypalPayCallback(private val action: PayOrderAction) : Function1<Any?, Unit> {

    override fun invoke(credential: Any?) {
        // Any other type, or null, is ignored entirely: loading stays shown and no result is
        // posted.
        if (credential is PaypalWapCredential) {
             PaypalUtil.payWap(
                 MyApplication.instance,
                 credential.invoice,
                 credential.notify_url,
                 credential.charset,
                 credential.add,
                 credential.business,
                 credential.upload,
                 credential.`return`,
                 credential.amount,
                 credential.cmd,
                 credential.item_name,
                 credential.paypal_environment,
                 credential.currency_code,
                 credential.custom
             ) {
                 if (it==true){
                     ULog.i("payPal paySdk success")
                     action.viewModel.result.postValue(action.order.orderId)
                 }else {
                     ULog.i("payPal paySdk fail")
                     action.viewModel.result.postValue("error")
                 }

             }
            // Hides loading right after launching the payment, not when the completion reports its
            // outcome.
            action.viewModel.dismissLoading()
        }
    }

}
