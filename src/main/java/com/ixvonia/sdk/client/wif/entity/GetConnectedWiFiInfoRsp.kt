package com.ixvonia.sdk.client.wif.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The device's hotspots: one entry per band.
 */
data class GetConnectedWiFiInfoRsp(
    val streamNo: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val wiFiInfo: List<WiFiInfo>? = null
) {
    /**
     * One hotspot. band "0" is 5GHz, "1" is 2.4GHz.
     */
    @Parcelize
    data class WiFiInfo(
        val band: String? = null,
        val ssid: String? = null,
        val passphrase: String? = null
    ) : Parcelable
}
