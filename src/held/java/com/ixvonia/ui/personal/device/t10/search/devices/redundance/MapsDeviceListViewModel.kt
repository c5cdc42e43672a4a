/*
 * Builds the device list for a map screen and keeps device locations up to date. It keeps local
 * devices whose type is in WebAppConfig.supportBleTerminalTypes and puts the current device first.
 * It then starts one remote location query per device that has an imei, each in its own IO
 * coroutine, and each result is written back through LocationRepository. Separately, initData asks
 * for goods when none are stored and sends the number of available goods to a LiveData the UI
 * observes. start has to be called before the list loads, and initData belongs on the main thread
 * because MediatorLiveData.addSource and setValue require it.
 */
package com.ixvonia.ui.personal.device.t10.search.devices.redundance

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TerminalPositionBean
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapsDeviceListViewModel : BaseViewModel() {
    private val goodsRepository = GoodsRepository()
    private val deviceRepository = DeviceRepository()
    private val userRepository = UserRepository()
    private val locationRepository = LocationRepository()

    /**
     * Holds the count of available goods for the device passed to initData, handed out by
     * getStateLiveData.
     */
    private val state: MediatorLiveData<Int> = MediatorLiveData()

    /**
     * Rebuilt from scratch on each getDeviceList call.
     */
    private val mapDeviceList = mutableListOf<DeviceBean>()

    /**
     * init data, include check goods
     */
    fun initData(bean : DeviceBean?) {
        // Does nothing when bean or its imei is null.
        bean?.imei?.let { deviceId ->
            viewModelScope.launch(Dispatchers.IO) {
                // Runs on IO while the observer below is attached straight away, so the count may
                // first be emitted before queryGoods finishes.
                val goodList = goodsRepository.goodsList(deviceId)
                if(goodList.isNullOrEmpty()) {
                    DeviceRepository().queryGoods(deviceId)
                }
            }
            // When the repository returns no LiveData, initData returns without observing
            // anything.
            state.addSource(goodsRepository.createGoodsAvailableLiveData(deviceId) ?: return) {
                // Emits the list size, so three available goods give 3.
                state.value = it.size
            }
        }
    }

    override fun start() {
        viewModelScope.launch(Dispatchers.IO) {
            getDeviceList()
        }
    }

    fun getStateLiveData() : MediatorLiveData<Int> {
        return state
    }

    suspend fun isTagDevice() = deviceRepository.isTagDevice()

    suspend fun getDeviceList() {
        mapDeviceList.clear()
        // Returns with the list empty if either the local list or the current device is null.
        val localDeviceList = deviceRepository.queryLocalDeviceList()?: return
        val currentDevice = deviceRepository.queryCurrentDevice()?: return
        var supportBleTerminalTypes = WebAppConfig.supportBleTerminalTypes
        supportBleTerminalTypes = WebAppConfig.supportBleTerminalTypes
        supportBleTerminalTypes?.let {
            for(device in localDeviceList) {
                for(type in it) {
                    if(device.type == type) {
                        mapDeviceList.add(device)
                    }
                }
            }
        }
        // With two or more devices, the last entry matching the current imei is removed and the
        // current device is inserted at index 0, even if its type was filtered out; [A, B, C] with
        // current B becomes [B, A, C], and [A, C] becomes [B, A, C].
        if(mapDeviceList.size > 1) {
            for(index in mapDeviceList.size-1 downTo 0){
                if(mapDeviceList[index].imei == currentDevice.imei) {
                    mapDeviceList.removeAt(index)
                    break
                }
            }
            mapDeviceList.add(0, currentDevice)

            for(device in mapDeviceList) {
                device.imei?.let {
                    ULog.d("mapDeviceList device imei = $it")
                    queryLocation(it)
                }
            }
        } else if(mapDeviceList.size == 1) {
            mapDeviceList[0].imei?.let { queryLocation(it) }
        } else {
            ULog.e("error! device list size is zero")
        }
    }

    /**
     * Fire-and-forget; the result is not kept in this class.
     */
    fun queryLocalLocationList() {
        viewModelScope.launch(Dispatchers.IO) {
            locationRepository.queryLocationList()
        }
    }

    fun queryLocation(imei : String) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            // Read once before the request and used later to choose the update path for the
            // response.
            val currentDevice = deviceRepository.queryCurrentDevice()

            // Without a user or an access token, no request is sent.
            user?.accessToken?.let {
                // Failures reported as ResponseThrowable are ignored by the empty callback.
                locationRepository.queryDeviceLocation(
                    userId = user.userId,
                    imei = imei,
                    accessToken = it,
                    requestFromRemote = true,
                    resultListener = {
                        val entity = it as ParamsEntity<*>
                        val msg = it.data as TerminalPositionBean?
                            ?: return@queryDeviceLocation
                        val imei = entity.params["imei"] as String
                        val latitude = msg.latitude
                        val longitude = msg.longitude
                        val time = msg.time
                        if (latitude == null || longitude == null || time == null) {
                            // A response with no data, or one missing latitude, longitude or time,
                            // stores nothing; the imei comes from the response params, not from
                            // the argument.
                            return@queryDeviceLocation
                        }

                        val info = locationRepository.queryLocationInfo(imei)
                        //当前T10数据库更新
                        if (currentDevice?.imei == imei) {
                            // The current device's remote position is always overwritten, even
                            // when it is unchanged.
                            locationRepository.updateLocationRemote(
                                imei = imei,
                                latitude = latitude,
                                longitude = longitude,
                                updateTime = time
                            )
                        } else {
                            // Other devices update only when a coordinate differs; missing stored
                            // info counts as changed because non-null latitude never equals null.
                            if (latitude != info?.latitude || longitude != info.longitude) {
                                locationRepository.updateLocationBoth(
                                    imei = imei,
                                    latitudeRemote = latitude,
                                    longitudeRemote = longitude,
                                    latitudeCloudSync = latitude,
                                    longitudeCloudSync = longitude,
                                    latitudeLocal = latitude,
                                    longitudeLocal = longitude,
                                    updateTime = time,
                                    "",
                                    ""
                                )
                            }
                        }
                    }) { _: ResponseThrowable -> }
            }
        }
    }
}
