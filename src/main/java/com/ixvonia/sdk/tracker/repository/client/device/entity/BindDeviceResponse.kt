/*
 * Holds one mutable flag, connect, which defaults to false when omitted.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class BindDeviceResponse(
    var connect: Boolean = false
)
