package com.ixvonia.sdk.pay

import com.ixvonia.sdk.pay.alipay.AlipayUtil
import com.ixvonia.sdk.pay.cybersource.CbsPayUtil
import com.ixvonia.sdk.pay.midtrans.MidtransPayUtil
import com.ixvonia.sdk.pay.payonline.PayOnlineUtil
import com.ixvonia.sdk.pay.paypal.PaypalUtil
import com.ixvonia.sdk.pay.stripe.StripePayUtil
import com.ixvonia.sdk.pay.unionpay.UnionPayUtil
import com.ixvonia.sdk.pay.wechat.WeChatPayUtil

/**
 * One entry point for every payment channel; each channel hands its result to the caller's
 * callback, nothing here marks an order paid.
 */
object PayManager {
    @JvmField
    val alipay = AlipayUtil

    @JvmField
    val unionPay = UnionPayUtil

    @JvmField
    val wechatPay = WeChatPayUtil

    @JvmField
    val paypal = PaypalUtil

    @JvmField
    val stripePay = StripePayUtil

    @JvmField
    val payonLine = PayOnlineUtil

    internal val midtransPay = MidtransPayUtil

    internal val cbsPay = CbsPayUtil

    @JvmStatic
    fun getAlipay(): AlipayUtil = alipay

    @JvmStatic
    fun getUnionPay(): UnionPayUtil = unionPay
}
