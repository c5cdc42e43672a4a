package com.ixvonia.ui.personal.device.t10.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.service.device.entity.TerminalPositionBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.ixvonia.ui.personal.device.t10.search.maps.BaiduMapsOperation
import com.ixvonia.ui.personal.device.t10.search.maps.GoogleMapsOperation
import com.ixvonia.ui.personal.device.t10.search.maps.IMapsOperation
import com.ixvonia.ui.personal.device.t10.search.maps.OnMapResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The tag map (SearchDeviceMapsActivity and its device sheet MapsDeviceListFragment): the BLE tags
 * bound to the account, the current one first, each with its last known position. A position is
 * the newer of the local one (the phone's fix while the tag was connected) and the one the server
 * reports (queryTerminalPosition). Markers go on the Google or the Baidu map operation.
 */
class SearchDeviceMapsViewModel : BaseViewModel() {
    private val deviceRepository = DeviceRepository()
    private val locationRepository = LocationRepository()
    private val userRepository = UserRepository()

    private var googleMap = true
    private var supportBaiduMap = true
    private var socketConnected = false

    /** The list the device sheet shows, one entry per tag. */
    val locationInfoListLivedata = MutableLiveData<MutableList<DeviceLocationInfo>>()
    private val updateAllMapsLiveData = MutableLiveData<Boolean>()
    private val curDeviceLivedata = MutableLiveData<DeviceBean>()
    private val infoList = mutableListOf<DeviceLocationInfo>()

    @get:JvmName("mapsOperation")
    var mMapsOperation: IMapsOperation? = null
        private set

    @get:JvmName("curDeviceImeiValue")
    var curDeviceImei: String? = null
        private set
    private var curDeviceName = ""

    fun setGoogleMap(google: Boolean) {
        googleMap = google
    }

    fun isGoogleMap() = googleMap

    fun setSupportBaiduMap(support: Boolean) {
        supportBaiduMap = support
    }

    fun getSupportBaiduMap() = supportBaiduMap

    fun setSocketConnected(connected: Boolean) {
        socketConnected = connected
    }

    fun isSocketConnected() = socketConnected

    fun isBleConnected() = SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")

    /** True while the current tag is reachable, over BLE or over the device's local socket. */
    fun checkConnectedState() = isBleConnected() || isSocketConnected()

    fun getMMapsOperation() = mMapsOperation

    fun getCurDeviceImei() = curDeviceImei

    fun getCurDeviceName() = curDeviceName

    fun getCurDeviceLivedata(): LiveData<DeviceBean> = curDeviceLivedata

    fun getUpdateAllMapsLiveData(): LiveData<Boolean> = updateAllMapsLiveData

    fun getCurDevices(): LiveData<DeviceBean> = deviceRepository.queryCurrentDeviceLiveData()

    override fun start() {
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.queryCurrentDevice()?.let { selectDevice(it) }
        }
    }

    private fun selectDevice(device: DeviceBean) {
        curDeviceImei = device.imei
        curDeviceName = device.nickname ?: device.displayType ?: ""
        curDeviceLivedata.postValue(device)
    }

    /** A new map operation for the map now chosen; addresses it finds go into the list. */
    fun refreshMapsOperation() {
        mMapsOperation = (if (googleMap) GoogleMapsOperation() else BaiduMapsOperation()).also {
            it.setMapResultListener(object : OnMapResultListener {
                override fun onAddressResult(imei: String, address: String) {
                    viewModelScope.launch(Dispatchers.IO) {
                        locationRepository.updateLocationAddress(imei, address, RequestUtil.getLangType())
                        synchronized(infoList) { infoList.filter { info -> info.imei == imei }.forEach { info -> info.address = address } }
                        postList()
                    }
                }
            })
        }
    }

    fun clearLocalAddress() {
        locationRepository.clearLocalAddress()
    }

    /**
     * Builds the list from what is stored, draws the markers, then asks the server for each tag's
     * position.
     */
    fun initDeviceList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val devices = tagDevices()
            synchronized(infoList) {
                infoList.clear()
                devices.forEach { device -> infoList.add(infoOf(device)) }
            }
            postList()
            showMarkers()
            devices.forEach { device -> device.imei?.let { queryPosition(it) } }
        }
    }

    /** The refresh button: the positions are asked for again, then the activity redraws the map. */
    fun updateAllMaps() {
        viewModelScope.launch(Dispatchers.IO) {
            tagDevices().forEach { device -> device.imei?.let { queryPosition(it) } }
            updateAllMapsLiveData.postValue(true)
        }
    }

    /** A tap on a tag in the sheet: it becomes the selected one and the map moves to it. */
    fun updateSelectedDevice(imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.queryLocalDeviceInfo(imei)?.let { selectDevice(it) }
            val selected = synchronized(infoList) {
                infoList.forEach { it.isSelected = it.imei == imei }
                infoList.firstOrNull { it.imei == imei }
            }
            postList()
            val latitude = selected?.latitude ?: return@launch
            val longitude = selected.longitude ?: return@launch
            viewModelScope.launch(Dispatchers.Main) {
                mMapsOperation?.moveToMyLocation(latitude, longitude, true)
                mMapsOperation?.showInfoWindow(imei, selected.name)
            }
        }
    }

    /**
     * A new fix of the phone. While the current tag is connected it is next to the phone, so the fix
     * is also the tag's position: it is stored for the tag and its marker moves.
     */
    fun onMyDeviceLocationChange(context: Context, latitude: Double, longitude: Double) {
        mMapsOperation?.updateMyLocation(longitude, latitude)
        val imei = curDeviceImei ?: return
        if (!checkConnectedState()) return
        viewModelScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            locationRepository.updateLocationLocal(imei, latitude, longitude, now)
            synchronized(infoList) {
                infoList.filter { it.imei == imei }.forEach {
                    it.latitude = latitude
                    it.longitude = longitude
                    it.updateTime = now
                    it.address = ""
                }
            }
            postList()
            showMarkers()
        }
    }

    /** The bound devices of a BLE tag type, the current device first. */
    private fun tagDevices(): List<DeviceBean> {
        val types = WebAppConfig.supportBleTerminalTypes ?: return emptyList()
        val devices = deviceRepository.queryLocalDeviceList().filter { it.type in types }.toMutableList()
        val current = deviceRepository.queryCurrentDevice()
        devices.indexOfFirst { it.imei == current?.imei }.takeIf { it > 0 }?.let { devices.add(0, devices.removeAt(it)) }
        if (curDeviceImei == null) devices.firstOrNull()?.let { selectDevice(it) }
        return devices
    }

    private fun infoOf(device: DeviceBean): DeviceLocationInfo {
        val imei = device.imei ?: ""
        val stored = locationRepository.queryLocationInfo(imei)
        val localTime = stored?.time ?: 0L
        val remoteTime = stored?.remoteTime ?: 0L
        // The newer of the two positions.
        val useRemote = remoteTime > localTime && stored?.remoteLatitude != null
        return DeviceLocationInfo(
            imei = imei,
            latitude = if (useRemote) stored?.remoteLatitude else stored?.latitude,
            longitude = if (useRemote) stored?.remoteLongitude else stored?.longitude,
            updateTime = if (useRemote) stored?.remoteTime else stored?.time,
            isSelected = imei == curDeviceImei,
            name = device.nickname ?: device.displayType ?: "",
            deviceType = device.type ?: "",
            address = if (useRemote) "" else stored?.addressName ?: "",
            loading = false,
            isOnline = device.online
        )
    }

    private suspend fun queryPosition(imei: String) {
        val user = userRepository.user() ?: return
        val token = user.accessToken ?: return
        locationRepository.queryDeviceLocation(user.userId ?: "", imei, token, true, success = {
            val position = (it as? ParamsEntity<*>)?.data as? TerminalPositionBean
            val latitude = position?.latitude
            val longitude = position?.longitude
            val time = position?.time
            if (latitude != null && longitude != null && time != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    locationRepository.updateLocationRemote(imei, latitude, longitude, time)
                    val device = deviceRepository.queryLocalDeviceInfo(imei) ?: return@launch
                    val info = infoOf(device)
                    synchronized(infoList) {
                        val index = infoList.indexOfFirst { e -> e.imei == imei }
                        if (index >= 0) infoList[index] = info.copy(isSelected = infoList[index].isSelected)
                    }
                    postList()
                    showMarkers()
                }
            }
        }, error = { e -> ULog.d("queryTerminalPosition $imei error = ${e.message}") })
    }

    private fun postList() {
        locationInfoListLivedata.postValue(synchronized(infoList) { infoList.toMutableList() })
    }

    /** One marker per tag with a position; addresses not known yet are looked up. */
    private fun showMarkers() {
        val infos = synchronized(infoList) { infoList.toList() }
        viewModelScope.launch(Dispatchers.Main) {
            infos.forEach { info ->
                val latitude = info.latitude ?: return@forEach
                val longitude = info.longitude ?: return@forEach
                mMapsOperation?.addMarker(info.imei, info.name, latitude, longitude, device = info)
                if (info.address.isEmpty()) mMapsOperation?.getAddress(info.imei, latitude, longitude)
            }
            mMapsOperation?.showAllMarkers()
        }
    }
}
