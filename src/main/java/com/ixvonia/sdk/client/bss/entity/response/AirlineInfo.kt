/*
 * Holds nullable lists of AirlineVO entries for airlines and aircraft models.
 */
package com.ixvonia.sdk.client.bss.entity.response

import com.ixvonia.sdk.client.bss.entity.AirlineVO

data class AirlineInfo(
    /*** 航司 */
    val airlineList: List<AirlineVO>?,/*** 机型 */
    val aircraftModelList:List<AirlineVO>?
)
