package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog

/**
 * 查询SIM卡列表
 */
suspend fun TYSimClient.querySimList(eid: String) {
    // A null listener or empty user info ends the query and clears hasPendingQuery.
    if (simListener?.userInfo().isNullOrEmpty()) {
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient querySimList but user is null sim end")
        model.hasPendingQuery = false
        return
    }
    model.queryOtaSimList(
        simListener?.userInfo(),
        QuerySimListCallback(eid, this),
        QuerySimListErrorCallback(this)
    )
}
