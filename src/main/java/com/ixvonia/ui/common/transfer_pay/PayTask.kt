/*
 * Starts payment for a created order with the method named by payMethod. pay() fetches the current
 * user, then sends one request on the view model's payRepository built from order fields, and
 * passes it a success callback and an error callback that share the action object. Those
 * callbacks, not pay(), carry the outcome back to the view model. When no user is found, or an
 * agreement order has no deductInfo, it hides loading and posts a pay-fail snack instead.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.repository.UserRepository
import java.math.BigDecimal

/**
 * 获取支付信息
 */
internal class PayTask(private val viewModel: TransferPayViewModel, private val payMethod: String, private val order: CreateOrder) {
    /** What the pay callbacks work on: this task's view model and order. */
    private val action = object : PayLambda, PayOrderAction {
        override val viewModel = this@PayTask.viewModel
        override val order = this@PayTask.order
    }

    /**
     * Returns as soon as the request is issued. A payMethod that is not listed in the when starts
     * no request.
     */
    suspend fun pay() {
        val user = UserRepository().user()
        if (null == user) {
            viewModel.dismissLoading()
            viewModel.status.postValue(SnackStatus(R.string.ui_common_pay_fail))
            return
        }
        // Amounts differ by method. The first three keys pass amount divided by 100 as a double,
        // so "1999" gives 19.99. The others pass the whole amount as an integer string, so "1999"
        // stays "1999". Each order field read with !! throws if it is null, before any request is
        // sent. ACCOUNT_AMOUNT builds and invokes a new PayDoneCallback each time its done lambda
        // runs.
        when (payMethod) {
            "ALIPAY" -> viewModel.payRepository.getAlipayCredential(
                user,
                order.orderSN!!,
                BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(),
                order.currencyType!!,
                order.orderDesc!!,
                AlipayCredentialCallback(action), AlipayCredentialErrorCallback(action)
            )

            "WEIXIN" -> viewModel.payRepository.getWeChatCredential(
                user,
                order.orderSN!!,
                BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(),
                order.currencyType!!,
                order.orderDesc!!,
                WeChatPayCallback(action), WeChatPayErrorCallback(action)
            )
            "PAYPAL-WAP" -> viewModel.payRepository.getPaypalCredentialWeb(
                user,
                order.orderSN!!,
                BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(),
                order.currencyType!!,
                order.orderDesc!!,
                PaypalPayCallback(action), PaypalPayErrorCallback(action)
            )
            "STRIPE" -> viewModel.payRepository.getStripePayCredential(
                user,
                order.orderSN!!,
                order.orderDesc!!,
                order.orderDesc!!,
                BigDecimal(order.amount!!).toInt().toString(),
                RequestUtil.getPayPlatformLangType(),
                order.currencyType!!,
                StripePayCallback(action, user), StripePayErrorCallback(action)
            )
            "ACCOUNT_AMOUNT" -> viewModel.payRepository.doPayByBalance(
                user,
                order.orderSN!!,
                order.orderDesc!!,
                { PayDoneCallback(action)() }, PayErrorWithResultCallback(action)
            )
            "UNIONPAY" -> viewModel.payRepository.getUnionTn(
                user,
                order.orderSN!!,
                order.orderDesc!!,
                order.orderDesc!!,
                BigDecimal(order.amount!!).toInt().toString(),
                order.currencyType!!,
                UnionPayCallback(action), UnionPayErrorCallback(action)
            )
            "AGREEMENT_ALIPAY" -> {
                // toInt drops any fraction, so "1999.7" becomes "1999".
                val realtotal = BigDecimal(order.amount!!).toInt().toString()
                // The agreement request needs deductInfo for its period unit, period number and
                // first deduction time. Without it, the flow ends the same way as when no user is
                // found.
                if (order.deductInfo != null) {
                    // The renew price comes from the view model's salesBean. It falls back to 0
                    // when that bean, its deduction info or its price is null.
                    viewModel.payRepository.getAlipayAgreementCredential(
                        user,
                        order.orderSN!!,
                        order.orderDesc!!,
                        order.orderDesc!!,
                        realtotal,
                        order.currencyType!!,
                        order.deductInfo!!.deductPeriodUnit,
                        order.deductInfo!!.deductPeriodNumber,
                        viewModel.salesBean?.deductionInfo?.autoRenewPrice?.toInt() ?: 0,
                        order.deductInfo!!.deductFirstTime,
                        AgreementAlipayCallback(action), AgreementAlipayErrorCallback(action)
                    )
                } else {
                    viewModel.dismissLoading()
                    viewModel.status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                }
            }
            "MIDTRANS" -> {
                ULog.d("pay MIDTRANS start")
                val realtotal = BigDecimal(order.amount!!).toInt().toString()
                // This method sends the token and the user id instead of the user object, so both
                // are read out first.
                val accessToken: String? = user.accessToken
                val userId: String? = user.userId
                // A null or empty token ends the flow by posting "error" to result instead of
                // posting a snack status.
                if (accessToken.isNullOrEmpty()) {
                    ULog.e("pay MIDTRANS midtransPay webPay fail , accessToken is null or empty")
                    viewModel.result.postValue("error")
                    return
                }
                // the parameter before the callbacks keeps its default value
                viewModel.payRepository.getMidtransPayUrl(
                    accessToken,
                    userId,
                    order.orderSN!!,
                    order.orderDesc ?: "",
                    order.orderDesc ?: "",
                    realtotal,
                    order.currencyType!!,
                    "http://www.midtranspay.net",
                    success = MidtransPayCallback(
                        action,
                        "http://www.midtranspay.net", accessToken, userId ?: ""
                    ), error = MidtransPayErrorCallback(action)
                )
            }
            "PAYONLINE" -> {
                val realtotal = BigDecimal(order.amount!!).toInt().toString()
                ULog.d("TYPE_PAYONLINE order=${order.orderId},user=$user,currencyType=${order.currencyType},orderDesc=${order.orderDesc}")
                // Both name arguments come from salesBean.goodsName and are read with !!, so a
                // missing bean or name throws. deductInfo is passed as it is, including null, and
                // the extra tag carries the app version name.
                viewModel.payRepository.getPayOnlineUrl(
                    user,
                    order.orderSN!!,
                    viewModel.salesBean?.goodsName!!,
                    viewModel.salesBean?.goodsName!!,
                    realtotal,
                    order.currencyType!!,
                    "lansatra_android_v${AppUtils.getAppVersionName()}",
                    order.deductInfo,
                    success = OnlinePayCallback(action), error = OnlinePayErrorCallback(action)
                )
            }
        }
    }
}
