/*
 * Bridges the asynchronous geocoder callback to a suspended caller that wants a country code. The
 * first address's code is logged and returned, while an empty list or an error resumes the caller
 * with null.
 */
package com.ixvonia.sdk.usim.core

import android.location.Address
import android.location.Geocoder
import android.util.Log

import com.ixvonia.sdk.usim.core.model.TwoInOneSimModel

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GeocodeCountryListener(
    private val model: TwoInOneSimModel,
    private val continuation: CancellableContinuation<String?>
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        if (addresses.isEmpty()) {
            model.logger?.log(
                "TwoInOneSimClient getCountryCode address2=null",
                Log.INFO,
                false
            )
            if (continuation.isActive) {
                continuation.resume(null)
            }
        } else {
            model.logger?.log(
                "TwoInOneSimClient getCountryCode address2=" + addresses[0].countryCode,
                Log.INFO,
                false
            )
            if (continuation.isActive) {
                // Only the first address is used, and its countryCode may itself be null, which is
                // passed on unchanged.
                continuation.resume(addresses[0].countryCode)
            }
        }
    }

    /**
     * The error message is neither logged nor forwarded, so the caller sees null, the same as when
     * no address matches.
     */
    override fun onError(errorMessage: String?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
