package com.ixvonia.sdk.client.device.entity

import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow
import com.ixvonia.sdk.client.bss.entity.response.Attr

/**
 * The package a device is using, as returned with the device list. goodsType: BASE, DISC, DDTC;
 * price in cents of currencyType; remainder is the remaining time of an emergency package.
 */
data class QueryUsingGoodsInfoBean(
    var goodsName: String? = null,
    var goodsType: String? = null,
    var surplusFlowbyte: Double? = null,
    var attrMap: Attr? = null,
    var price: Double? = null,
    var currencyType: String? = null,
    var accumulatedFlowList: List<AccumulatedFlow>? = null,
    var remainder: Long? = null
)
