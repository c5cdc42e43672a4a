package com.ixvonia.sdk.client.bss.entity.response

/**
 * Result of the pre-cancel check of an order: how the refund would be made.
 */
data class PreCancelOrder(
    var refundType: String? = null
)
