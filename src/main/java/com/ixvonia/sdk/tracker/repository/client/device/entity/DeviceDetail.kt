/*
 * Holds two optional strings defaulting to null; only the nickname is mutable.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class DeviceDetail(
    var deviceNickName: String? = null,
    val mcuVersion: String? = null
)
