/*
 * Passes the airline list and the airline-to-aircraft map to the optional callback, doing nothing
 * when it is null.
 */
package com.ixvonia.ui.common.pay

import com.ixvonia.ui.common.pay.adapter.FlightInfoBean

fun notifyAirlineInfo(doNext: ((List<FlightInfoBean>, Map<String, List<FlightInfoBean>>) -> Unit)?,airlineInfoList: List<FlightInfoBean>,airlineAndAirCraftListMap: MutableMap<String, List<FlightInfoBean>>) {
    doNext?.invoke(airlineInfoList, airlineAndAirCraftListMap)
}
