/*
 * Resumes a waiting coroutine with the country code of the first geocoded address, or with null
 * when the geocoder returns none. The given job is cancelled first if it is still active.
 */
package com.ixvonia.sdk.usim

import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder

import com.ixvonia.log.ULog

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

@SuppressLint("NewApi")
class GeocodeCountryListener(val job: Job, val continuation: CancellableContinuation<String?>) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        if (job.isActive) {
            job.cancel()
        }
        if (addresses.isEmpty()) {
            ULog.d("TwoInOneSimClient getCountryCode address2=null")
            // The isActive checks skip resuming a coroutine that was already resumed or cancelled,
            // because a second resume would throw.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        } else {
            ULog.d("TwoInOneSimClient getCountryCode address2=${addresses[0].countryCode}")
            if (continuation.isActive) {
                continuation.resume(addresses[0].countryCode)
            }
        }
    }
}
