package com.ixvonia.sdk.service.bss.entity.response

/**
 * Exchange rate between the user's currency and another one (1 unit of the user's currency
 * = currencyRate units of the other).
 */
data class CurrencyRate(
    var currencyRate: Double? = null
)
