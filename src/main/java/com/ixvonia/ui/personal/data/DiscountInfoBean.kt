package com.ixvonia.ui.personal.data

/**
 * One discount row of an order: its name, the currency, and the amount in cents.
 */
data class DiscountInfoBean(
    var name: String?,
    var currencyType: String?,
    var discount: Double?
)
