package com.ixvonia.sdk.service.pay.entity.response

/** Data of the CyberSource currency call: the currency CyberSource orders are placed in. (class name not given by the tree) */
data class CbsPayCurrencyType(
    val currencyCode: String? = null
)
