package com.ixvonia.sdk.client.sim.entity

/**
 * The OTA SIM list the server returns for the user.
 */
data class OtaSimListBean(
    var dataList: List<OtaSimBean>? = null
)
