/*
 * Exposes device data from a lazily created DeviceRepository as LiveData and holds a redeem flag
 * that callers can set from any thread.
 */
package com.ixvonia.ui.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.repository.DeviceRepository

open class BaseGetDeviceViewModel : BaseViewModel() {
    var isRedeemFlag = MutableLiveData<Boolean>()

    private val deviceRepository by lazy {
        DeviceRepository()
    }

    fun getDevices(): LiveData<List<DeviceBean>>? {
        // This cast is unchecked at runtime and only narrows the repository's list type to
        // DeviceBean items.
        return deviceRepository.deviceListLiveData() as LiveData<List<DeviceBean>>?
    }

    fun getDevicesByImei(imei:String): LiveData<DeviceBean>? {
        return deviceRepository.deviceLiveData(imei)
    }

    override fun start() {

    }

    fun isRedeemFlag(isFlag: Boolean){
        // postValue lets background threads set the flag; observers see it on the main thread, and
        // only the last of several quick posts is delivered.
        isRedeemFlag.postValue(isFlag)
    }
}
