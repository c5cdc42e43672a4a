/*
 * Value pairing an integer state and device WorkMode with location info that defaults to null.
 */
package com.ixvonia.sdk.tracker.task.find

import com.ixvonia.sdk.tracker.tracker.WorkMode

data class FindModeStatus(
    val state: Int,
    val deviceMode: WorkMode,
    val info: LocationInfo? = null
)
