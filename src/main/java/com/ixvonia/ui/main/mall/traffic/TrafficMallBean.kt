/*
 * Holds one row of the traffic mall list: a type code from the constants below, its payload, and
 * belongTo, which defaults to 1.
 */
package com.ixvonia.ui.main.mall.traffic

data class TrafficMallBean(
    val type: Int,
    val data: Any,
    val belongTo: Int = 1
) {
    companion object {
        const val TYPE_COUNTRY = 1
        const val TYPE_REGION = 0
        const val TYPE_TITLE = 2
        const val TYPE_TRAFFIC_PACKAGE = 3
        const val TYPE_BANNER = 4
    }
}
