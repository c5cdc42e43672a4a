/*
 * After a Google location fix, starts the fragment's map-type location client only when the fix
 * lies inside China and the country ISO code is exactly "CN".
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.location.Location
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.util.NokiaMapsRectangleUtils
import com.ixvonia.sdk.utils.RequestUtil

internal class GoogleLocationCheck(private val lastLocation: Location, private val fragment: DeviceDetailFragment) {
    fun execute() {
        val isInsideChina = NokiaMapsRectangleUtils.isInsideChina(lastLocation.latitude, lastLocation.longitude)
        val countryIso = RequestUtil.getCountryIso()
        ULog.d("received google location isInsideChina=$isInsideChina countryIso=$countryIso")
        // Unlike the Baidu check, a null or empty country code here leaves the client unstarted.
        if (isInsideChina && countryIso == "CN") {
            fragment.mapTypeLocationClient?.start()
        }
    }
}
