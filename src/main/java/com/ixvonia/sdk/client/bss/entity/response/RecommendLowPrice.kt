package com.ixvonia.sdk.client.bss.entity.response

/**
 * Lowest recommended price of one goods group (groupDicKey), in currencyType.
 */
data class RecommendLowPrice(
    val groupDicKey: String?,
    val groupKeyName: String?,
    val lowPrice: Double?,
    val currencyType: String?,
    val groupType: String?
)
