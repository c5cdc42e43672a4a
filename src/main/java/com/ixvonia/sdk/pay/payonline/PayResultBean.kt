package com.ixvonia.sdk.pay.payonline

/**
 * Outcome of an online web payment: the order it belongs to and whether the page reported success
 * (null when the page closed without a result).
 */
class PayResultBean {
    var orderId: String? = null
    var result: Boolean? = null
}
