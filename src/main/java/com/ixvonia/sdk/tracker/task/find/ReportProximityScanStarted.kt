/*
 * Sends a success with the current workMode to callBack, if it is set.
 */
package com.ixvonia.sdk.tracker.task.find

internal suspend fun FindTask.reportProximityScanStarted() = callBack?.onSuccess(workMode)
