/*
 * Waits two seconds, then fetches the EID again with the same refresh flag and callback.
 */
package com.ixvonia.sdk.usim

/**
 * 延迟一段时间后，再次获取eid
 */
internal suspend fun TYSimClient.refreshEidAfterDelay(isRefresh : Boolean,callback: Callbacks) {
    kotlinx.coroutines.delay(2000L)
    fetchEid(this, isRefresh , callback)
}
