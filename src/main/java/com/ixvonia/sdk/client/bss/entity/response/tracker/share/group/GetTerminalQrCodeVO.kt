package com.ixvonia.sdk.client.bss.entity.response.tracker.share.group

/**
 * The content of the QR code that shares a device with a family group.
 */
data class GetTerminalQrCodeVO(
    val qrCode: String? = null
)
