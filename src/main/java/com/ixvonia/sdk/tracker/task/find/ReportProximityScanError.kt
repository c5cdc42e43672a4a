/*
 * Passes the given scan error to callBack unchanged, if it is set.
 */
package com.ixvonia.sdk.tracker.task.find

import com.ixvonia.sdk.tracker.error.ULifeError

internal suspend fun FindTask.reportProximityScanError(error: ULifeError) {
    callBack?.onError(error)
}
