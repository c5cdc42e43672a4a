package com.ixvonia.sdk.client.bss.entity.response

/**
 * The order as the server confirms it just before payment: what to charge and in which currency.
 */
data class CheckOrderPayValidateEntity(
    var orderId: String,
    var orderSN: String? = null,
    var amount: Double,
    var currencyType: String? = null,
    var orderDesc: String? = null
)
