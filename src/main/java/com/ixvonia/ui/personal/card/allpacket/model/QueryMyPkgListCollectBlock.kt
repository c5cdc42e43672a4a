/*
 * Copies the finished package list into the view model's shown list, refreshes packets, then posts
 * that same list to serverPacketDataLiveData.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import kotlinx.coroutines.Deferred

class QueryMyPkgListCollectBlock(
    private val model: AllPacketViewModel,
    private val job1: Deferred<List<QueryOtaSimSalesVO>>
) {
    suspend operator fun invoke() {
        model.showQueryOtaSimSalesVO.clear()
        // getCompleted throws unless job1 has already finished, so callers must await it before
        // invoking this block.
        model.showQueryOtaSimSalesVO.addAll(job1.getCompleted())
        model.refreshPacket()
        model.serverPacketDataLiveData.postValue(model.showQueryOtaSimSalesVO)
    }
}
