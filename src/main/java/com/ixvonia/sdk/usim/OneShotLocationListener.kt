/*
 * Ends a single location wait. The first fix, or a disabled provider, unregisters this listener,
 * cancels the timeout job and resumes the coroutine once. Enabling a provider or a status change
 * only logs and leaves the wait running.
 */
package com.ixvonia.sdk.usim

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import com.ixvonia.log.ULog

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

class OneShotLocationListener(val locationManager: LocationManager, val timeoutJob: Job, val continuation: CancellableContinuation<Location?>) : LocationListener {
    @SuppressLint("MissingPermission")
    override fun onLocationChanged(location: Location) {
        ULog.d("TwoInOneSimClient getLocation onLocationChanged location=$location")
        // Unregistering first stops further fixes from reaching this listener after it has
        // resumed.
        locationManager.removeUpdates(this)
        // The timeout job is cancelled so that it cannot also end the wait.
        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
        // The isActive guard skips the resume when the timeout or a cancellation has already
        // finished the coroutine.
        if (continuation.isActive) {
            continuation.resume(location)
        }
    }

    /**
     * A disabled provider ends the wait with a null location. Updates are unregistered.
     */
    @SuppressLint("MissingPermission")
    override fun onProviderDisabled(provider: String) {
        ULog.d("TwoInOneSimClient getLocation onProviderDisabled provider=$provider")
        locationManager.removeUpdates(this)
        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    /**
     * Enabling a provider does not end the wait, so the listener stays registered.
     */
    override fun onProviderEnabled(provider: String) {
        ULog.d("TwoInOneSimClient getLocation onProviderEnabled provider=$provider")
    }

    /**
     * Only logs the status change. The wait goes on until a fix, a disabled provider or the
     * timeout.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        ULog.d("TwoInOneSimClient getLocation onStatusChanged status=$status")
    }
}
