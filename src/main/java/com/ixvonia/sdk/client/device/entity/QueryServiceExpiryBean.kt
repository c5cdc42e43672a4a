package com.ixvonia.sdk.client.device.entity

/**
 * Service expiry of a device, as returned with the device list; day = days left.
 */
data class QueryServiceExpiryBean(
    var day: Int? = null
)
