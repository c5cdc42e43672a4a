package com.ixvonia.sdk.client.bss.entity.response

/**
 * The coupon found for an exchange code.
 */
data class CodeExchangeCoupon(
    var id: String? = null,
    var promotionCode: String? = null,
    var promotionMode: String? = null,
    var quota: Double? = null
)
