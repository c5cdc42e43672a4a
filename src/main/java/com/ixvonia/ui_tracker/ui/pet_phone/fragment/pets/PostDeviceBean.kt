/*
 * Sets the device bean LiveData value directly rather than posting it.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import com.ixvonia.sdk.db.data.device.DeviceBean

internal fun TrackerInfoViewModel.postDeviceBean(deviceBean: DeviceBean?) {
    mDeviceBeanLiveData.value = deviceBean
}
