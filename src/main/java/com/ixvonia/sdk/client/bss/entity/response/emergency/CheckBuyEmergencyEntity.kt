package com.ixvonia.sdk.client.bss.entity.response.emergency

/**
 * Answer of the emergency-internet purchase check: the goods to buy now, or the time in
 * milliseconds until the next purchase is allowed.
 */
data class CheckBuyEmergencyEntity(
    val goodsCode: String? = null,
    val nextBuyTime: Long? = null
)
