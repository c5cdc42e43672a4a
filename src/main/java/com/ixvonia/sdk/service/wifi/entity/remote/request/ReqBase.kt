package com.ixvonia.sdk.service.wifi.entity.remote.request

/**
 * Envelope of a request sent to the device over a socket channel: protocol version, request
 * index, request code, token, sequence number and the request payload. A reply echoes version,
 * index, token and sn so it can be matched to its request.
 */
data class ReqBase(
    val version: String?,
    val index: Int?,
    val code: Int,
    val token: String?,
    val sn: Int?,
    val data: Any?
)
