package com.ixvonia.ui.common.background.event

/**
 * Posted on "refreshOrder" after a payment ends: its result, the order, and whether order lists
 * should reload.
 */
data class RefreshOrderEvent(
    val payResult: Boolean,
    val orderId: String?,
    val refresh: Boolean
)
