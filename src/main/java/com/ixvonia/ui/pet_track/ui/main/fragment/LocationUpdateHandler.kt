package com.ixvonia.ui.pet_track.ui.main.fragment

import com.baidu.location.BDLocation
import com.ixvonia.log.ULog

/**
 * A new phone fix from Baidu location (already handed to the presenter): in find mode the search
 * step is checked again with it.
 */
internal fun handleLocationUpdate(location: BDLocation, fragment: DeviceDetailFragment) {
    ULog.d("handleLocationUpdate ${location.latitude}, ${location.longitude}")
    fragment.updateSearchStep()
}
