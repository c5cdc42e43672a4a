/*
 * Defines card type codes 1 to 3, the same numbers as SimRoute's route codes.
 */
package com.ixvonia.ui.personal.card.manager

/**
 * Description: 卡类型
 *
 */
object StkSimType {
    const val Type_OTA = 1
    const val Type_OTA_ESIM = 2
    const val Type_OTA_ESIM_BLESIM = 3
}
