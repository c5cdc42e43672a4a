/*
 * Holds SIM route codes 1 to 3, each paired with a string key "SimRoute@" plus that code.
 */
package com.ixvonia.ui.personal.card.manager

object SimRoute {
    const val ROUTE_OTA = 1
    const val ROUTE_ESIM = 2
    const val ROUTE_BLESIM = 3
    const val SIMROUTE_OTA = "SimRoute@1"
    const val SIMROUTE_ESIM = "SimRoute@2"
    const val SIMROUTE_BLESIM = "SimRoute@3"
}
