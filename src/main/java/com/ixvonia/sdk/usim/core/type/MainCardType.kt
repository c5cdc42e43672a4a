/*
 * String codes from "1" to "3" for SIM card type combinations.
 */
package com.ixvonia.sdk.usim.core.type

/**
 * description ： SIM卡类型
 */
object MainCardType{
  const val OTA = "1"
  const val OTA_ESIM = "2"
  const val OTA_ESIM_BLESIM = "3"
}
