/*
 * Serves the device detail screen with the device list from DeviceRepository and the selected
 * device, looked up by IMEI into currentDevice. It also checks devices against parameter lists
 * cached in a local database. getCurrentDevice keeps a single job, so a newer lookup cancels an
 * older one. queryParameterInfo fills the cache that isMifiPageFromDb reads, and until it is
 * filled that check returns false.
 */
package com.ixvonia.ui.personal.device.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.util.NetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceDetailViewModel : BaseViewModel() {

    /**
     * Holds the lookup started by the last getCurrentDevice call so the next call can cancel it
     * before it posts a stale device.
     */
    var job : Job? = null

    private val deviceRepository: DeviceRepository = DeviceRepository()

    fun getDeviceLiveData(): LiveData<MutableList<DeviceBean>>?{
        return deviceRepository.getValidDeviceData()
    }

    override fun start() {

    }

    val currentDevice : MutableLiveData<DeviceBean> = MutableLiveData()

    /**
     * time is a delay in milliseconds before the lookup: 500 runs the query after half a second,
     * and 0 or less runs it at once. A device missing from the local store posts null, so
     * observers must handle an absent device.
     */
    fun getCurrentDevice(imei : String, time: Long = 0) {
        if (job != null)
            job!!.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
           if (time > 0) {
               delay(time)
           }  
           deviceRepository.queryLocalDeviceInfo(imei)?.let { 
               currentDevice.postValue(it)
           }?: run { 
               currentDevice.postValue(null)
           }
        }
    }


    private val queryParaInfoRepository: QueryParaInfoRepository = QueryParaInfoRepository()

    /**
     * Returns true only when the stored value, split on '|', contains the device's type. For
     * example, 'A|B' with type 'B' gives true. A null device, an empty type or a missing parameter
     * gives false.
     */
    fun isMifiPageFromDb(deviceBean: DeviceBean?): Boolean {
        var list: List<String>? = null
        queryParaInfoRepository.queryParameterInfoDb(
            "MIFI_PAGE_TERMINAL_TYPE_LIST"
        )?.apply {
            list = paramValue?.split("|")
        }
        deviceBean?.apply {
            if (!type.isNullOrEmpty() && list != null) {
                if (list!!.contains(type)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does nothing without a network. The server fetch requests every listed key but runs only
     * while the MIFI page key is missing locally, so a filled cache skips it.
     */
    fun queryParameterInfo() {
        if (!NetworkUtil.isAvailableNetwork()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val mifiPageParameterData = queryParaInfoRepository.queryParameterInfoListDb(
                listOf(
                    "MIFI_PAGE_TERMINAL_TYPE_LIST"
                )
            )
            // Nothing cached locally yet: fetch the configuration from the server
            if (mifiPageParameterData.isEmpty()) {
                queryParaInfoRepository.queryParameterInfoList(
                    listOf(
                        "VPN_TERMINAL_TYPE",
                        "VPN_ORG",
                        "EMERGENCY_TERMINALTYPE_LIST",
                        "POSITION_LOCATION_TERMINAL_TYPE_LIST",
                        "MIFI_WIFI_HOTSPOT_TERMINAL_TYPE_LIST",
                        "MIFI_BATTERY_TERMINAL_TYPE_LIST",
                        "MIFI_CONNECTED_DEVICE_TERMINAL_TYPE_LIST",
                        "MIFI_AI_HYPERLINK_TERMINAL_TYPE_LIST",
                        "MIFI_SWITCH_NETWORK_TERMINAL_TYPE_LIST",
                        "MIFI_DEVICE_MANAGER_TERMINAL_TYPE_LIST",
                        "MIFI_POWER_OFF_TERMINAL_TYPE_LIST",
                        "MIFI_RESTART_TERMINAL_TYPE_LIST",
                        "MIFI_AI_HYPERLINK_VIEW_TERMINAL_TYPE_LIST",
                        "MIFI_TRAFFIC_PROTECTION_TERMINAL_TYPE_LIST",
                        "MIFI_PAGE_TERMINAL_TYPE_LIST"
                    ),
                    {
                        ULog.d("query config info: $it")
                    }
                ) {
                    ULog.d("query config info error: $it")
                }
            }
        }
    }

}
