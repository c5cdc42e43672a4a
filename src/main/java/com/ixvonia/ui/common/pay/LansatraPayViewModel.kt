/*
 * Extends PayViewModel with a device lookup by IMEI through the inherited deviceRepository. It
 * also runs a parameter query whose VPN terminal type value is published through
 * supportDeviceType.
 */
package com.ixvonia.ui.common.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.repository.QueryParaInfoRepository

class LansatraPayViewModel : PayViewModel() {

    private val queryParaInfoRepository = QueryParaInfoRepository()

    /**
     * Stays unset until queryParameterInfo receives a "VPN_TERMINAL_TYPE" entry with a non-null
     * value.
     */
    var supportDeviceType = MutableLiveData<String>()

    fun getDevices(imei: String): LiveData<DeviceBean>? = deviceRepository.deviceLiveData(imei)

    fun queryParameterInfo() {
        queryParaInfoRepository.queryParameterInfoList(
            listOf(
                "VPN_TERMINAL_TYPE"
            ), {  it ->
                it?.forEach {
                    if (it.paramCode == "VPN_TERMINAL_TYPE") {
                        if (it.paramValue != null) {
                            // postValue can be called from a background thread. The failure
                            // callback is empty, so an error leaves the value unchanged.
                            supportDeviceType.postValue(it.paramValue!!)
                        }
                    }
                }
            }, {
            }
        )
    }
}
