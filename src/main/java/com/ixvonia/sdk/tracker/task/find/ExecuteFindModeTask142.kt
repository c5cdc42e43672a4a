package com.ixvonia.sdk.tracker.task.find

internal suspend fun FindTask.executeFindModeTask142() {
    // Each call sends a new snapshot of state and workMode. Nothing is sent without a listener.
    onFindModeStatusChange?.invoke(FindModeStatus(state, workMode))
}
