package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import kotlinx.coroutines.suspendCancellableCoroutine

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
    val userInfo = simListener?.userInfo()
    // Waits for the answer; the list callback also refreshes the local sim card table.
    suspendCancellableCoroutine { conti ->
        model.queryOtaSimList(
            userInfo,
            QuerySimListCallback(model, conti, eid),
            QuerySimListErrorCallback(model, conti)
        )
    }
}
