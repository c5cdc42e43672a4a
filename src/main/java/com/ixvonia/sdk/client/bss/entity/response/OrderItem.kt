package com.ixvonia.sdk.client.bss.entity.response

/**
 * One line item of a stored order (OrderBean.orderItems). It is only stored and read back with the
 * order; none of its fields are read.
 */
class OrderItem
