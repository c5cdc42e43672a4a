/*
 * Names three integer SIM type values, numbered from 1 to 3.
 */
package com.ixvonia.sdk.usim

object StkSimType {
   const val Type_OTA = 1
   const val Type_OTA_ESIM = 2
   const val Type_OTA_ESIM_BLESIM = 3

}
