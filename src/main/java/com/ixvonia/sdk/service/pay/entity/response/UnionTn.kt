package com.ixvonia.sdk.service.pay.entity.response

/** Data of the UnionPay call: the transaction number the UnionPay SDK pays with. */
data class UnionTn(
    val appPayTn: String? = null
)
