package com.ixvonia.sdk.service.pay.entity.response

/** Data of the Stripe credential call: the checkout session the Stripe web page opens. */
data class StripePayCredential(
    val outTradeNo: String? = null,
    val publishKey: String? = null,
    val sessionId: String? = null
)
