/*
 * Bridges a location client's callback to a suspended caller. The first location received stops
 * the client, is logged, cancels the pending timeout job and resumes the continuation with that
 * location.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.ixvonia.sdk.usim.core.model.TwoInOneSimModel

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

internal class BaiduLocationListener(
    private val locationClient: LocationClient,
    private val model: TwoInOneSimModel,
    private val timeoutJob: Job,
    private val continuation: CancellableContinuation<BDLocation?>
) : BDLocationListener {
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        locationClient.stop()
        model.logger?.log(
            "TwoInOneSimClient getMCCSuspend bdLocation Longitude,Latitude=" + bdLocation!!.longitude + "," + bdLocation.latitude + " locType= " + bdLocation.locType,
            Log.INFO,
            false
        )
        // Cancelling the timeout stops it from also ending the wait. The isActive check covers the
        // case where the timeout or a cancellation finished first, since resuming twice would
        // throw.
        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
        if (continuation.isActive) {
            continuation.resume(bdLocation)
        }
    }
}
