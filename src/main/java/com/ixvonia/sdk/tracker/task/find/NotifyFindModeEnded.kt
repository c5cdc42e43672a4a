/*
 * Delegates the end of find mode to invokeEndedInMainIO and does nothing else.
 */
package com.ixvonia.sdk.tracker.task.find

internal suspend fun FindTask.notifyFindModeEnded() {
    invokeEndedInMainIO()
}
