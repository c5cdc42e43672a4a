/*
 * Returns the Int flow that AccuracyPositionManager.setAccuracyPosition builds for the given
 * device, with the count fixed at 10 and 2 as the third argument.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionManager
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice
import kotlinx.coroutines.flow.Flow

class DefaultAccuracyPositionFlow(
    imei: String,
    device: PetTrackerDevice,
) {
    private val device: ITrackerDevice = device

    fun createPositionFlow(): Flow<Int> {
        return AccuracyPositionManager.setAccuracyPosition(device, 10, 2)
    }

}
