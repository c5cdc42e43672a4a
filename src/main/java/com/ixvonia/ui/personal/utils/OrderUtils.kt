/*
 * Turns an order's payment details into localized display text, using the application context from
 * Utils.getApp(). The OrderData overload looks at the order type, and for one type the channel,
 * before falling back to the String overload, which maps a payment-method code to its label.
 */
package com.ixvonia.ui.personal.utils

import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.utils.Utils
import com.lanrotor.lansatra.R

object OrderUtils {
    /**
     * Matching is exact and case-sensitive, so "alipay" or a null code matches nothing. STRIPE and
     * CYBERSOURCE share the credit-card label.
     */
    fun getPamentTypeString(pament: String?): String {
        when (pament) {
            "ALIPAY" -> {
                return Utils.getApp().getString(R.string.ui_common_my_alipay)
            }
            "WEIXIN" -> {
                return Utils.getApp().getString(R.string.ui_common_my_wechat)
            }
            "PAYPAL" -> {
                return Utils.getApp().getString(R.string.ui_common_my_paypal)
            }
            "UNIONPAY" -> {
                return Utils.getApp().getString(R.string.ui_common_my_unionpay)
            }
            "STRIPE" -> {
                return Utils.getApp().getString(R.string.ui_common_my_credit_card)
            }
            "CYBERSOURCE" -> {
                return Utils.getApp().getString(R.string.ui_common_my_credit_card)
            }
            "POS" -> {
                return Utils.getApp().getString(R.string.ui_common_pay_type_pos)
            }
            "CASH" -> {
                return Utils.getApp().getString(R.string.ui_common_pay_type_cash)
            }
            "RECHARGECODE" -> {
                return Utils.getApp().getString(R.string.ui_personal_pay_type_topup_code)
            }
            "ACCOUNT_AMOUNT" -> {
                return Utils.getApp().getString(R.string.ui_common_pay_type_account_amount)
            }
        }
        // A null or unknown method code gives an empty string rather than a placeholder label.
        return ""
    }

    /**
     * 根据支付类型，渠道类型等返回不同的支付文本
     */
    fun getPamentTypeString(orderData: OrderData): String {
        // Branches are tested in order, so WITHHODE and RECHARGE orders get their own label
        // whatever their payMethod. BUYPKG is special only when channelType is SAAS. For example,
        // a BUYPKG order on another channel with payMethod "ALIPAY" falls through and shows the
        // Alipay label.
        return when {
            orderData.orderType == "WITHHODE" -> {
                Utils.getApp().getString(R.string.ui_personal_with_hode)
            }
            orderData.orderType == "RECHARGE" -> {
                Utils.getApp().getString(R.string.ui_personal_recharge)
            }
            orderData.orderType == "BUYPKG" && orderData.channelType == "SAAS" -> {
                Utils.getApp().getString(R.string.ui_personal_buypkg_saas)
            }
            else -> {
                getPamentTypeString(orderData.payMethod)
            }
        }
    }
}
