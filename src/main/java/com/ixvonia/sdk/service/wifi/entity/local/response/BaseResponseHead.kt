/*
 * Holds the common head fields of a local response, all nullable.
 */
package com.ixvonia.sdk.service.wifi.entity.local.response

data class BaseResponseHead(
    val streamNo: String?,
    val resultCode: String?,
    val resultDesc: String?
)
