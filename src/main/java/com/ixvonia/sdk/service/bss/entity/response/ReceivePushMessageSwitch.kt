package com.ixvonia.sdk.service.bss.entity.response

/**
 * Whether the user receives push messages ("1" = yes).
 */
data class ReceivePushMessageSwitch(
    val receivePushMessage: String?
)
