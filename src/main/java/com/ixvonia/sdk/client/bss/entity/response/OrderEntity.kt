package com.ixvonia.sdk.client.bss.entity.response

/**
 * One page of the order list.
 */
data class OrderEntity(
    val dataList: List<OrderData?>?
)
