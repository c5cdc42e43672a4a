package com.ixvonia.sdk.client.bss.entity.response

import com.ixvonia.sdk.client.bss.entity.AirlineVO

/**
 * One airline with its aircraft models; both may be absent.
 */
data class NewAirlineInfo(
    /*** 航司 */
    val airline: AirlineVO?,
    /*** 机型 */
    val modelList: List<AirlineVO>?
)
