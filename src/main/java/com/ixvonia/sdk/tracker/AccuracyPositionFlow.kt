/*
 * Wraps a tracker device and a caller-chosen count, and returns the Int flow that
 * AccuracyPositionManager.setAccuracyPosition builds from them with 1 as the third argument.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionManager
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice
import kotlinx.coroutines.flow.Flow

class AccuracyPositionFlow(
    val times: Int,
    imei: String,
    device: PetTrackerDevice
) {
    private val device: ITrackerDevice = device


    fun createPositionFlow(): Flow<Int> {
        return AccuracyPositionManager.setAccuracyPosition(device, times, 1)
    }

}
