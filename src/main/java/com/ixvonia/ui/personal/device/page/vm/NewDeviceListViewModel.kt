/*
 * Builds a sectioned list of device and SIM rows for a device page and emits it on a shared flow.
 * Two in-memory lists feed it: filtered device entries and SIM entries. Observing the device or
 * SIM LiveData refills them, as do the network queries started by refreshData, which fall back to
 * local storage on error. refreshDeviceDisplay then groups devices by scene and by a stored EasyGo
 * type list and emits rows tagged with numeric display types. sceneType should be set before data
 * arrives, because it decides which devices are kept.
 */
package com.ixvonia.ui.personal.device.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui.personal.device.page.bean.DeviceInfo
import com.ixvonia.ui.personal.device.page.bean.TerminalGroupInfo
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewDeviceListViewModel : BaseViewModel() {
    /**
     * When true, refreshDeviceDisplay adds a type 10 row after every other section; the value is
     * read when the list is built, not when it is set.
     */
    var showAddDevice = false
    private val deviceRepository = DeviceRepository()
    private val simRepository = SimRepository()
    /**
     * Rebuilt by refreshDevice from the current sceneType and read by refreshDeviceDisplay; every
     * entry is created with displayType 2 whatever row it later becomes.
     */
    private val deviceInfoList = mutableListOf<DeviceInfo>()
    /**
     * Replaced as a whole by refreshSim or by a successful queryOtaSimList; refreshDeviceDisplay
     * turns each entry into a type 9 row.
     */
    private val mSimCardBeans = mutableListOf<OtaSimBean>()
    /**
     * A default MutableSharedFlow keeps no replay, so a collector that subscribes late misses
     * lists emitted earlier.
     */
    val deviceDisplayLiveData = MutableSharedFlow<List<DeviceDisplayBean>>()
    /**
     * "NONE" keeps every device and enables the tracker section; any other value keeps only
     * devices whose sceneList contains it, so the empty default keeps only devices whose sceneList
     * holds an empty string.
     */
    var sceneType = ""

    /**
     * Returns null when the repository has no LiveData; each mapped emission refills mSimCardBeans
     * and passes the list through unchanged, but does not rebuild the display.
     */
    fun getSimsLiveData(): LiveData<List<SimCardBean>>? {
        val simLiveData = simRepository.simLiveData()?.let {
            it.map { otaSimListBean ->
                refreshSim(otaSimListBean)
                otaSimListBean
            }
        }
        return simLiveData
    }

    fun getDeviceLiveData(): LiveData<List<DeviceBean>> {
        // Rebuilds deviceInfoList as a side effect and returns the source list unchanged in both
        // branches; refreshDevice returns its input, so the log is skipped only when the source
        // list is empty.
        return deviceRepository.queryAllDeviceListLiveData().map {
            deviceInfoList.clear()
            val refreshDevice = refreshDevice(it)
            if (refreshDevice.isEmpty()) {
                return@map it
            }
            ULog.d("NewDeviceListViewModel getDeviceLiveData changed size=" + refreshDevice.size)
            it
        }
    }

    /**
     * Copies the nine SIM fields into a new OtaSimBean in constructor order, dropping whatever the
     * list held before.
     */
    private fun refreshSim(it: List<SimCardBean>) {
        mSimCardBeans.clear()
        it.forEach {
            mSimCardBeans.add(
                OtaSimBean(
                    it.iccid,
                    it.expireTime,
                    it.expired,
                    it.stkSimType,
                    it.eid,
                    it.stkInUseStatus,
                    it.btName,
                    it.pin,
                    it.rootKey
                )
            )
        }
    }

    private fun refreshDevice(it: List<DeviceBean>): List<DeviceBean> {
        deviceInfoList.clear()
        if (it.isNotEmpty()) {
            it.forEach {
                // The entry with imei "all" never becomes a device row.
                if (it.imei == "all") {
                    return@forEach
                }
                // Example: with sceneType "FLOW", a device whose sceneList is [FLOW, PET] is kept;
                // a device with a null sceneList is kept only under "NONE".
                if (it.sceneList?.contains(sceneType) == true || sceneType == "NONE") {
                    deviceInfoList.add(
                        DeviceInfo(
                            displayType = 2,
                            imei = it.imei,
                            type = it.type,
                            isSelected = false,
                            isOnline = it.online == true,
                            deviceName = it.nickname ?: it.displayType,
                            sceneList = it.sceneList?.toMutableList(),
                            shareGroupMemberFlag = it.shareGroupMemberFlag
                        )
                    )
                }
            }
        }
        // The input is returned unfiltered; the filtered result exists only in deviceInfoList.
        return it
    }

    fun getCurrentDevice(imei: String): DeviceBean? {
        return deviceRepository.queryLocalDeviceInfo(imei)
    }

    suspend fun updateDevice(deviceBean: DeviceBean) {
        deviceRepository.updateDevice(deviceBean)
    }

    fun refreshData() {
        ULog.d("NewDeviceListViewModel refreshData viewModelScope.isActive=${viewModelScope.isActive}")
        // Runs on the IO dispatcher and waits for the group query to suspend and finish before
        // starting the SIM query.
        viewModelScope.launch(Dispatchers.IO) {
            ULog.d("NewDeviceListViewModel refreshData2")
            queryDeviceGroupList()
            queryOtaSimList()
        }
    }

    suspend fun queryDeviceGroupList() {
        val userRepository = UserRepository()
        val userInfo =
            userRepository.user()
        // A missing user sends empty strings for the id and token. The success callback does
        // nothing here, so the device rows after a successful fetch depend on getDeviceLiveData
        // being observed.
        deviceRepository.queryDeviceGroupList(
            loginCustomerId = userInfo?.userId ?: "",
            onlineFlag = true,
            accessToken = userInfo?.accessToken ?: "",
            writeToRoom = true,
            success = { },
            error = {
                // fall back to the locally stored devices
                viewModelScope.launch(Dispatchers.IO) {
                    // On error, reads all locally stored devices and then rebuilds and redisplays
                    // them on the main thread.
                    val queryAll = UiDataBase.getInstance().deviceDao().queryAll()
                    withContext(Dispatchers.Main){
                        // A null result leaves both the device list and the display unchanged.
                        if (queryAll != null) {
                            refreshDevice(queryAll)
                            refreshDeviceDisplay()
                        }
                    }
                }
            }
        )
    }

    fun queryOtaSimList() {
        simRepository.queryOtaSimList(
            success = { otaSimListBean ->
                ULog.i("queryOtaSimList otaSimListBean = $otaSimListBean")
                //change otaSimListBean to mSimCardBeans
                mSimCardBeans.clear()

                if (otaSimListBean?.dataList.isNullOrEmpty().not()) {
                    otaSimListBean?.dataList?.forEach {
                        mSimCardBeans.add(it)
                    }
                }
                //更新Flow
                refreshDeviceDisplay()
            },
            error = { responseThrowable ->
                ULog.i("queryOtaSimList usingGoodsRepository.queryUsingGoodsInfo error,message = ${responseThrowable?.msg}")
                // fall back to the locally stored sims
                viewModelScope.launch(Dispatchers.IO) {
                    val simData = simRepository.getSimData()
                    if (simData != null) {
                        // The list is refilled on the main thread, and refreshDeviceDisplay then
                        // starts its own coroutine to read it.
                        withContext(Dispatchers.Main) { refreshSim(simData) }
                        refreshDeviceDisplay()
                    }
                }
            }
        )
    }

    // Display types: 1/2 flow title/device, 3/5 EasyGo title/device, 6/7 tracker title/device,
    // 8/9 sim title/sim, 10 add device
    fun refreshDeviceDisplay() {
        // The build runs on IO, while iterations over the two shared lists are moved to the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val list = arrayListOf<DeviceDisplayBean>()
            if (deviceInfoList.isNotEmpty()) {
                // The stored JSON holds key/value groups; the EASYGO value is a comma-separated
                // list of device types, for example "A,B" becomes [A, B].
                val gson = SPUtils.getInstance().getString("TERMINAL_GROUP_DISPLAY")
                val type: Type = object : TypeToken<List<TerminalGroupInfo?>?>() {}.type
                val terminalGroupInfoList = GsonUtils.fromJson<List<TerminalGroupInfo>>(gson, type)
                var splitType: List<String>? = null
                if (terminalGroupInfoList != null) {
                    // If several EASYGO entries are present, the last one that parses wins.
                    for (terminalGroupInfo in terminalGroupInfoList) {
                        if ("EASYGO" == terminalGroupInfo.key) {
                            try {
                                val value = terminalGroupInfo.value
                                splitType = value?.split(",")
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                val finalSplitType = splitType
                val easyGoList = arrayListOf<DeviceDisplayBean>()
                val ffList = arrayListOf<DeviceDisplayBean>()
                val trackList = arrayListOf<DeviceDisplayBean>()
                withContext(Dispatchers.Main) {
                    deviceInfoList.forEach { device ->
                        if (device.sceneList?.contains("FLOW") == true) {
                            // FLOW is checked first, so a device with both FLOW and PET scenes
                            // goes only to the flow or EasyGo section. Example: type "B" with the
                            // list [A, B] becomes a type 5 row under title 3.
                            if (finalSplitType.isNullOrEmpty()
                                    .not() && finalSplitType.contains(device.type)
                            ) {
                                easyGoList.add(
                                    DeviceDisplayBean(
                                        5, device
                                    )
                                )
                            } else {
                                ffList.add(
                                    DeviceDisplayBean(
                                        2, device
                                    )
                                )
                            }
                        } else if (device.sceneList?.contains("HUMAN") == true ||
                            device.sceneList?.contains("PET") == true ||
                            device.sceneList?.contains("ITEM") == true
                        ) {
                            trackList.add(
                                DeviceDisplayBean(
                                    7, device
                                )
                            )
                        }
                    }
                }
                // Sections come in this order: flow, EasyGo, tracker, SIM, add device. A title row
                // is added only when its section has entries.
                if (ffList.isNotEmpty()) {
                    list.add(
                        DeviceDisplayBean(
                            1
                        )
                    )
                    list.addAll(ffList)
                }
                if (easyGoList.isNotEmpty()) {
                    list.add(
                        DeviceDisplayBean(
                            3
                        )
                    )
                    list.addAll(easyGoList)
                }
                // Tracker rows are shown only when sceneType is "NONE", even though they were
                // collected for every sceneType.
                if (sceneType == "NONE") {
                    if (trackList.isNotEmpty()) {
                        list.add(DeviceDisplayBean(6))
                        list.addAll(trackList)
                    }
                }
            }
            // The SIM section is built even when there are no devices.
            if (mSimCardBeans.isNotEmpty()) {
                list.add(
                    DeviceDisplayBean(
                        8
                    )
                )
                withContext(Dispatchers.Main) {
                    mSimCardBeans.forEach {
                        list.add(DeviceDisplayBean(9, it))
                    }
                }
            }
            ULog.d("NewDeviceListViewModel refreshDeviceDisplay deviceInfoList size=${deviceInfoList.size} mSimCardBeans size=${mSimCardBeans.size}")
            if (showAddDevice) {
                list.add(
                    DeviceDisplayBean(
                        10,
                    )
                )

            }
            // Each call emits a new list, which is empty when nothing qualifies and showAddDevice
            // is false.
            deviceDisplayLiveData.emit(list)
        }
    }

    override fun start() {
    }

    override fun onCleared() {
        super.onCleared()
        // Both repositories are released once the ViewModel is cleared.
        deviceRepository.close()
        simRepository.close()
    }
}
