package com.ixvonia.ui.pet_track.ui.main.contract

import com.baidu.mapapi.model.LatLng
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo

/**
 * The pet tracking page (DeviceDetailFragment) as its presenter drives it: position, fences,
 * device props, pet info and the follow/find modes.
 */
interface DeviceDetailFragmentContract {
    interface View {
        fun init()

        fun setIsOnline(isOnline: Boolean, isTips: Boolean)

        fun setLeftDay(day: Int)

        fun initLocation()

        fun openMap(lat: Double, lng: Double, way: Int)

        fun handleError(error: Int)

        fun showByMode(mode: Int)

        fun drawFence(latitude: Double?, longitude: Double?, radius: Int)

        fun setFrq(frq: Int)

        fun setSignal(type: Int)

        fun setBattery(battery: Int)

        fun checkSafe()

        fun onGranted()

        fun showPetInfo(pet: TrackerDeviceInfo?)

        fun addPetMarkerOnMap(
            lat: Double,
            lng: Double,
            time: String,
            address: String,
            isHigh: Boolean,
            isGps: Boolean,
            locationCount: Int,
            signalType: String?,
            forceDraw: Boolean,
        )

        fun drawPathStart(lat: Double?, lon: Double?)

        fun drawPath(points: List<LatLng>)

        fun setFencesList(fencesList: List<FenceInfo>)

        fun accuracyPosition(times: Int, cmd: Int)

        fun changeToNormalMode(displayUI: Boolean)

        fun showFindDeviceTipDialog()

        fun showDistanceView(visible: Boolean, distance: Int)

        fun autoJump2EmergencyNet(open: Boolean)
    }
}
