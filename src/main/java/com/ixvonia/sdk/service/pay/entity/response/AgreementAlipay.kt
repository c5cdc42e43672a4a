package com.ixvonia.sdk.service.pay.entity.response

/**
 * Data of the Alipay agreement (period deduction) sign call: the signed order string handed to
 * the Alipay SDK.
 */
data class AgreementAlipay(
    val orderString: String = ""
)
