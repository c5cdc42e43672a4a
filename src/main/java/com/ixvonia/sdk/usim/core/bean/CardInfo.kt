/*
 * Read-only card record where iccid and EID are required and simType defaults to 0.
 */
package com.ixvonia.sdk.usim.core.bean

data class CardInfo(
    val iccid: String, val EID: String, val bleName: String?,
    val pin: String?, val simType: Int = 0
)
