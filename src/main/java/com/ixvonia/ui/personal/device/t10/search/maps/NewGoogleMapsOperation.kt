package com.ixvonia.ui.personal.device.t10.search.maps

import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo

/**
 * The Google map of a scene's devices (items, pets or people): as GoogleMapsOperation, with each
 * device's marker showing its scene icon, online or offline.
 */
class NewGoogleMapsOperation(private val sceneType: String) : GoogleMapsOperation() {
    override fun markerIcon(device: DeviceLocationInfo?): Int =
        IMapsOperation.getDefaultIcon(device?.isOnline == true, sceneType, device?.hasSceneDeviceInfo)
}
