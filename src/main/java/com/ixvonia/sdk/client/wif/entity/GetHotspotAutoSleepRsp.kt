package com.ixvonia.sdk.client.wif.entity

/**
 * The device's reply to setting the hotspot sleep time; data holds the time now in force.
 */
data class GetHotspotAutoSleepRsp(
    val streamNo: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val data: HotspotAutoSleep? = null
) {
    /**
     * currentHotspotAutoSleepSelect is in minutes, "0" = never.
     */
    data class HotspotAutoSleep(
        val currentHotspotAutoSleepSelect: String? = null
    )
}
