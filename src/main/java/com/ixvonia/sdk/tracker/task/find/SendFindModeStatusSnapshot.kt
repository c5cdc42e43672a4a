/*
 * Builds a FindModeStatus from state and workMode as they are at the time of the call.
 */
package com.ixvonia.sdk.tracker.task.find

internal suspend fun FindTask.sendFindModeStatusSnapshot() {
    onFindModeStatusChange?.invoke(FindModeStatus(state, workMode))
}
