/*
 * Drives a map screen that shows every device bound to one scene as a list row and a map marker,
 * and also tracks the phone's own position with the Baidu location client. refresh() reads local
 * devices for sceneType, seeds rows and markers from stored locations on the first load, then asks
 * trackerRepository for fresh data, which rebuilds the list, redraws markers and writes locations
 * back to the database. All map drawing goes through mMapsOperation, a Google or Baidu
 * implementation picked by refreshMapsOperation(); until that runs, every map call is skipped by a
 * safe call. The row list is one shared CopyOnWriteArrayList that is posted, as the same instance,
 * to locationInfoListLivedata and always ends with an empty placeholder row.
 */
package com.ixvonia.ui.personal.device.t10.search.item.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.location.DeviceLocationBean
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui.common.util.GoogleServiceUtil
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.ixvonia.ui.personal.device.t10.search.data.ULatLng
import com.ixvonia.ui.personal.device.t10.search.maps.IMapsOperation
import com.ixvonia.ui.personal.device.t10.search.maps.NewBaiduMapsOperation
import com.ixvonia.ui.personal.device.t10.search.maps.NewGoogleMapsOperation
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * State is held across configuration changes; coroutines run in viewModelScope and are cancelled
 * with the ViewModel.
 */
class ItemDeviceMapsViewModel : BaseViewModel() {
    private val deviceRepository = DeviceRepository()
    private val locationRepository = LocationRepository()
    internal val trackerRepository = TrackerRepository()

    /**
     * Receives the mapDeviceLocationList instance itself, not a copy, so observers see later
     * in-place edits too.
     */
    var locationInfoListLivedata = MutableLiveData<List<DeviceLocationInfo>>()            //定位信息数据
    var updateAllMapsLiveData = MutableLiveData<Boolean>()                   //刷新所有Marker数据
    var updateMyBdLocation = MutableLiveData<BDLocation>()          //百度地图定位信息

    var mLocationClient: LocationClient? = null                //百度地图
    var updateMap = MutableLiveData<Boolean>()                               //更新地图信息
    var isGoogleMap = true
    var supportBaiduMap = true
    /**
     * Set by initData and rewritten by the Baidu callback; a change made by the callback is also
     * stored through updateCurDeviceMap.
     */
    var currentMap = 0                                         //当前地图 1 is google map ，2 is baidu map
    var sceneType : String = "ITEM"

    /**
     * Counted up by calculateRequestCount; reaching mapDeviceList.size triggers one delayed zoom
     * and then turns off bounding-box work.
     */
    private var requestLocationCount = 0                               //请求定位返回的次数
    internal val mUserRepository: UserRepository = UserRepository()   //用户信息Repository

    /**
     * Time in ms of the last accepted own-location update; stopLocation resets it to 0 so the
     * first fix after a restart is never throttled.
     */
    private var lastMyLocationChangeTime = 0L

    /**
     * Must run after isGoogleMap is set and before any marker call. Each call builds a new
     * instance, so markers added through the previous instance are not carried over.
     */
    fun refreshMapsOperation() {
        mMapsOperation = if (isGoogleMap) {
            NewGoogleMapsOperation(sceneType)
        } else {
            NewBaiduMapsOperation(sceneType)
        }
    }
    /**
     * Only records the scene and map code; it does not create mMapsOperation.
     */
    fun initData(sceneType : String) {
        this.sceneType = sceneType
        // 1 is google map ，2 is baidu map
        currentMap = if(isGoogleMap) 1 else 2
    }

    var oAuthToken : String? = null        //子母账号的oauthToken
    var mMapsOperation: IMapsOperation? = null                   //地图操作类


    private val mapDeviceList = mutableListOf<DeviceBean>()         //设备列表
    val mapDeviceLocationList = CopyOnWriteArrayList<DeviceLocationInfo>()         //设备列表信息
    var isRefreshing = false

    /**
     * Turns on the map's own-location layer first; startLocation returns at once if the Baidu
     * client is already running.
     */
    fun startLocationMySelf(activity: Activity) {
        mMapsOperation?.setMyLocationEnabled(activity, true)
        startLocation()
    }

    fun updateCurDeviceLocation(latitude: Double, longitude: Double) {
        ULog.d("updateCurDeviceLocation $longitude, $latitude")
        mMapsOperation?.updateMyLocation(longitude, latitude)
    }

    fun getCurDevices() : LiveData<DeviceBean> {
        return deviceRepository.queryCurrentDeviceLiveData()
    }

    suspend fun updateCurDeviceMap(curMap: Int) {
        deviceRepository.updateCurDeviceMap(curMap)
    }

    //计算最大的经纬度坐标
    var northEastLatLng: ULatLng? = null
    var southWestLatLng: ULatLng? = null
    /**
     * True until one second after calculateRequestCount reaches the device count; after that
     * calculateMaxLatLng and onMapZoom return at once.
     */
    private var doCalculate = true
    /**
     * Serialises the launched coroutines so two updates never interleave their reads and writes of
     * the two corners.
     */
    val mutex = Mutex()


    /**
     * Grows the box to include one point, asynchronously on IO; a null coordinate is ignored.
     * Example: (30,120) sets NE=(30,120); (31,119) gives SW=(30,119), NE=(31,120); (30.5,119.5)
     * lies strictly inside and is dropped; (32,121) raises NE to (32,121).
     */
    fun calculateMaxLatLng(latitude: Double?, longitude: Double?) {
        if (!doCalculate) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mutex.lock()
            try {
                ULog.d("calculateMaxLatLng start latitude = $latitude, longitude = $longitude")
                if (latitude != null && longitude != null) {
                    if (northEastLatLng != null && southWestLatLng != null) {
                        // Strict comparisons, so a point exactly on an edge falls through to the
                        // update branch, where it changes nothing.
                        if (latitude < northEastLatLng!!.latitude && latitude > southWestLatLng!!.latitude
                            && longitude < northEastLatLng!!.longitude && longitude > southWestLatLng!!.longitude) {
                            ULog.d("location is not change")
                            return@launch
                        }
                    }

                    if (northEastLatLng != null && southWestLatLng != null) {
                        // Since NE never lies south or west of SW, one value cannot be above NE
                        // and below SW at once, so else-if misses no case.
                        if (latitude > northEastLatLng!!.latitude) {
                            northEastLatLng!!.latitude = latitude
                        } else if (latitude < southWestLatLng!!.latitude) {
                            southWestLatLng!!.latitude = latitude
                        }

                        if (longitude > northEastLatLng!!.longitude) {
                            northEastLatLng!!.longitude = longitude
                        } else if (longitude < southWestLatLng!!.longitude) {
                            southWestLatLng!!.longitude = longitude
                        }
                    } else if (northEastLatLng == null) {
                        northEastLatLng = ULatLng(latitude, longitude)
                    } else {
                        // A repeat of the first point is ignored, leaving SW null.
                        if (northEastLatLng!!.latitude == latitude && northEastLatLng!!.longitude == longitude) {
                            return@launch
                        }
                        // The four branches split the two points so NE gets the larger latitude
                        // and longitude and SW the smaller ones.
                        if (latitude > northEastLatLng!!.latitude) {
                            if (longitude > northEastLatLng!!.longitude) {
                                // SW is built from the old NE before NE is replaced on the next
                                // line; swapping these two lines would copy the new point into
                                // both corners.
                                southWestLatLng = ULatLng(northEastLatLng!!.latitude, northEastLatLng!!.longitude)
                                northEastLatLng = ULatLng(latitude, longitude)
                            } else {
                                southWestLatLng = ULatLng(northEastLatLng!!.latitude, longitude)
                                northEastLatLng = ULatLng(latitude, northEastLatLng!!.longitude)
                            }
                        } else {
                            if (longitude > northEastLatLng!!.longitude) {
                                southWestLatLng = ULatLng(latitude, northEastLatLng!!.longitude)
                                northEastLatLng = ULatLng(northEastLatLng!!.latitude, longitude)
                            } else {
                                // The new point is south-west of NE on both axes, so NE keeps its
                                // values.
                                southWestLatLng = ULatLng(latitude, longitude)
                            }
                        }
                    }
                    ULog.d("calculateMaxLatLng northEastLatLng = $northEastLatLng, southWestLatLng = $southWestLatLng")
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    private var delayJob: Job? = null
    /**
     * With rightNow false markers are fitted at once; with true the fit waits one second on IO.
     * Any pending delayed fit is cancelled first, so only the latest call takes effect.
     */
    fun onMapZoom(rightNow: Boolean = false) {
        if (!doCalculate) {
            return
        }
        cancelDelayJob()
        ULog.d("onMapZoom")
        if (!rightNow) {
            showAllMarkers()
        } else {
            delayJob = viewModelScope.launch(Dispatchers.IO) {
                delay(1000)
                showAllMarkers()
            }
        }
    }

    /**
     * A finished job keeps its reference; only an active one is cancelled and cleared.
     */
    private fun cancelDelayJob() {
        if (delayJob?.isActive == true) {
            delayJob?.cancel()
            delayJob = null
        }
    }
    /**
     * Hops to Main so the map call runs on the UI thread even when reached from the IO delay in
     * onMapZoom.
     */
    private fun showAllMarkers() {
        viewModelScope.launch(Dispatchers.Main) {
            mMapsOperation?.showAllMarkers()
        }
    }

    /**
     * Reached through onMyLocationChange, which throttles calls to one per five seconds.
     */
    fun onMyDeviceLocationChange(latitude: Double, longitude: Double) {
        updateCurDeviceLocation(latitude, longitude)
    }

    /**
     * Locks the ViewModel, like addMapDeviceLocationList. The name falls back from nickname to
     * displayType to empty; an empty name still updates the row but makes addMarker skip the
     * marker.
     */
    @Synchronized
    private fun onDeviceLocationUpdateDone(
        imei: String,
        latitude: Double,
        longitude: Double,
        bd09Latitude: Double = 0.0,
        bd09Longitude: Double = 0.0,
        gcj02Latitude: Double = 0.0,
        gcj02Longitude: Double = 0.0,
        address: String,
        time: Long?,
        loading: Boolean = false,
        deviceIso: String? = null,
        shareGroupMemberFlag: String?
    ) {
        val device = deviceRepository.queryLocalDeviceInfo(imei)
        val petName = device?.nickname ?: device?.displayType ?: ""
        //更新列表数据
        addMapDeviceLocationList(
            imei = imei,
            latitude = latitude,
            longitude = longitude,
            updateTime = time,
            isSelected = null,
            deviceName = petName,
            deviceType = device?.type ?: "",
            address = address,
            loading = loading,
            shareGroupMemberFlag = shareGroupMemberFlag
        )
        //设置mark
        addMarker(
            imei,
            petName,
            latitude,
            longitude,
            bd09Latitude,
            bd09Longitude,
            gcj02Latitude,
            gcj02Longitude,
            deviceIso
        )
        refreshDeviceLocationInfo()
    }

    private var job : Job? = null
    /**
     * Restarts a five-second timer; when it fires, any row still marked loading is cleared and the
     * list is posted once.
     */
    private fun updateMapDeviceLocationListLoading() {
        if (job?.isActive == true) {
            job?.cancel()
            job = null
        }
        job = viewModelScope.launch(Dispatchers.IO) {
            delay(5000)
            if (mapDeviceLocationList.any { it.loading }) {
                mapDeviceLocationList.forEach {
                    if (it.loading) {
                        it.loading = false
                    }
                }
                refreshDeviceLocationInfo()
            }
        }
    }

    /**
     * The coroutine started by refresh; a newer refresh cancels a running one.
     */
    private var mLoadDeviceInfoJob : Job? = null

    /**
     * Upserts one row keyed by imei and returns it. A new row gets defaults: not selected, empty
     * strings, loading true. On update only non-null arguments overwrite, and an empty name, type
     * or address never replaces a stored one. Because hasSceneDeviceInfo defaults to false rather
     * than null, a caller that omits it resets that flag to false.
     */
    @Synchronized
    fun addMapDeviceLocationList(
        imei: String,
        latitude: Double? = null,
        longitude: Double? = null,
        updateTime: Long? = null,
        isSelected : Boolean? = null,
        deviceName: String? = null,
        deviceType: String? = null,
        address: String? = null,
        loading: Boolean? = null,
        isOnline: Boolean? = null,
        avatar: String? = null,
        hasSceneDeviceInfo: Boolean? = false,
        shareGroupMemberFlag: String?
    ) : DeviceLocationInfo? {
        // Linear scan, so this method adds at most one row per imei.
        if (!mapDeviceLocationList.any { it.imei == imei }) {
            val info = DeviceLocationInfo(
                imei = imei,
                latitude = latitude,
                longitude = longitude,
                updateTime = updateTime,
                isSelected = isSelected ?: false,
                name = deviceName ?: "",
                deviceType = deviceType ?: "",
                address = address ?: "",
                loading = loading ?: true,
                isOnline = isOnline,
                avatar = avatar,
                hasSceneDeviceInfo = hasSceneDeviceInfo,
                shareGroupMemberFlag = shareGroupMemberFlag
            )
            mapDeviceLocationList.add(info)
            return info
        } else {
            var result: DeviceLocationInfo? = null
            // The loop does not stop at the first match; result holds the last matching row.
            mapDeviceLocationList.forEach {
                if (it.imei == imei) {
                    latitude?.let { temp ->
                        it.latitude = temp
                    }
                    longitude?.let { temp ->
                        it.longitude = temp
                    }
                    updateTime?.let { temp ->
                        it.updateTime = temp
                    }
                    isSelected?.let { temp ->
                        it.isSelected = temp
                    }
                    deviceName?.let { temp ->
                        if (temp.isNotEmpty()) {
                            it.name = temp
                        }
                    }
                    deviceType?.let { temp ->
                        if (temp.isNotEmpty()) {
                            it.deviceType = temp
                        }
                    }
                    address?.let { temp ->
                        if (temp.isNotEmpty()) {
                            it.address = temp
                        }
                    }
                    loading?.let { temp ->
                        it.loading = temp
                    }
                    isOnline?.let { temp ->
                        it.isOnline = temp
                    }
                    avatar?.let { temp ->
                        it.avatar = temp
                    }
                    hasSceneDeviceInfo?.let { temp ->
                        it.hasSceneDeviceInfo = temp
                    }
                    shareGroupMemberFlag?.let { temp ->
                        it.shareGroupMemberFlag = temp
                    }
                    result = it
                }
            }
            return result
        }
    }

    /**
     * Cancels any running load, shows loading, then on IO reads local devices with shared groups
     * and passes the ones in this scene on to the remote query.
     */
    fun refresh() {
        if (mLoadDeviceInfoJob?.isActive == true) {
            mLoadDeviceInfoJob?.cancel()
        }
        showLoading()
        mLoadDeviceInfoJob = viewModelScope.launch(Dispatchers.IO) {
            val deviceList = deviceRepository.queryAllLocalListWithSharedGroup()
            val localDeviceMap = mutableMapOf<String, DeviceBean>()
            val localIMEIList = mutableListOf<String>()
            // Only the very first refresh sees an empty list; every rebuild later ends with the
            // placeholder, so later refreshes skip seeding from the database.
            val isFirstLoad = mapDeviceLocationList.isEmpty()
            deviceList?.forEach {
                val sceneList = it.sceneList
                // Devices with no scene list, another scene or a null imei are left out of both
                // the list and the remote query.
                if (sceneList != null && sceneList.contains(sceneType)) {
                    it.imei?.let { imei ->
                        localIMEIList.add(imei)
                        localDeviceMap[imei] = it
                        if (isFirstLoad) {
                            loadDeviceInfoFromDb(imei, it)
                        }
                    }
                }
            }
            if (isFirstLoad) {
                //最后一条固定为空数据
                mapDeviceLocationList.add(DeviceLocationInfo("", null, null, null, false, "", "", "", false, 1, null, null, false, null))
                refreshDeviceLocationInfo()
            }

            // Runs inside the same IO coroutine, after first-load seeding, so cached rows are
            // posted before the network answer.
            queryDeviceList(localIMEIList, localDeviceMap)
        }
    }

    /**
     * Seeds one row and marker from the stored location; a device with no stored location gets no
     * row here. The name prefers the scene pet name, then nickname, then displayType; the row
     * stays loading and offline until the remote answer replaces it.
     */
    private suspend fun loadDeviceInfoFromDb(imei: String, device: DeviceBean) {
        val locationDB = locationRepository.queryLocationInfo(imei)
        val sceneDevice = mSceneDeviceRepository.querySceneDevice(sceneType, imei)
        locationDB?.let {
            val petName = sceneDevice?.petName ?: device.nickname ?: device.displayType ?: ""
            val info = addMapDeviceLocationList(
                imei = imei,
                latitude = it.latitude,
                longitude = it.longitude,
                updateTime = it.time,
                isSelected = false,
                deviceName = petName,
                deviceType = device.type,
                address = it.addressName,
                loading = true,
                isOnline = false,
                avatar = sceneDevice?.avatar,
                hasSceneDeviceInfo = sceneDevice != null,
                shareGroupMemberFlag = device.shareGroupMemberFlag
            )
            addMarker(
                imei,
                petName,
                it.latitude,
                it.longitude,
                it.bd09Latitude ?: 0.0,
                it.bd09Longitude ?: 0.0,
                it.gcj02Latitude ?: 0.0,
                it.gcj02Longitude ?: 0.0,
                device.iso2,
                info
            )
        }
    }

    /**
     * An empty imei list skips the network: it closes the tracker, hides loading, and rebuilds the
     * list as only the placeholder.
     */
    private fun queryDeviceList(
        imeiList: List<String>,
        deviceMap: Map<String, DeviceBean>
    ) {
        if (imeiList.isEmpty()) {
            trackerRepository.close()
            dismissLoading()
            updateDeviceListAndMap(null, null)
            ULog.d("未查询到设备信息，显示空数据")
            return
        }
        getDeviceList(imeiList, deviceMap)
    }
    /**
     * Closes any earlier tracker request before sending a new one, and asks for position and pet
     * data with the "1" flags.
     */
    private fun getDeviceList(
        imeiList: List<String>,
        deviceMap: Map<String, DeviceBean>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            trackerRepository.close()
            trackerRepository.getHomeDeviceList(
                scene = sceneType,
                imeiList = imeiList.toMutableList(),
                queryPosition = "1",
                queryPet = "1",
                success = {
                    updateDeviceListAndMap(it, deviceMap)
                    updateDeviceInfo2Db(it ?: emptyList())
                    dismissLoading()
                    viewModelScope.launch(Dispatchers.Main) {
                        // Set with value, not postValue, inside a Main coroutine, since LiveData
                        // allows setValue only on the main thread.
                        updateAllMapsLiveData.value = true
                    }
                },
                error = {
                    loadDeviceInfoListFail()
                }
            )
        }
    }

    /**
     * Keeps the existing rows and only clears their loading flags, so rows stop showing progress
     * after a failed request.
     */
    private fun loadDeviceInfoListFail() {
        mapDeviceLocationList.forEach {
            it.loading = false
        }
        refreshDeviceLocationInfo()
        dismissLoading()
    }

    /**
     * Writes each returned position to the database on IO; entries without position info are
     * skipped.
     */
    private fun updateDeviceInfo2Db(
        deviceInfoList: List<TrackDeviceAggregationInfo>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            deviceInfoList.forEach {
                val location = it.positionResponse?.info
                if (location != null) {
                    updateLocation(it.imei, location, it.petResponse?.info?.avatar)
                }
            }
        }
    }

    /**
     * Missing coordinates are stored as 0.0. Any exception from conversion or the repository is
     * printed and swallowed, so one bad entry does not stop the loop in updateDeviceInfo2Db.
     */
    internal fun updateLocation(imei: String, location: DevicePostion, avatar: String?) {
        try {
            locationRepository.updateLocationBoth(
                imei = imei,
                latitude = location.wsg84Latitude?.toDouble() ?: 0.0,
                longitude = location.wsg84Longitude?.toDouble() ?: 0.0,
                bd09Latitude = location.bd09Latitude?.toDouble() ?: 0.0,
                bd09Longitude = location.bd09Longitude?.toDouble() ?: 0.0,
                gcj02Latitude = location.gcj02Latitude?.toDouble() ?: 0.0,
                gcj02Longitude = location.gcj02Longitude?.toDouble() ?: 0.0,
                time = location.time,
                address = location.address,
                signalType = location.type,
                avatar = avatar
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes markers of devices missing from deviceMap, then clears and rebuilds the rows in
     * server order, adds the placeholder last and posts once.
     */
    private fun updateDeviceListAndMap(
        infoList: List<TrackDeviceAggregationInfo>?,
        deviceMap: Map<String, DeviceBean>?
    ) {
        mMapsOperation?.removeUnbindDevice(deviceMap)
        mapDeviceLocationList.clear()
        //刷新列表
        infoList?.forEachIndexed { _, it ->
            val imei = it.imei
            // A server imei absent from the local map leaves type, iso and share flag null; the
            // name then comes from the pet info only, or is empty.
            val localDevice = deviceMap?.get(imei)
            val petInfo = it.petResponse?.info
            val location = it.positionResponse?.info
            val petName = petInfo?.petName ?: localDevice?.nickname ?: localDevice?.displayType ?: ""
            val info = addMapDeviceLocationList(
                imei = imei,
                latitude = location?.latitude?.toDouble(),
                longitude = location?.longitude?.toDouble(),
                updateTime = location?.time,
                isSelected = false,
                deviceName = petName,
                deviceType = localDevice?.type,
                address = location?.address,
                loading = false,
                isOnline = it.onlineStatus,
                avatar = petInfo?.avatar,
                hasSceneDeviceInfo = petInfo != null,
                shareGroupMemberFlag = localDevice?.shareGroupMemberFlag
            )
            addMarker(
                imei,
                petName,
                location?.latitude?.toDouble(),
                location?.longitude?.toDouble(),
                location?.bd09Latitude?.toDouble() ?: 0.0,
                location?.bd09Longitude?.toDouble() ?: 0.0,
                location?.gcj02Latitude?.toDouble() ?: 0.0,
                location?.gcj02Longitude?.toDouble() ?: 0.0,
                localDevice?.iso2,
                info
            )
        }

        //最后一条固定为空数据
        mapDeviceLocationList.add(DeviceLocationInfo("", null, null, null, false, "", "", "", false, 1, null, null, false, null))
        refreshDeviceLocationInfo()
    }

    /**
     * Skips the marker when either coordinate is null or the imei or name is empty; missing BD-09
     * and GCJ-02 values arrive as 0.0. The map call is posted to Main.
     */
    private fun addMarker(
        imei: String?, markerName: String?, latitude: Double?, longitude: Double?,
        bd09Latitude: Double = 0.0, bd09Longitude: Double = 0.0,
        gcj02Latitude: Double = 0.0, gcj02Longitude: Double = 0.0,
        deviceIso: String? = null, device: DeviceLocationInfo? = null,
    ) {
        if (latitude != null && longitude != null) {
            if (!imei.isNullOrEmpty() && !markerName.isNullOrEmpty()) {
                ULog.d("showMapsMarker imei = $imei, markerName= $markerName, latitude= $latitude,  longitude= $longitude, ")
                viewModelScope.launch(Dispatchers.Main) {
                    mMapsOperation?.addMarker(
                        imei, markerName,
                        latitude, longitude,
                        bd09Latitude, bd09Longitude,
                        gcj02Latitude, gcj02Longitude,
                        deviceIso, device = device
                    )
                }
            }
        }
    }

    /**
     * For each device, fills its row from a stored location, with the current time when none is
     * stored, or else adds a row with no coordinates, then adds the placeholder and posts.
     */
    private fun updateDeviceListView() {
        val locationList = queryLocalLocationList()
        //刷新列表
        mapDeviceList.forEachIndexed { _, it ->
            val petName = it.nickname ?: it.displayType ?: ""
            val deviceType = it.type ?: ""
            val imei = it.imei
            if (imei != null) {
                ULog.d("updateDeviceListView mapDeviceList device imei = $imei locationList size = ${locationList?.size}")
                locationList?.forEach { that ->
                    if (that.imei == imei) {
                        locationList.forEachIndexed { _, deviceLocation ->
                            if (deviceLocation.imei == imei) {
                                val latitude = deviceLocation.remoteLatitude
                                val longitude = deviceLocation.remoteLongitude
                                val address = deviceLocation.addressName
                                val updateTime = deviceLocation.time
                                addMapDeviceLocationList(
                                    imei = imei,
                                    latitude = latitude,
                                    longitude = longitude,
                                    updateTime = updateTime ?: System.currentTimeMillis(),
                                    isSelected = false,
                                    deviceName = petName,
                                    deviceType = deviceType,
                                    address = address,
                                    shareGroupMemberFlag = it.shareGroupMemberFlag
                                )
                                if (latitude != null && longitude != null) {
                                    getAddress(imei, latitude, longitude)
                                }
                            }
                        }
                        // Returns only from this forEachIndexed lambda, acting like continue, so a
                        // device with a stored location skips the no-location row below.
                        return@forEachIndexed
                    }
                }
                addMapDeviceLocationList(
                    imei = imei,
                    latitude = null,
                    longitude = null,
                    updateTime = null,
                    isSelected = false,
                    deviceName = petName,
                    deviceType = deviceType,
                    address = null,
                    shareGroupMemberFlag = it.shareGroupMemberFlag
                )

            }
        }
        //最后一条固定为空数据
        mapDeviceLocationList.add(DeviceLocationInfo("", null, null, null, false, "", "", "", false, 1, shareGroupMemberFlag = null))
        refreshDeviceLocationInfo()
    }

    //WGS84 转化为百度、高德坐标
    fun getLocationByWgs84(longitude: Double, latitude: Double): DoubleArray {
        // Arguments are longitude first; the result holds longitude at 0 and latitude at 1, and is
        // [0.0, 0.0] while no map operation exists.
        return mMapsOperation?.getLocationByWgs84(longitude, latitude) ?: doubleArrayOf(0.0, 0.0)
    }

    fun getAddress(imei: String, lat: Double, lon: Double) {
    }

    private fun queryLocalLocationList() : List<DeviceLocationBean>? {
        return locationRepository.queryLocationList()
    }

    /**
     * Resumes at once with the cached token; otherwise fetches it on IO and resumes with that
     * value, which this method does not write to oAuthToken.
     */
    suspend fun getToken(imei: String) : String = suspendCoroutine { con ->
        if (!oAuthToken.isNullOrEmpty()) {
            con.resume(oAuthToken!!)
        } else {
            //获取Token请求
            viewModelScope.launch(Dispatchers.IO) {
                con.resume(fetchToken(imei))
            }
        }
    }

    /**
     * Callable from any thread; postValue delivers on main, and several posts before delivery
     * collapse into the last one.
     */
    fun refreshDeviceLocationInfo() {
        locationInfoListLivedata.postValue(mapDeviceLocationList)
    }

    /**
     * Counts finished location replies; when the count equals mapDeviceList.size it fits all
     * markers after one second and, one second later, stops bounding-box work.
     */
    private fun calculateRequestCount() {
        requestLocationCount++
        ULog.d("calculateRequestCount requestLocationCount = $requestLocationCount doCalculate = $doCalculate")
        if (requestLocationCount == mapDeviceList.size) {
            viewModelScope.launch(Dispatchers.Main) {
                onMapZoom(true)
            }
            viewModelScope.launch(Dispatchers.IO) {
                delay(1000)
                doCalculate = false
            }
        }
    }

    override fun start() {

    }

    fun getDeviceLiveData(): LiveData<MutableList<DeviceBean>>? {
        return deviceRepository.getValidDeviceData()
    }

    /**
     * Drops updates closer than 5000 ms to the last accepted one: accepted at 0, dropped at 3000,
     * accepted at 5000.
     */
    fun onMyLocationChange(latitude: Double, longitude: Double) {
        val now = System.currentTimeMillis()
        if (now - lastMyLocationChangeTime < 5000) {
            return
        }
        lastMyLocationChangeTime = now
        onMyDeviceLocationChange(latitude, longitude)
    }

    //百度地图定位信息
    private var hasStartLocation: Boolean = false

    /**
     * Builds the client, its options and the callback only once, with the application context. The
     * listener is registered on every start because stopLocation unregisters it.
     */
    fun startLocation() {
        if (hasStartLocation) {
            ULog.d("bd location # has start location")
            return
        }
        stopLocation()
        if (mLocationClient == null) {
            //声明LocationClient类
            mLocationClient = LocationClient(app)
            //给定位客户端对象设置定位参数
            mLocationClient?.apply {
                locOption = getBDOptions()
            }
            myBaiduLocationListener.setMyLocationCallBack(object : MyLocationCallBack {
                override fun onLocationChange(bdLocation: BDLocation?) {
                    if (bdLocation == null) {
                        return
                    }
                    // Only the values 161, 61, 66 and 160 count as a fix; any other is logged as a
                    // failure.
                    val errCode = bdLocation.locationWhere
                    val locType = bdLocation.locType
                    if (locType == 161 || locType == 61 || locType == 66 || locType == 160) {
                        // Treats the fix as GCJ-02 and converts it to WGS-84; index 0 is longitude
                        // and 1 is latitude.
                        val result = CoordinateUtils.gcj02ToWGS84(bdLocation.longitude, bdLocation.latitude)
                        val longitude = result[0]
                        val latitude = result[1]
                        ULog.d("bd location # location succeed, locType = $locType, coordinate type = ${bdLocation.coorType}, latitude = $latitude, longitude = $longitude, location longitude = ${bdLocation.latitude}, location longitude = ${bdLocation.longitude}, locationWhere = $errCode")
                        // Picks map 1 only when Google services are present and locationWhere is
                        // not 1, otherwise 2; it is stored only when it differs from currentMap.
                        val isGoogle = errCode != 1 && GoogleServiceUtil.hasGoogleService()
                        val map = if (isGoogle) 1 else 2
                        if (currentMap != map) {
                            ULog.d("bd location # map changed, currentMap = $currentMap")
                            currentMap = map
                            viewModelScope.launch(Dispatchers.IO) {
                                updateCurDeviceMap(map)
                            }
                        }
                        ULog.d("bd location # map = $map, isGoogleMap = $isGoogleMap")
                        // On the Google map the first fix only serves the map choice above, then
                        // the Baidu client is stopped.
                        if (isGoogleMap) {
                            ULog.d("current is google map, stop bd location")
                            stopLocation()
                            return
                        }
                        // Sends the WGS-84 position, throttled, to the map as the current device
                        // location.
                        onMyLocationChange(latitude, longitude)

                        //WGS84 转换为百度地图坐标
                        val sourceLatLng = getLocationByWgs84(longitude, latitude)
                        ULog.d("baidu map latitude = ${sourceLatLng[1]}, longitude = ${sourceLatLng[0]}")
                        bdLocation.latitude = sourceLatLng[1]
                        bdLocation.longitude = sourceLatLng[0]
                        updateMyBdLocation.postValue(bdLocation)
                    } else {
                        ULog.d("bd location # location failed, locType = $locType, coordinate type = ${bdLocation.coorType}, location longitude = ${bdLocation.latitude}, location longitude = ${bdLocation.longitude}, locationWhere = $errCode")
                    }
                }
            })
        }
        mLocationClient?.registerLocationListener(myBaiduLocationListener)
        //启动定位
        ULog.d("start bd location")
        mLocationClient?.start()
        hasStartLocation = true
    }

    /**
     * Turns GPS on and asks for address text with each fix.
     */
    private fun getBDOptions(): LocationClientOption {
        return LocationClientOption().apply {
            isOpenGps = true
            setIsNeedAddress(true)
        }
    }

    /**
     * 停止百度地图定位信息
     */
    fun stopLocation() {
        // Does nothing unless started; the listener is unregistered so the next startLocation can
        // register it again.
        if (hasStartLocation) {
            ULog.d("stop bd location")
            lastMyLocationChangeTime = 0L
            hasStartLocation = false
            mLocationClient?.stop()
            mLocationClient?.unRegisterLocationListener(myBaiduLocationListener)
        }
    }

    /**
     * 自定义百度地图定位回调类
     */
    private val myBaiduLocationListener = MyLocationListener()

    /**
     * Forwards each fix to the callback set in startLocation; fixes that arrive before a callback
     * is set are dropped.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {

        var callback: MyLocationCallBack? = null
        override fun onReceiveLocation(location: BDLocation?) {
            callback?.onLocationChange(location)
        }

        fun setMyLocationCallBack(callback: MyLocationCallBack) {
            this.callback = callback
        }
    }


    /**
     * Receives raw fixes, which may be null.
     */
    interface MyLocationCallBack {
        fun onLocationChange(location: BDLocation?)
    }

    /**
     * Gives loadDeviceInfoFromDb the scene pet name and avatar for each device.
     */
    internal val mSceneDeviceRepository = SceneDeviceRepository()
}
