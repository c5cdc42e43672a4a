package com.ixvonia.sdk.client.wif.entity

/**
 * The device's settings reply. Switches are "1" on / "0" off; the hotspot sleep time is in minutes
 * ("0" = never); optimizeResult is the state of the last network optimization; the 5G, network
 * priority (smart switch) and data saving (economize) switches are "1"/"0" too.
 */
data class GetSettingInfoRsp(
    val streamNo: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val currentWiFi6Switch: String? = null,
    val currentHotspotAutoSleepSelect: String? = null,
    val optimizeResult: String? = null,
    val current5GState: String? = null,
    val currentSmartSwitchState: String? = null,
    val currentEconomizeDataUsage: String? = null
)
