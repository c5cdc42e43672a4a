package com.ixvonia.sdk.tracker.task.find

/**
 * Always passes isOffline = false. No other exit argument is set here.
 */
internal suspend fun FindTask.exitFindModeResume() {
    exitFindMode(isOffline = false)
}
