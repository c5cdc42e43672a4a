package com.ixvonia.ui.common.pay.dialog

/**
 * Outcome of one payment attempt posted by ToPayViewModel: whether it was paid, a message about
 * how it ended, and the order it was for.
 */
data class ToPayResult(
    val payResult: Boolean,
    val message: String?,
    val orderId: String
)
