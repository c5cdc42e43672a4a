/*
 * Looks up the stored packet for a relation id and asks SimManager to activate the sim, passing
 * whether that packet is outside the VALID status as the dsda argument.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.db.SimDataBase

class ActivateSimBlock(
    private val relationId: String,
    private val iccid: String,
    private val cloudSimType: Int?
) {
    suspend operator fun invoke() {
        val queryPacketBean = SimDataBase.getInstance().simPacketDao()
            .queryPacketByRelationId(relationId)
        // A missing packet gives a null status, which also counts as not VALID when VALID is
        // non-null.
        val networkIsolation = queryPacketBean?.status != AllPacketViewModel.VALID
        SimManager.getInstance().activateSim(
            iccid = iccid,
            relationId = relationId,
            slot = 3,
            flag = cloudSimType,
            dsda = networkIsolation
        )
    }
}
