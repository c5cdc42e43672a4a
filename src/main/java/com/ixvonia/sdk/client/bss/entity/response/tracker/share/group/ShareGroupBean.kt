package com.ixvonia.sdk.client.bss.entity.response.tracker.share.group

/**
 * One member the device is shared with (a family group entry).
 */
data class ShareGroupBean(
    var memberCustomerId: String = "",
    var memberCustomerName: String = ""
)
