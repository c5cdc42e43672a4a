/*
 * Looks up addresses and device positions, and stores them in three places. Geocoding and
 * device-position requests go through ClientManager clients. Each returned handle is added to
 * getNetClients(), and results come back only through the success and error callbacks. One cached
 * address lives in TagDeviceLocalAddress, keyed by latitude, longitude and language. Per-IMEI
 * location rows live in the deviceLocationDao of UiDataBase. A caller stores a geocoded address
 * with updateLocalAddress, and getLocalAddress returns it only when asked with exactly the same
 * key.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalPositionBean
import com.ixvonia.sdk.service.thirdparty.AddressResultBean
import com.ixvonia.sdk.service.thirdparty.BaiduMapAddressResultBean
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.location.DeviceLocationBean
import com.ixvonia.sdk.db.data.user.TagDeviceLocalAddress
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase

class LocationRepository: BaseRepository() {

    fun queryLocationAddressFromGoogle(latitude: Double, longitude: Double, mapsKey: String = "", success: ((MutableList<AddressResultBean>) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // Only a result that is an AddressResultBean reaches success, wrapped in a one-element
        // list. A result of any other type calls neither callback, and the error value is cast to
        // ResponseThrowable before it is passed on.
        getNetClients().add(ClientManager.getLocationClient().getGeocodeAddress(latitude, longitude, mapsKey,
            { (it as? AddressResultBean)?.let { bean -> success?.invoke(mutableListOf(bean)) } }, { error?.invoke(it as ResponseThrowable) }))
    }

    fun queryLocationAddressFromBaidu(latitude: Double, longitude: Double, mapsKey: String = "YOUR_BAIDU_MAPS_KEY", success: ((BaiduMapAddressResultBean) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // The same pattern as the Google lookup, except that the BaiduMapAddressResultBean goes to
        // success directly, with no list around it.
        getNetClients().add(ClientManager.getLocationClient().getBaiduGeocodeAddress(latitude, longitude, mapsKey,
            { (it as? BaiduMapAddressResultBean)?.let { bean -> success?.invoke(bean) } }, { error?.invoke(it as ResponseThrowable) }))
    }

    /**
     * Overwrites the single cached entry, so only the most recent coordinates, language and
     * address are kept.
     */
    fun updateLocalAddress(latitude: Double, longitude: Double,  language: String, address: String) {
        ULog.d("updateLocalAddress latitude = $latitude longitude = $longitude language = $language address = $address")
        TagDeviceLocalAddress.setLatitude(latitude)
        TagDeviceLocalAddress.setLongitude(longitude)
        TagDeviceLocalAddress.setLanguage(language)
        TagDeviceLocalAddress.setAddress(address)
    }

    fun updateLocationAddress(imei: String, address: String, language: String) {
        ULog.d("updateLocalAddress imei = $imei address = $address language = $language")
        UiDataBase.getInstance().deviceLocationDao().updateLocationAddress(imei, address, language)
    }

    fun getLocalAddress(latitude: Double, longitude: Double, language: String): String {
        ULog.d("getLocalAddress latitude = $latitude longitude = $longitude language = $language")
        // Coordinates are compared with exact Double equality. If 22.5 was stored, a query for
        // 22.50001 misses and gets "".
        if (latitude == TagDeviceLocalAddress.getLatitude() && longitude == TagDeviceLocalAddress.getLongitude() && language == TagDeviceLocalAddress.getLanguage()) {
             return TagDeviceLocalAddress.getAddress()
        }
        // An empty string means no match, and a caller cannot tell it apart from a stored address
        // that is empty.
        return ""
    }

    fun clearLocalAddress() {
        ULog.d("clearAddress")
        // Only the address is reset. The coordinates and language stay, so a later lookup with the
        // same key matches and returns "".
        TagDeviceLocalAddress.setAddress("")
    }

    fun queryLocationInfo(imei: String) : DeviceLocationBean? {
        return UiDataBase.getInstance().deviceLocationDao().queryLocationInfo(imei)
    }

    fun updateLocationLocal(imei: String, latitude: Double, longitude: Double, time: Long) {
        // This method and the other update methods delegate by IMEI to the DAO and return its Unit
        // result.
        return UiDataBase.getInstance().deviceLocationDao().updateLocationLocal(imei, latitude, longitude, time)
    }

    fun updateLocationLocalTime(imei: String, time: Long) {
        return UiDataBase.getInstance().deviceLocationDao().updateLocationLocalTime(imei, time)
    }

    fun updateLocationRemote(imei: String, latitude: Double, longitude: Double, time: Long) {
        return UiDataBase.getInstance().deviceLocationDao().updateLocationRemote(imei, latitude, longitude, time)
    }

    fun updateLocationBoth(imei: String, latitude: Double, longitude: Double,
                           bd09Latitude: Double, bd09Longitude: Double,
                           gcj02Latitude: Double, gcj02Longitude: Double,
                           time: Long, address: String? = "", signalType: String? = "",
                           avatar: String? = null, locationInChina: Int = 0) {
        // The DAO expects locationInChina as its second argument, not in the trailing position it
        // has here. By default the address and signalType are "", avatar is null and
        // locationInChina is 0.
        return UiDataBase.getInstance().deviceLocationDao().updateLocationBoth(imei, locationInChina, latitude, longitude, bd09Latitude, bd09Longitude, gcj02Latitude, gcj02Longitude, time, address, signalType, avatar)
    }

    fun queryLocationList() : List<DeviceLocationBean> {
        return UiDataBase.getInstance().deviceLocationDao().queryAll()
    }

    fun getDeviceLocation(imei: String, language: String, accessToken: String, success: ((Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // A null result is replaced with Unit, so success always gets a non-null value. The error
        // callback is passed straight to the client.
        getNetClients().add(ClientManager.getDeviceClient().getDeviceLocation(imei, language, accessToken, { success?.invoke(it ?: Unit) }, error))

    }

    fun queryDeviceLocation(customerId: String, imei: String, accessToken: String, responseWithParams: Boolean?, writeToRoom: Boolean = true, success: ((Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        getNetClients().add(ClientManager.getDeviceClient().queryTerminalPosition(customerId, imei, accessToken, responseWithParams, { item ->

            if (responseWithParams == true) {
                val it: ParamsEntity<*> = item as ParamsEntity<*>
                success?.invoke(it)
            } else {
                val it: TerminalPositionBean = item as TerminalPositionBean
                success?.invoke(it)
            }

        }, { err ->
            error?.invoke(err)
        })
        )
    }

}
