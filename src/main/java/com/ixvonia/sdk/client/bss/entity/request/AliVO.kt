package com.ixvonia.sdk.client.bss.entity.request

/**
 * Alipay part of a getAuthInfo request: the Alipay authorisation code.
 */
data class AliVO(
    val authCode: String?
)
