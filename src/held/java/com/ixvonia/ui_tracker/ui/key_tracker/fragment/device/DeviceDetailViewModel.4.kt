package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.db.data.location.DeviceLocationBean
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Device detail view model: device property queries, position updates pushed to the map,
 * the follow trail, and reading stored device records.
 */
class DeviceDetailViewModel: BaseViewModel() {

    private var mView: DeviceDetailFragment? = null
    private val mLocationRepository = LocationRepository()
    internal val mSceneDeviceRepository = SceneDeviceRepository()

    var wsg84Latitude = 0.0
        private set
    var wsg84Longitude = 0.0
        private set
    var mSceneType : String? = null
    var mac = "020000000001"

    private var isCloseToDevice = false
    private var isEnterFollow = false
    private val latLngs: MutableList<LatLng> = ArrayList()
    private var closeRangeSearch = CloseRangeSearch()
    private var isNeedMoveMap = true
    private var mLocationCount = -1

    val queryLocationInfo: MutableLiveData<DeviceLocationBean> = MutableLiveData()

    /**
     * 查询设备属性
     * @param dismissLoading true 请求结束后关闭菊花 false 请求结束后不关闭菊花
     */
    fun queryDeviceProperty(dismissLoading: Boolean) {
        ULife.getDevice(mac)?.getDeviceList(listOf(mac), null,
            null, "1",
            null, { data ->
                if (!data.isNullOrEmpty())
                    // Only the first entry is used, and an empty or null list leaves the
                    // properties unchanged.
                    parseProps(ClassConvertUtil.convertBean(data[0],
                        com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo::class.java))
                // Loading is dismissed on both success and error paths when requested, so the
                // spinner cannot stick.
                if (dismissLoading) {
                    dismissLoading()
                }
        }, { e ->
            if (dismissLoading) {
                dismissLoading()
            }
        })
    }


    private var deviceLocationInfo: CloseRangeSearch.DeviceLocationInfo? = null
    private var deviceIso2 = ""

    private fun getFinalLatLng(infoBean: DevicePostion): LatLng {
        // The pair for the chosen coordinate type must be present. A null field throws here,
        // because nothing falls back to another pair.
        return when (getCoorType(infoBean.locationInChina)) {
            2 -> {
                LatLng(infoBean.gcj02Latitude!!.toDouble(), infoBean.gcj02Longitude!!.toDouble())
            }
            3 -> {
                LatLng(infoBean.bd09Latitude!!.toDouble(), infoBean.bd09Longitude!!.toDouble())
            }
            else -> {
                LatLng(infoBean.wsg84Latitude!!.toDouble(), infoBean.wsg84Longitude!!.toDouble())
            }
        }
    }

    fun getFinalLatLng(infoBean: FenceInfo): LatLng {
        // Unlike the DevicePostion overload, a missing pair gives LatLng(0.0, 0.0) instead of
        // throwing.
        return when (getCoorType(infoBean.locationInChina)) {
            2 -> {
                if (infoBean.gcj02Latitude != null && infoBean.gcj02Longitude != null)
                    LatLng(infoBean.gcj02Latitude!!.toDouble(), infoBean.gcj02Longitude!!.toDouble())
                else
                    LatLng(0.0, 0.0)
            }
            3 -> {
                if(infoBean.bd09Latitude != null && infoBean.bd09Longitude != null)
                    LatLng(infoBean.bd09Latitude!!.toDouble(), infoBean.bd09Longitude!!.toDouble())
                else
                    LatLng(0.0,0.0)
            }
            else -> {
                if(infoBean.wsg84Latitude != null && infoBean.wsg84Longitude != null)
                    LatLng(infoBean.wsg84Latitude!!.toDouble(), infoBean.wsg84Longitude!!.toDouble())
                else
                    LatLng(0.0,0.0)
            }
        }
    }

    fun getFinalLatLng(latitude: Double, longitude: Double): LatLng {
        // With no locationInChina argument, Google maps treat the device as possibly in China, so
        // deviceIso2 alone decides between GCJ02 and WGS84.
        return when (getCoorType()) {
            2 -> {
                // CoordinateUtils takes (longitude, latitude) and returns [longitude, latitude],
                // so index 1 is the latitude.
                val doubles = CoordinateUtils.wgs84ToGcj02(longitude, latitude)
                LatLng(doubles[1], doubles[0])
            }
            3 -> {
                val doubles = CoordinateUtils.wgs84ToBd09(longitude, latitude)
                LatLng(doubles[1], doubles[0])
            }
            else -> {
                LatLng(latitude, longitude)
            }
        }
    }

    // 坐标类型: 1 WGS84, 2 GCJ02, 3 BD09
    private fun getCoorType(locationInChina: Int? = null) : Int {
        val useGoogles = useGoogleMap()
        val type = if(useGoogles) {
            if((locationInChina != null && locationInChina == 1)
                || (locationInChina == null)){
                if("CN" == deviceIso2) 2 else 1
            } else
                1
        } else {
            if(isBaiduMapAbroadByIso2(deviceIso2)) 1 else 3
        }
        return type.also {
            ULog.d("device detail coorType = $it deviceIso2=$deviceIso2 useGoogleMap=${useGoogleMap()}")
        }
    }

    /**
     * 查询宠物位置
     */
    fun queryDevicePosition(newlyLocated: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            ULife.getDevice(mac)?.getDeviceLocation(RequestUtil.getLangType(), { data ->
                updateDevicePosition(ClassConvertUtil.convertBean(data, DevicePostion::class.java))
            }, { e ->
                ULifeAdapter.showTipsByServiceErrorCode(e)
            })
        }
    }

    private val mDateTimeFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
    /**
     * Read and written from request callbacks and the UI, so every thread must see the latest
     * mode.
     */
    @Volatile
    private var curMode = -1

    fun updateDevicePosition(info: DevicePostion?) {
        // Without a view nothing is recorded, not even the WGS84 position or the stored location.
        if (mView == null || info == null) return
        mView?.setCurrentDevicePosition(info)
        val time = mDateTimeFormatter.format(Date(info.time))
        val address = info.address
        val isGps = "gps" == info.type
        val isServiceHigh = "high" == info.locationType
        ULog.d("queryDevicePosition serviceHigh=${isServiceHigh} ," +
                "isGps=$isGps" +
                " ,locationCount=${info.locationCount}" +
                " ,streamNo=${info.locationStreamNo}")
        ULog.d("queryDevicePosition conver isGps=${isGps} locationCount=${info.locationCount} isCloseToDevice =${isCloseToDevice} locationInChina=${info.locationInChina}")
        //定位结果 记录经纬度
        setWsg84LatLng(info)
        val finalLatLng = getFinalLatLng(info)
        val coorType = getCoorType(info.locationInChina)
        if (deviceLocationInfo == null) {
            deviceLocationInfo = CloseRangeSearch.DeviceLocationInfo()
        }
        deviceLocationInfo!!.setLatitude(finalLatLng.latitude)
            .setLongitude(finalLatLng.longitude)
            .setTime(time)
            .setAddress(address)
            .setGps(isGps)
            .setLocationCount(mLocationCount)
            .setSignalType(info.type)
            .setCoorType(coorType)
        // 近程找宠模式
        if (curMode == 2 && !isUseOriginFindMode() && isCloseToDevice) {
            closeRangeSearch.updateTargetLocation(deviceLocationInfo)
            isNeedMoveMap = false
        } else {
            //非近程找宠
            mView?.addPetMarkerOnMap(finalLatLng.latitude, finalLatLng.longitude, time, address, isGps, info.type, false)
        }
        // 跟随模式,记录轨迹
        if (curMode == 3 && isEnterFollow) {
            // Updates may arrive from IO callbacks, so the trail list is locked while it is read
            // and extended.
            synchronized(latLngs) {
                val size = latLngs.size
                // 与上一个位置相同则不记录
                if (size > 0) {
                    val lastLatLng = latLngs[size - 1]
                    // Exact double comparison, so a fix that differs only slightly is still
                    // appended as a new trail point.
                    if (lastLatLng.latitude == finalLatLng.latitude && lastLatLng.longitude == finalLatLng.longitude) {
                        ULog.d("重复经纬度 不记录")
                        // Leaving here also skips redrawing. This is safe only because the trail
                        // is the last step.
                        return
                    }
                }
                ULog.d("记录新轨迹数据-》${finalLatLng.latitude}，${finalLatLng.longitude}")
                latLngs.add(finalLatLng)
                // The start marker is drawn only for the first point, and the full path is redrawn
                // on every new point.
                if (latLngs.size == 1)
                    mView?.drawPathStart(finalLatLng.latitude, finalLatLng.longitude)
                mView?.drawPath(latLngs)
            }
        }
    }

    private fun setWsg84LatLng(info: DevicePostion) {
        // The try only covers the two WGS84 parses. If either is missing, nothing is written to
        // the repository.
        try {
            wsg84Latitude = info.wsg84Latitude!!.toDouble()
            wsg84Longitude = info.wsg84Longitude!!.toDouble()

            viewModelScope.launch(Dispatchers.IO) {
                mLocationRepository.updateLocationBoth(
                    mac,
                    wsg84Latitude,
                    wsg84Longitude,
                    info.bd09Latitude!!.toDouble(),
                    info.bd09Longitude!!.toDouble(),
                    info.gcj02Latitude!!.toDouble(),
                    info.gcj02Longitude!!.toDouble(),
                    info.time,
                    info.address,
                    info.type
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun queryDeviceInfoFromDb() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null scene type is queried as an empty string. Null numeric fields become 0 below.
            val sceneDeviceBean = mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", mac)
            sceneDeviceBean?.let {
                val deviceInfo = TrackerDeviceInfo(
                    it.age ?: 0,
                    it.avatar,
                    it.breed,
                    it.createTime ?: 0L,
                    it.deviceId ?: 0L,
                    it.petId ?: 0L,
                    it.petName,
                    it.sex,
                    it.userId ?: 0L,
                    it.weight,
                    null,null)
                // View updates must run on the main thread. The location below uses postValue
                // because it is still on IO.
                withContext(Dispatchers.Main){
                    updateDeviceInfo(this@DeviceDetailViewModel, deviceInfo)
                }
            }

            mLocationRepository.queryLocationInfo(mac)?.let {
                queryLocationInfo.postValue(it)
            }
        }
    }


}
