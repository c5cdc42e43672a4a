package com.ixvonia.ui.personal.device.t10.search.maps

import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo

/**
 * The Baidu map of a scene's devices (items, pets or people): as BaiduMapsOperation, with each
 * device's marker showing its scene icon, online or offline.
 */
class NewBaiduMapsOperation(private val sceneType: String) : BaiduMapsOperation() {
    override fun markerIcon(device: DeviceLocationInfo?): Int =
        IMapsOperation.getDefaultIcon(device?.isOnline == true, sceneType, device?.hasSceneDeviceInfo)
}
