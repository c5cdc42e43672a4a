/*
 * Sets a card's order to type 3 when it has packets or to type 4 when it has none, and mirrors
 * that order into mOrderRelationInUsings under the iccid. When the card already has that type, the
 * method returns early and skips both the redraw and refreshThirdEsim.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.ui.common.view.device_card.bean.OrderBean
import com.ixvonia.ui.common.view.device_card.bean.SimCardInfo

suspend fun NewMainViewModel.showNotInUsePacketUpdate(
    simPackets: List<SimPacketBean>?,
    simCardInfo: SimCardInfo,
    isReacquire: Boolean,
    position: Int,
    simCardBean: SimCardBean?
) {
    if (!simPackets.isNullOrEmpty()) {
        // order type 3: packets exist but none is in use
        if (simCardInfo.orderBean?.orderType != 3) {
            val orderBean = OrderBean(
                3,
                null
            )
            simCardInfo.orderBean = orderBean
            // Throws NullPointerException when simCardInfo.iccid is null.
            mOrderRelationInUsings[simCardInfo.iccid!!] = orderBean
        } else return
    } else {
        // order type 4: no packets
        if (simCardInfo.orderBean?.orderType != 4) {
            val orderBean = OrderBean(
                4,
                null
            )
            simCardInfo.orderBean = orderBean
            mOrderRelationInUsings[simCardInfo.iccid!!] = orderBean
        } else return
    }
    // Redraws only when reacquiring or when position is the currently selected mPosition.
    if (isReacquire || position == mPosition) {
        realRefreshCardData(true)
    }
    refreshThirdEsim(isReacquire, position, simCardBean)
}
