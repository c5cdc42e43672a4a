/*
 * Returns the Int flow from AccuracyPositionManager.setAccuracyPosition for the given device, with
 * times fixed at 0 and 0 as the third argument; callers can read times but cannot change it.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionManager
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice
import kotlinx.coroutines.flow.Flow

class ImmediateAccuracyPositionFlow(
    imei: String,
    device: PetTrackerDevice,
) {
    val times: Int = 0
    private val device: ITrackerDevice = device

    fun createPositionFlow(): Flow<Int> {
        return AccuracyPositionManager.setAccuracyPosition(device, times, 0)
    }

}
