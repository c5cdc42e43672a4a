package com.ixvonia.sdk.client.device.entity

/**
 * eSIM install state of a device: connectType 2 = the eSIM is in use; one entry per eSIM.
 */
data class ESimInstallResult(
    val connectType: Int? = null,
    val esimInstallInfo: List<EsimInstallInfo?>? = null
)
