package com.ixvonia.sdk.service.bss.entity

/**
 * One row of the OTA SIM list: itemType 0 is the "no card yet" row (all fields null), 1 a card;
 * selectSim marks the card whose EID is this phone's.
 */
data class OtaSimEntity(
    val iccid: String?,
    val effectiveTime: Long?,
    val expired: Boolean?,
    val itemType: Int,
    val stkSimType: Int? = null,
    val eid: String? = null,
    val selectSim: Boolean = false
)
