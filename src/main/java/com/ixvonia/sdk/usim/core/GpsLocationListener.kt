/*
 * Waits for one location fix on behalf of a suspended caller. The first fix, or the provider being
 * disabled, unregisters this listener, cancels the timeout job and resumes the continuation with
 * the location or null. Provider-enabled and status events are only logged and leave the wait
 * running.
 */
package com.ixvonia.sdk.usim.core

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log

import com.ixvonia.sdk.usim.core.model.TwoInOneSimModel

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

internal class GpsLocationListener(
    private val model: TwoInOneSimModel,
    private val locationManager: LocationManager,
    private val timeoutJob: Job,
    private val continuation: CancellableContinuation<Location?>
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        model.logger?.log(
            "TwoInOneSimClient getLocation onLocationChanged location=$location",
            Log.INFO,
            false
        )
        // Unregistering at once makes this listener one-shot, so later fixes do not arrive after
        // the continuation has resumed.
        locationManager.removeUpdates(this)
        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
        // The isActive check covers a timeout or cancellation that ended the wait first; resuming
        // again would throw.
        if (continuation.isActive) {
            continuation.resume(location)
        }
    }

    override fun onProviderDisabled(provider: String) {
        model.logger?.log(
            "TwoInOneSimClient getLocation onProviderDisabled provider=$provider",
            Log.INFO,
            false
        )
        locationManager.removeUpdates(this)
        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
        // A disabled provider ends the wait with null instead of leaving it to run until the
        // timeout.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onProviderEnabled(provider: String) {
        model.logger?.log(
            "TwoInOneSimClient getLocation onProviderEnabled provider=$provider",
            Log.INFO,
            false
        )
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        model.logger?.log(
            "TwoInOneSimClient getLocation onStatusChanged status=$status",
            Log.INFO,
            false
        )
    }
}
