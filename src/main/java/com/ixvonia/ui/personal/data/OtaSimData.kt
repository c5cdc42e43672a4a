package com.ixvonia.ui.personal.data

/** An OTA SIM of the user as the list shows it; isSelectSim marks this phone's card. */
data class OtaSimData(
    val iccid: String?,
    val effectiveTime: Long?,
    val expired: Boolean?,
    val stkSimType: Int?,
    val eid: String?,
    val isSelectSim: Boolean = false
)
