package com.ixvonia.ui.main.home.lansatra.unconnect

import com.ixvonia.sdk.DeviceManager

/**
 * isLocalDevice defaults to DeviceManager.isLansatraDevice(), checked whenever the default
 * applies.
 */
data class DeviceTypeBean (
        val name:String,
        val imei:String = "",
        val isLocalDevice:Boolean = DeviceManager.isLansatraDevice()
)
