package com.ixvonia.sdk.client.bss.entity.response.calc_order

import com.ixvonia.sdk.client.bss.entity.response.MktInfo

/**
 * One goods of a pre-calculated order, with the marketing activity applied to it (null when none).
 */
data class Goods(
    var goodsId: String? = null,
    var mktInfo: MktInfo? = null
)
