package com.ixvonia.sdk.client.wif.entity

/**
 * The device's reply to starting network optimization; resultCode "00000000" = started,
 * "00000002" = repeated too soon, data.remainTime = seconds until it is allowed again.
 */
data class SetNetworkOptimizationRsp(
    val streamNo: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null,
    val data: NetworkOptimization? = null
) {
    data class NetworkOptimization(
        val remainTime: Long? = null
    )
}
