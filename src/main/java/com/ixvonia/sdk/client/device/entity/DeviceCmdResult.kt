package com.ixvonia.sdk.client.device.entity

/** The answer to a command passed through to a device: whether it took it, and its result code. */
data class DeviceCmdResult(
    val success: Boolean = false,
    val code: String? = null
)
