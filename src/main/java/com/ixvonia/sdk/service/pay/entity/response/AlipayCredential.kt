package com.ixvonia.sdk.service.pay.entity.response

/**
 * Data of GetAlipayCredential: the signed order string handed to the Alipay SDK.
 */
data class AlipayCredential(
    val orderString: String? = null
)
