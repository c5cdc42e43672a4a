package com.ixvonia.sdk.service.pay.entity.response

/**
 * Data of GetPaypalCurrencyType: the currency PayPal orders are placed in.
 */
data class PayPalCurrencyType(
    val currencyType: String? = null
)
