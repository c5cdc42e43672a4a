/*
 * Mutable holder for one SIM card's details, with a selection flag that defaults to false and an
 * optional attached order.
 */
package com.ixvonia.ui.common.view.device_card.bean

data class SimCardInfo(
    var iccid: String?,
    var expireTime: Long?,
    var expired: Boolean?,
    var stkSimType: Int?,
    var eid: String?,
    var isSelectSim: Boolean = false,

    var stkInUseStatus: Int?,
    var btName: String?,
    var pin: String?,
    var rootKey: String?,
    var orderBean: OrderBean? = null,
)
