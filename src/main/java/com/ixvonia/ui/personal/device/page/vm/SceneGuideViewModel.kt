/*
 * Groups the user's devices and SIM cards under four scene guide entries and decides whether the
 * Google map should be shown. Two LiveData mappers, one for devices and one for SIM cards, each
 * keep their latest emission in a private cache. On every emission from either source, all four
 * entry lists are cleared and rebuilt from both caches, so the entries always reflect both sources
 * together. The remaining methods pass current-device queries and updates through to
 * DeviceRepository.
 */
package com.ixvonia.ui.personal.device.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.RomUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.util.GoogleServiceUtil
import com.ixvonia.ui.personal.device.page.bean.SceneEntryInfo
import com.ixvonia.ui.personal.device.page.bean.SceneInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SceneGuideViewModel : BaseViewModel() {

    private val deviceRepository = DeviceRepository()
    private val simRepository = SimRepository()
    /**
     * replay = 1 lets a collector that subscribes after updateData still receive the latest true.
     */
    val updateFLow = MutableSharedFlow<Boolean>(replay = 1)
    private val mDeviceBeans = mutableListOf<DeviceBean>()
    private val mSimCardBeans = mutableListOf<SimCardBean>()
    /**
     * refreshDeviceBeans reaches entries by index, so the order here must stay FLOW, ITEM, HUMAN,
     * PET; SIM cards are always added to index 0.
     */
    val sceneGuideList = listOf(
        SceneEntryInfo("FLOW"),
        SceneEntryInfo("ITEM"),
        SceneEntryInfo("HUMAN"),
        SceneEntryInfo("PET")
    )

    override fun start() {

    }

    fun updateData() {
        viewModelScope.launch {
            updateFLow.emit(true)
        }
    }

    suspend fun showGoogleMap(): Boolean {
        // Only the value 1 makes the result true, so any other value here, including the 0 that
        // queryCurDeviceMap returns with no current device, means false.
        var map  = 2
        if (isSupportGoogle()) {
            if (WebAppConfig.useGoogleMapHkMacTw) {
                val isAbroad = KVUtils.getInstance().getInt("ISABROAD", 0)
                val b1 = isAbroad != 0
                // Example: flag 0, country ISO "US", non-Huawei ROM gives b2 true and map 1; flag
                // 0 with ISO "CN" gives false, and a Huawei ROM always gives false.
                val b2 = !RomUtils.isHuawei() && (b1 || RequestUtil.getCountryIso() != "CN")
                if (b2) {
                    ULog.d("showGoogleMap isAbroad:$b1")
                    map = 1
                }
            } else {
                // When WebAppConfig.useGoogleMapHkMacTw is false, the current device's stored map
                // type decides the result instead of region checks.
                map = queryCurDeviceMap()
            }

        }
        return map == 1
    }

    fun getDeviceLiveData(): LiveData<List<DeviceBean>> {
        // All entry lists are cleared before the refresh, so a device removed from the database
        // does not stay listed from an earlier emission.
        return deviceRepository.queryAllDeviceListLiveData().map {
            for (bean in sceneGuideList) {
                bean.deviceList.clear()
            }
            mDeviceBeans.clear()
            mDeviceBeans.addAll(it)
            ULog.d("SceneGuideViewModel getDeviceLiveData device size=${mDeviceBeans.size} simData size=${mSimCardBeans.size}")
            refreshDeviceBeans(it)
            // The clear above also removed SIM entries, so the cached SIM cards from the last SIM
            // emission must be added again.
            refreshSimCardBeans(mSimCardBeans)
            it
        }
    }

    fun getSimLiveDataLiveData(): LiveData<List<SimCardBean>?>? {
        // Returns null if the repository has no SIM LiveData. If devices have not been emitted
        // yet, mDeviceBeans is empty and only SIM entries appear.
        return simRepository.simLiveData()?.map {
            for (bean in sceneGuideList) {
                bean.deviceList.clear()
            }
            mSimCardBeans.clear()
            for (bean  in it) {
                mSimCardBeans.add(bean)
            }
            ULog.d("SceneGuideViewModel getSimLiveDataLiveData device size=${mDeviceBeans.size} simData size=${mSimCardBeans.size}")
            refreshDeviceBeans(mDeviceBeans)
            refreshSimCardBeans(mSimCardBeans)
            it
        }
    }

    private fun refreshDeviceBeans(deviceBeans: List<DeviceBean>) {
        if (deviceBeans.isNotEmpty()) {
            deviceBeans.forEach {
                // Devices with a null imei, the imei "all" or no scenes are skipped. A device with
                // several scenes is added to several entries.
                if (it.imei != null && it.imei != "all"
                    && !it.sceneList.isNullOrEmpty()
                ) {
                    if (it.sceneList?.contains("FLOW") == true) {
                        updateSceneGuideInfo(0, "FLOW", it)
                    }
                    if (it.sceneList?.contains("ITEM") == true) {
                        updateSceneGuideInfo(1, "ITEM", it)
                    }
                    if (it.sceneList?.contains("HUMAN") == true) {
                        updateSceneGuideInfo(2, "HUMAN", it)
                    }
                    if (it.sceneList?.contains("PET") == true) {
                        updateSceneGuideInfo(3, "PET", it)
                    }
                }
            }
        }
    }


    private fun refreshSimCardBeans(simCardBeans: List<SimCardBean>) {
        if (simCardBeans.isNotEmpty()) {
            simCardBeans.forEach {
                updateSimInfo(0, it)
            }
        }
    }

    /**
     * A device is added only once per entry: an existing item of the same type whose DeviceBean
     * has the same imei ends the method early.
     */
    private fun updateSceneGuideInfo(index: Int, type: String, deviceBean: DeviceBean) {
        val deviceList = sceneGuideList[index].deviceList
        for (bean in deviceList) {
            if (bean.type == type) {
                bean.data?.let {
                    // Items with a scene type always hold a DeviceBean here, since SIM items use
                    // the type "SIM" and are never matched.
                    if ((it as DeviceBean).imei == deviceBean.imei) {
                        return
                    }
                }
            }
        }
        deviceList.add(SceneInfo(type, deviceBean))
    }

    /**
     * Same duplicate check as for devices, keyed on iccid, always in the entry chosen by the
     * caller.
     */
    private fun updateSimInfo(index: Int, simCardBean: SimCardBean) {
        val deviceList = sceneGuideList[index].deviceList
        if (deviceList.isNotEmpty()) {
            for (bean in deviceList) {
                if (bean.type == "SIM") {
                    bean.data?.let {
                        if (((it as SimCardBean).iccid == simCardBean.iccid)) {
                            return
                        }
                    }
                }
            }
        }
        deviceList.add(SceneInfo("SIM", simCardBean))

    }

    //查询当前设备的地图类型
    fun queryCurDeviceMap(): Int {
        // No current device gives 0, which makes showGoogleMap return false.
        val device = deviceRepository.queryCurrentDevice()
        device?.let {
            return device.curMap
        }
        return 0
    }


    //GMS是否支持
    fun isSupportGoogle(): Boolean {
        return GoogleServiceUtil.hasGoogleService()
    }

    suspend fun updateCurDeviceMap(curMap: Int) {
        deviceRepository.updateCurDeviceMap(curMap)
    }

    fun getCurrentDevice(imei: String): DeviceBean? {
        return deviceRepository.queryLocalDeviceInfo(imei)
    }

    suspend fun updateDevice(deviceBean: DeviceBean) {
        deviceRepository.updateDevice(deviceBean)
    }

}
