package com.ixvonia.sdk.service.pay.entity.response

/**
 * Data of GetWeixinCredential: the fields of the WeChat pay request, under the server's keys.
 */
data class WeChatCredential(
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val `package`: String? = null,
    val sign: String? = null
)
