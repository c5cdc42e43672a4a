package com.ixvonia.sdk.client.bss.entity.request

/**
 * One points-goods line of an order: the points goods id and the quantity bought (keys spelled
 * as in [OrderItemVo]).
 */
data class IntegralGoodsVo(
    /** 积分商品id */
    val goodsId: String?,
    /** 购买数量 */
    val quanity: Int
)
