/*
 * Calls queryMyPkgListForResult for each SIM card's ICCID in order, waits 200 ms, then re-queries
 * the order relation in use for mIccid.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.core.database.sim.SimCardBean
import kotlinx.coroutines.delay

/**
 * 获取所有卡片的数据
 */
suspend fun NewMainViewModel.queryPkgListForSims(simCards: List<SimCardBean>) {
    simCards.forEach {
        queryMyPkgListForResult(it.iccid)
    }
    // 等待200ms
    delay(200L)
    queryOrderRelationInUsing(mIccid, isReacquire = true)
}
