/*
 * Integer SIM routes 1 to 3, each also given a string key such as "SimRoute@1".
 */
package com.ixvonia.sdk.usim.core.type

/**
 * description ： sim卡路由
 */
object SimRoute {
  const val ROUTE_OTA = 1
  const val ROUTE_OTA_ESIM = 2
  const val ROUTE_BLESIM = 3

  const val SIMROUTE_OTA = "SimRoute@$ROUTE_OTA"
  const val SIMROUTE_ESIM = "SimRoute@$ROUTE_OTA_ESIM"
  const val SIMROUTE_BLESIM = "SimRoute@$ROUTE_BLESIM"

}
