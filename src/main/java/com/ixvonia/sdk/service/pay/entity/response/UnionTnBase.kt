package com.ixvonia.sdk.service.pay.entity.response

/** Gateway answer of the UnionPay transaction-number call. */
data class UnionTnBase(
    val data: UnionTn = UnionTn()
)
