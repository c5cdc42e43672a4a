package com.ixvonia.sdk.client.wif.entity

/**
 * Clients connected to the device's hotspot, read over HTTP; currentMac is the phone's own MAC.
 */
data class GetConnectedDeviceRsp(
    val currentMac: String? = null,
    val wiFiClientLists: MutableList<OnlineDevice>? = null
) {
    /**
     * assocBand "1" = 2.4G, any other value = 5G.
     */
    data class OnlineDevice(
        val mac: String = "",
        val assocBand: String = ""
    )
}
