/*
 * Immutable result of one positioning step: step and status codes, plus a device position that may
 * be null.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition

data class AccuracyPosition(val step: Int, val status: Int, val position: DevicePosition?){
    override fun toString(): String {
        return "AccuracyPosition(step=$step, status=$status, position=$position)"
    }
}
