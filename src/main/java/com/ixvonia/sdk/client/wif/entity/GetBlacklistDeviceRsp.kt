package com.ixvonia.sdk.client.wif.entity

/**
 * Blacklisted clients of the device's hotspot, read over HTTP.
 */
data class GetBlacklistDeviceRsp(
    val wiFiBlackLists: MutableList<BlacklistDevice>? = null
) {
    /**
     * assocBand "1" = 2.4G, any other value = 5G.
     */
    data class BlacklistDevice(
        val mac: String = "",
        val assocBand: String = ""
    )
}
