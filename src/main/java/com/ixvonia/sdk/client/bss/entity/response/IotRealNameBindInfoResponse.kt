package com.ixvonia.sdk.client.bss.entity.response

/**
 * Real-name bindings of an IoT device in one country. Only the number of bindings is used.
 */
data class IotRealNameBindInfoResponse(
    val realNameBindInfos: List<Any>?
)
