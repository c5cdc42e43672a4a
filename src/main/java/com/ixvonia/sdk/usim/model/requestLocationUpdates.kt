/*
 * Registers one listener for both GPS and network location updates, so fixes from either provider
 * reach the same callback.
 */
package com.ixvonia.sdk.usim.model

import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import com.ixvonia.log.ULog

/**
 * The permission lint is suppressed, so the caller must already hold location permission or these
 * calls throw SecurityException.
 */
@SuppressLint("MissingPermission")
private fun requestLocationUpdates(
    locationManager: LocationManager,
    locationListener: LocationListener
) {
    ULog.d("TwoInOneSimClient getLocation requestLocationUpdates")
    // A zero minimum time and distance ask for updates as often as the provider delivers them.
    locationManager.requestLocationUpdates(
        LocationManager.GPS_PROVIDER,
        0L,
        0f,
        locationListener
    )
    locationManager.requestLocationUpdates(
        LocationManager.NETWORK_PROVIDER,
        0L,
        0f,
        locationListener
    )
}
