/*
 * Pairs an integer order type with an order relation record, both nullable.
 */
package com.ixvonia.ui.common.view.device_card.bean

import com.ixvonia.sdk.client.sim.entity.OrderRelationUsingBean

data class OrderBean(
    var orderType: Int? = null,
    var orderRelationUsingBean: OrderRelationUsingBean? = null
)
