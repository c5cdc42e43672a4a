package com.ixvonia.sdk.service.pay.entity.response

/** Answer of the cashier create-order call: [cashierUrl] is the page to pay on. */
data class OnlinePayBase(
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val cashierUrl: String? = null
)
