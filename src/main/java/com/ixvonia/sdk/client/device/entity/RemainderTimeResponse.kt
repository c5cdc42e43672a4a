package com.ixvonia.sdk.client.device.entity

/**
 * One entry of the device's remaining-time answer, per goods category (e.g. "DDTC").
 */
data class RemainderTimeResponse(
    val categoryCode: String? = null,
    val remainder: Long? = null,
    val accumulatedUseTime: Long? = null
)
