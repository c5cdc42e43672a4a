package com.ixvonia.sdk.service.pay.entity.response

/** Data of the Stripe currency call: the currency Stripe orders are placed in. (class name not given by the tree) */
data class StripePayCurrencyType(
    val currencyType: String? = null
)
