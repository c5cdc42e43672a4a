/*
 * Bind response holding one mutable connect flag, false by default.
 */
package com.ixvonia.sdk.service.device.entity

data class BindDeviceResponse(
    var connect: Boolean = false
)
