/*
 * Starts the fragment's map-type location client, if it exists, only when a Google location fix
 * lies inside China.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.location.Location
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.util.NokiaMapsRectangleUtils

fun DeviceDetailFragment.handleGoogleLocation(lastLocation: Location) {
    val isInsideChina = NokiaMapsRectangleUtils.isInsideChina(lastLocation.latitude, lastLocation.longitude)
    ULog.d("received google location isInsideChina=${isInsideChina}")
    // This is the opposite of the Baidu handler, which starts the client for fixes outside China.
    if (isInsideChina) {
        mapTypeLocationClient?.start()
    }
}
