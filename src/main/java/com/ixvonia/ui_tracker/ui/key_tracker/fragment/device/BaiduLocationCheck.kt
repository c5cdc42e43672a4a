/*
 * Starts the fragment's map-type location client after a Baidu fix unless the fix lies inside
 * China and the country code agrees.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.baidu.location.BDLocation
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.util.NokiaMapsRectangleUtils
import com.ixvonia.sdk.utils.RequestUtil

internal class BaiduLocationCheck(private val location: BDLocation, private val fragment: DeviceDetailFragment) {
    fun execute() {
        val isInsideChina = NokiaMapsRectangleUtils.isInsideChina(location.latitude, location.longitude)
        val countryIso = RequestUtil.getCountryIso()
        ULog.d("received baidu location isInsideChina=$isInsideChina countryIso=$countryIso")
        if (isInsideChina) {
            // A null or empty country code counts the same as "CN", so an in-China fix with no
            // code returns without starting the client.
            if (countryIso == null || countryIso.isEmpty() || countryIso == "CN") return
        }
        fragment.mapTypeLocationClient?.start()
    }
}
