/*
 * Builds a FindModeStatus from the current state and workMode, the same way reportFindModeStatus
 * does.
 */
package com.ixvonia.sdk.tracker.task.find

internal suspend fun FindTask.sendFindModeStatus() {
    onFindModeStatusChange?.invoke(FindModeStatus(state, workMode))
}
