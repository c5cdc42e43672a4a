/*
 * Integer SIM type codes 1 to 3, numerically matching MainCardType's string codes.
 */
package com.ixvonia.sdk.usim.core.type

/**
 * description ： sim卡类型
 */
object StkSimType{
  const val TYPE_OTA = 1
  const val TYPE_OTA_ESIM = 2
  const val TYPE_OTA_ESIM_BLESIM = 3
}
