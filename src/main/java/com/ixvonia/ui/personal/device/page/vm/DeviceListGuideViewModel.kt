/*
 * Supplies the device list guide with devices and SIM cards straight from their repositories. It
 * also holds two fields where a caller can keep the last lists it saw.
 */
package com.ixvonia.ui.personal.device.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SimRepository

import java.util.ArrayList

/**
 * @Description 设备列表引导界面数据获取
 */
class DeviceListGuideViewModel : BaseViewModel() {

    private val deviceRepository : DeviceRepository = DeviceRepository()

    private val simRepository : SimRepository = SimRepository()

    override fun start() {

    }

    fun getDeviceLiveData() : LiveData<List<DeviceBean>>{
        // Only the first element is checked: a list that starts with imei 'all' loses that entry,
        // and any other list passes through unchanged. The cast requires the repository's list to
        // be an ArrayList, which is edited in place rather than copied.
        return deviceRepository.queryAllDeviceListLiveData().map {
            // Drop the leading "all" placeholder entry
            (it as ArrayList<DeviceBean>).iterator().apply {
                if(hasNext() && next().imei == "all") {
                    remove()
                }
            }
            it
        }
    }

    var lastDevices : List<DeviceBean>? = null
    var lastSimCardBeans : List<SimCardBean>? = null

    fun getSimLiveDataLiveData() : LiveData<List<SimCardBean>>?{
        return simRepository.simLiveData()
    }
}
