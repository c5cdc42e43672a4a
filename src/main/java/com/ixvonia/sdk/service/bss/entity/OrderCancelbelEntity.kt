package com.ixvonia.sdk.service.bss.entity

/**
 * Whether an order may still be cancelled (unsubscribed), and whether it may be bought again.
 */
data class OrderCancelbelEntity(
    var orderCancelFlag: Boolean? = null,
    var isBuyFlag: Boolean? = null
)
