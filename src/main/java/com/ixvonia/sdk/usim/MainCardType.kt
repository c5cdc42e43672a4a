package com.ixvonia.sdk.usim

/**
 * Codes are strings; compare them as text, not as parsed integers.
 */
object MainCardType {

    /** ota  */
    const val OTA = "1"

    /** esim ota卡 */
    const val OTA_ESIM = "2"

    /** ble esim  */
    const val OTA_ESIM_BLESIM = "3"
}
