/*
 * Starts the fragment's map-type location client, if it exists, when a Baidu location fix falls
 * outside China, and logs which side of that check the fix landed on.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.baidu.location.BDLocation
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.util.NokiaMapsRectangleUtils

fun DeviceDetailFragment.handleBaiduLocation(location: BDLocation) {
    val isInsideChina = NokiaMapsRectangleUtils.isInsideChina(location.latitude, location.longitude)
    ULog.d("received baidu location isInsideChina=${isInsideChina}")
    // The Google handler uses the opposite condition, starting the client only for fixes inside
    // China.
    if (!isInsideChina) {
        mapTypeLocationClient?.start()
    }
}
