/*
 * Sends the current state and workMode to onFindModeStatusChange, if set.
 */
package com.ixvonia.sdk.tracker.task.find

internal suspend fun FindTask.reportFindModeStatus() {
    onFindModeStatusChange?.invoke(FindModeStatus(state, workMode))
}
