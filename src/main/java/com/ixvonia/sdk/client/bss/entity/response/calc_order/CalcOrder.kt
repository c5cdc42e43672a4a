package com.ixvonia.sdk.client.bss.entity.response.calc_order

import com.ixvonia.sdk.client.bss.entity.response.MktInfo

/**
 * Result of pre-calculating an order: prices in cents, the goods with their marketing info and
 * the order level marketing entries.
 */
data class CalcOrder(
    var goodsList: List<Goods> = ArrayList(),
    var payCurrencyType: String? = null,
    var originalPrice: Double? = null,
    var payPrice: Double? = null,
    var orderMktList: List<MktInfo>? = null,
    var upgradeParam: Map<String, Any>? = null
)
