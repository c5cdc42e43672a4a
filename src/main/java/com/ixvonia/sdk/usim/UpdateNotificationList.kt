/*
 * Stores the continuation on the two-in-one client, starts a notification-list update and suspends
 * until it is resumed; the result is discarded and exceptions are only logged.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.twoinone.SimResult
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Pull notification lists
 */
suspend fun TYSimClient.updateNotificationList(isDelete : Boolean){
    // Non-delete updates are skipped while networkRepairing is set, but delete requests always
    // proceed.
    if(!isDelete && networkRepairing){
        return
    }
    try {
        suspendCancellableCoroutine<SimResult> { continuation ->
            twoInOneClient.continuation = continuation
            twoInOneClient.mProfileManager.updateNotificationList()
        }
    }catch (e:Exception){
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient updateNotificationList error=：$e")
    }
}
