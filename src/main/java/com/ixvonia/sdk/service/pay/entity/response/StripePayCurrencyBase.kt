package com.ixvonia.sdk.service.pay.entity.response

/** Gateway answer of the Stripe currency call; "00000000" in [resultCode] is success. */
data class StripePayCurrencyBase(
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val data: StripePayCurrencyType? = null
)
