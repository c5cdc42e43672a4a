/*
 * Gives the traffic-account view model the ISO2 code from queried MiFi info, or null.
 */
package com.ixvonia.ui.main.settings

import com.ixvonia.ui.common.repository.DeviceRepository

class LansatraTrafficAccountViewModel : TrafficAccountViewModel() {

    override fun getIso2(): String? {
        val info = DeviceRepository().queryMifiInfo()
        return info?.iso2
    }
}
