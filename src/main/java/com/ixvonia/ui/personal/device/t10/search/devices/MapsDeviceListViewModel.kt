/*
 * Builds the list of devices to show on a map, requests a fresh location for each one, and
 * separately tracks how many goods one device has. start runs getDeviceList on the IO dispatcher.
 * getDeviceList filters the locally stored devices by the supported BLE terminal types from
 * WebAppConfig, moves the current device to the front, and calls queryLocation for each IMEI. Each
 * queryLocation call launches its own coroutine and writes results through LocationRepository.
 * initData connects the goods LiveData to the state mediator. mapDeviceList is shared and is
 * cleared at the start of every getDeviceList call.
 */
package com.ixvonia.ui.personal.device.t10.search.devices

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.service.device.entity.TerminalPositionBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapsDeviceListViewModel : BaseViewModel() {
    private val goodsRepository =  GoodsRepository()
    private val deviceRepository = DeviceRepository()
    private val userRepository = UserRepository()
    private val locationRepository = LocationRepository()

    /**
     * Holds the size of the goods list. It changes only through the source that initData adds.
     */
    private val state = MediatorLiveData<Int>()
    fun getStateLiveData() = state

    private val mapDeviceList = mutableListOf<DeviceBean>()
    fun initData(deviceBean: DeviceBean?) {
        deviceBean?.imei?.let { imei ->
            viewModelScope.launch(Dispatchers.IO) {
                val list = goodsRepository.goodsList(imei)
                if (list.isNullOrEmpty()) {
                    DeviceRepository().queryGoods(imei)
                }
            }
            // Registered right away, without waiting for the coroutine above. Each emission sets
            // state to the list size, so three goods give 3.
            goodsRepository.createGoodsAvailableLiveData(imei)?.let { data ->
                state.addSource(data) { list ->
                    state.value = list.size
                }
            }
        }
    }

    override fun start() {
        viewModelScope.launch(Dispatchers.IO) {
            getDeviceList()
        }
    }

    suspend fun isTagDevice() = deviceRepository.isTagDevice()

    suspend fun getDeviceList() {
        mapDeviceList.clear()
        // A null from either lookup ends the call with mapDeviceList left empty, because it was
        // cleared first.
        val deviceList = deviceRepository.queryLocalDeviceList() ?: return
        val currentDevice = deviceRepository.queryCurrentDevice() ?: return

        // If the supported types are null, no device passes the filter and the zero-size branch
        // logs an error.
        val mapsDevice = WebAppConfig.getSupportBleTerminalTypes()
        mapsDevice?.let { deviceTypelist ->
            //keep only the devices whose type is in the supported BLE terminal types
            deviceList.forEach { device ->
                deviceTypelist.forEach {
                    // A device is added once for every equal entry, so repeated types in the
                    // config add it more than once.
                    if (device.type == it) {
                        mapDeviceList.add(device)
                    }
                }
            }
        }

        if (mapDeviceList.size > 1) {
            // Scans from the end and removes only the last entry with the current IMEI. The
            // current device is then inserted at index 0 even if it was not in the filtered list.
            // For example, [A, C, B] with C current becomes [C, A, B], and [A, B] with C current
            // becomes [C, A, B].
            for (i in mapDeviceList.size - 1 downTo 0) {
                if (mapDeviceList[i].imei == currentDevice.imei) {
                    mapDeviceList.removeAt(i)
                    break
                }
            }
            mapDeviceList.add(0, currentDevice)

            mapDeviceList.forEach {
                it.imei?.let { imei ->
                    ULog.d("mapDeviceList device imei = $imei")
                    queryLocation(imei)
                }
            }
        } else if (mapDeviceList.size == 1) {
            // A single device is queried as it is, with no check against the current device.
            mapDeviceList[0].imei?.let { queryLocation(it) }
        } else {
            ULog.e("error! device list size is zero")
        }

    }

    fun queryLocalLocationList() {
        viewModelScope.launch(Dispatchers.IO) {
            locationRepository.queryLocationList()
        }
    }

    fun queryLocation(imei: String) {
        viewModelScope.launch (Dispatchers.IO) {
            val user = userRepository.user()
            val device = deviceRepository.queryCurrentDevice()
            // Without a user no request is made. The current device read above decides which write
            // path a result takes.
            if (user == null) return@launch
            user.accessToken?.let { accessToken ->
                locationRepository.queryDeviceLocation(user.userId, imei, accessToken, true, success = {
                    val entity = it as ParamsEntity<*>
                    (entity.data as TerminalPositionBean?)?.let { locationBean->
                        val imei = entity.params["imei"] as String
                        val latitude = locationBean.latitude
                        val longitude = locationBean.longitude
                        val time = locationBean.time
                        // If latitude, longitude or time is null, the result is dropped without
                        // any write.
                        if ((latitude != null) && (longitude != null) && (time != null)) {
                            val dbQueryLat = locationRepository.queryLocationInfo(imei)
                            // The current device always has its remote location written. Other
                            // devices are written only when their position differs from the stored
                            // row.
                            if (device?.imei == imei) {
                                //当前设备
                                locationRepository.updateLocationRemote(imei, latitude, longitude, time)
                            } else {
                                // If no stored row exists, the first comparison is already true
                                // and the update runs. Zeros fill the four extra arguments.
                                if (latitude != dbQueryLat?.latitude || longitude != dbQueryLat.longitude) {
                                    locationRepository.updateLocationBoth(imei, latitude, longitude, 0.0, 0.0, 0.0, 0.0, time)
                                }
                            }
                        }
                    }
                }, error = {

                })
            }
        }
    }
}
