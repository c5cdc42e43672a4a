/*
 * Holds a mutable deviceNickName and a read-only mcuVersion, both nullable.
 */
package com.ixvonia.sdk.service.device.entity

data class DeviceDetail(
    var deviceNickName: String? = null,
    val mcuVersion: String? = null
)
