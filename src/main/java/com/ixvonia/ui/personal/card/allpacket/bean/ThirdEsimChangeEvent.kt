/*
 * Holds two nullable ICCID strings and an integer operation type.
 */
package com.ixvonia.ui.personal.card.allpacket.bean

data class ThirdEsimChangeEvent(
    val iccid: String?,
    val operationType: Int,
    val esimIccid: String?
)
