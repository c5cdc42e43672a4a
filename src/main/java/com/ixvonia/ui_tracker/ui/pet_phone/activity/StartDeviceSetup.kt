/*
 * Stores the device and registers a listener that runs oauth() once ULifeHelper reports init
 * complete, then queries the user's service and function lists for that device.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.util.ULifeHelper

internal fun TrackerViewModel.startDeviceSetup(deviceInfo: DeviceBean) {
    mDeviceInfo = deviceInfo
    ULifeHelper.setOnInitCompleteListener(object : ULifeHelper.OnInitCompleteListener {
        override fun onInitComplete() {
            ULog.d("ULifeHelper onInitComplete oauth")
            oauth()
        }
    })
    queryUserServiceList(deviceInfo)
    queryFunctionList(deviceInfo)
}
