package com.ixvonia.sdk.service.pay.entity.response

/**
 * Answer of the Midtrans pay-url call: success when [code] is "0000" and [subCode] "00000000";
 * [payUrl] is the page to pay on, [outTradeNo] the payment's number.
 */
data class MidtransPayBean(
    val code: String? = null,
    val subCode: String? = null,
    val msg: String? = null,
    val payUrl: String = "",
    val outTradeNo: String? = null
)
