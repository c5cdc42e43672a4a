package com.ixvonia.sdk.uservice.utils

import com.ixvonia.sdk.uservice.UServiceManager

/**
 * Configuration queries and commands sent to the uservice process through [UServiceManager].
 */
object ConfigUtils {
    // value not given by the tree
    private const val CMD_GET_DEVICE_ID = "GET_DEVICE_ID"
    // value not given by the tree
    private const val CMD_UPDATE_SOFTSIM = "UPDATE_SOFTSIM"

    /** The device id the uservice holds, or null while the service is not bound. */
    fun getDeviceId(): String? = UServiceManager.getInstance().directQueryConfig(CMD_GET_DEVICE_ID)

    /** Asks the uservice to fetch its softsim again (after an order has finished). */
    fun updateSoftsim(args: String?) {
        UServiceManager.getInstance().addConfig(CMD_UPDATE_SOFTSIM, args ?: "")
    }
}
