/*
 * Holds one device position answer: the position, which may be null, with its code and tip.
 */
package com.ixvonia.sdk.client.device.entity

data class PositionResponse(
    val info: DevicePostion?,
    val code: Int?,
    val tip: String?
)
