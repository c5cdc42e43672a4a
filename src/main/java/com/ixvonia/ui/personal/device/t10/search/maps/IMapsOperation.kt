/*
 * Declares the map operations the device-search screen calls, so a map backend can sit behind one
 * type, and supplies shared helpers: choosing a device icon from its online state and scene type,
 * and choosing which coordinate system a location should use from the map kind and the device's
 * country code. Defaults on moveToMyLocation and addMarker let callers leave out the converted
 * coordinates and flags, and updatePadding is an optional no-op unless an implementation overrides
 * it.
 */
package com.ixvonia.ui.personal.device.t10.search.maps

import android.app.Activity

import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.ixvonia.ui.personal.device.t10.search.data.ULatLng
import com.lanrotor.lansatra.R

interface IMapsOperation {
    companion object {
        /**
         * Missing or false scene info falls back to the item icons; with scene info, an unknown
         * sceneType gets one generic icon whatever the online state. Example: online true, PET,
         * true gives the online pet icon.
         */
        fun getDefaultIcon(isOnline: Boolean, sceneType: String, hasSceneDeviceInfo: Boolean?): Int {
            return if(hasSceneDeviceInfo != true){
                if (isOnline) R.drawable.ui_track_item_online else R.drawable.ui_track_item_offline
            }else when (sceneType) {
                "ITEM" -> if (isOnline) R.drawable.ui_track_item_online else R.drawable.ui_track_item_offline
                "PET" -> if (isOnline) R.drawable.ui_track_pet_online else R.drawable.ui_track_pet_offline
                "HUMAN" -> if (isOnline) R.drawable.ui_track_human_online else R.drawable.ui_track_human_offline
                else -> R.drawable.icon_search_device_t10
            }
        }

    }

    fun startMap(latitude: Double, longitude: Double, deviceName: String)

    fun getAddress(imei:String, lat:Double, lon:Double):String

    // 1: WGS-84, 2: GCJ-02, 3: BD-09
    fun getCoorType(isGoogleMap: Boolean = true, deviceIso2: String?): Int {
        // Example: a Google map with CN gives 2 and with US gives 1; the other map gives 1 for US
        // and 3 for CN or a null code.
        return if (isGoogleMap) {
            if ("CN" == deviceIso2) 2 else 1
        } else {
            if (isBaiduMapAbroadByIso2(deviceIso2)) 1 else 3
        }
    }

    /**
     * True only for a non-empty code outside the four listed regions; a null code counts as not
     * abroad.
     */
    private fun isBaiduMapAbroadByIso2(iso2: String?) = when (iso2){
        "CN", "HK", "MO", "TW" -> false
        else -> iso2?.length?:0 > 0
    }

    fun initMap(map: Any)

    fun clearMap()

    fun moveToCenterOfBoth(southWestLatLng: ULatLng, northEastLatLng: ULatLng)

    fun moveToCenterOfBoth(mLatitude: Double, mLongitude: Double, deviceLatitude: Double, deviceLongitude: Double)

    /**
     * By default the move is not forced and needConvert is true.
     */
    fun moveToMyLocation(
        latitude: Double?,
        longitude: Double?,
        onlyMove: Boolean = false,
        needConvert: Boolean = true
    )

    fun addMarker(markerName: String, latitude: Double, longitude: Double)

    /**
     * All converted coordinates default to 0.0 and the country code to null, so callers may pass
     * only the WGS-84 point.
     */
    fun addMarker(
        imei:String,
        markerName: String,
        latitude: Double,
        longitude: Double,
        bd09Latitude: Double = 0.0,
        bd09Longitude:Double=0.0,
        gcj02Latitude: Double = 0.0,
        gcj02Longitude:Double=0.0,
        deviceIso:String?=null
    )

    fun addMarker(
        imei:String,
        markerName: String,
        latitude: Double,
        longitude: Double,
        bd09Latitude: Double = 0.0,
        bd09Longitude:Double=0.0,
        gcj02Latitude: Double = 0.0,
        gcj02Longitude:Double=0.0,
        deviceIso:String?=null,
        device: DeviceLocationInfo?
    )

    fun moveMarkerToFirst(imei:String)

    fun getMarkers(): List<Pair<String, Any?>>

    fun setMyLocationEnabled(activity : Activity,enable : Boolean)

    fun showAllMarkers()

    fun showInfoWindow(imei:String,name: String)

    fun showMarker()

    fun updateMyLocation(longitude: Double, latitude: Double)

    fun updatePadding(left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) {}

    fun removeUnbindDevice(bindDeviceMap: Map<String, DeviceBean>?)

    fun setMapResultListener(onMapResultListener: OnMapResultListener)

    fun getLocationByWgs84(longitude: Double, latitude: Double): DoubleArray

}
