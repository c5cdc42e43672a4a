package com.ixvonia.sdk.service.pay.entity.response

/** Gateway answer of the CyberSource currency call; "00000000" in [resultCode] is success. */
data class CbsPayCurrencyBase(
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val data: CbsPayCurrencyType? = null
)
