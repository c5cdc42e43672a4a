package com.ixvonia.sdk.client.device.entity

/**
 * One eSIM on a device: install_result 0 = installed, enable_status 1 = enabled.
 */
data class EsimInstallInfo(
    val imsi: String? = null,
    val iccid: String? = null,
    val install_result: Int? = null,
    val enable_status: Int? = null
)
