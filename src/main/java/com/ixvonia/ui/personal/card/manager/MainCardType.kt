/*
 * String codes "1" to "3" for SIM, eSIM and BLE SIM.
 */
package com.ixvonia.ui.personal.card.manager

object MainCardType {
    //sim卡
    const val OTA = "1"

    //canES
    const val OTA_ESIM = "2"

    //ble
    const val OTA_ESIM_BLESIM = "3"
}
