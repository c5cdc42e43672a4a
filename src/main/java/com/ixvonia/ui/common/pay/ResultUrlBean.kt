package com.ixvonia.ui.common.pay

/**
 * The online-pay answer handed to the UI: the order, the result code and text, and the cashier URL.
 */
data class ResultUrlBean(
    var orderId: String? = null,
    var resultCode: String? = null,
    var resultDesc: String? = null,
    var url: String? = null
)
