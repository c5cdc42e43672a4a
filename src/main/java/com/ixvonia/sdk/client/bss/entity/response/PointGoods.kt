package com.ixvonia.sdk.client.bss.entity.response

/**
 * An item that can be redeemed with points. type is "GOODS" (data package), "RECHARGE"
 * (top-up) or "PROMOTION" (coupon); amountIntegral is the points one unit costs.
 */
data class PointGoods(
    var id: String? = null,
    var code: String? = null,
    var name: String? = null,
    var type: String? = null,
    var desc: String? = null,
    var promotionTitle: String? = null,
    var amountIntegral: Long? = null,
    var currencyType: String? = null,
    var goodsPrice: String? = null
)
