/*
 * Turns the first Baidu location fix into a coroutine result by stopping the client, cancelling
 * the given job and resuming the continuation with that location.
 */
package com.ixvonia.sdk.usim

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.ixvonia.log.ULog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlin.coroutines.resume

class BaiduLocationCallback (
    private val locationClient: LocationClient,
    private val job: Job,
    private val continuation: CancellableContinuation<BDLocation>
): BDLocationListener {
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        // The client is stopped before anything else on each delivered location.
        locationClient.stop()
        ULog.d("TwoInOneSimClient getMCCSuspend bdLocation Longitude,Latitude=${bdLocation!!.longitude},${bdLocation.latitude} locType= ${bdLocation.locType}")
        if(job.isActive) job.cancel()
        // Resuming only while the continuation is active skips one that was already cancelled or
        // resumed.
        if(continuation.isActive) {
            continuation.resume(bdLocation)
        }
    }
}
