package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.bean.TrackerOnlineBean
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackerMapViewModel : BaseViewModel() {

    private var mImei: String = ""
    private var mDeviceInfo: DeviceBean? = null
    val mSceneDeviceRepository = SceneDeviceRepository()
    private val mDeviceRepository = DeviceRepository()

    private var mMapOperation: IMapsOperation? = null
    private var mDeviceDisplayMode: Int? = null
    private var isEnterFollow: Boolean = false

    private var mSceneType: String? = null

    private var mTrackerDeviceInfo: MutableLiveData<TrackerDeviceInfo> = MutableLiveData()
    private var mFenceList: MutableLiveData<List<FenceInfo>> = MutableLiveData()
    private var mDevicePosition: MutableLiveData<DevicePostion?> = MutableLiveData()
    private var mOnlineLiveData: MutableLiveData<TrackerOnlineBean?> = MutableLiveData()




    fun queryPetInfo() {
        ULife.getDevice(mImei)?.getPetInfo({
            // The SDK object is round-tripped through JSON to map it onto TrackerDeviceInfo; a
            // failed mapping gives null and ends loading without loading position or fences.
            val deviceInfo = try {
                GsonUtils.fromJson(GsonUtils.toJson(it), TrackerDeviceInfo::class.java)
            } catch (e: Exception) {
                null
            }
            if (deviceInfo != null) {
                mTrackerDeviceInfo.value = deviceInfo
                saveSceneDeviceInfo2Db(deviceInfo)
                //宠物信息加载完成，拉取设备位置
                queryDevicePosition()
                //拉取电子栅栏列表
                getFences(mImei)
            } else {
                dismissLoading()
            }
        }, {
            queryDevicePosition()
            //拉取电子栅栏列表
            getFences(mImei)
            // A service error still goes on to load the position and fences above; loading is
            // dismissed here only when no service exception can be read from the error.
            ULifeAdapter.getServiceException(it)?.let { exception ->
                if (exception.resultCode == "17806") {
                    ULog.d("设备：$mImei $mSceneType 未配置宠物信息：删除之前的数据: ${exception.resultDesc}")
                    viewModelScope.launch(Dispatchers.IO) {
                        ULifeAdapter.deleteStalePetInfo(mSceneDeviceRepository, mSceneType ?: "", mImei)
                    }
                }
            } ?: kotlin.run { dismissLoading() }
        })

    }

    fun queryDevicePosition() {
        ULife.getDevice(mImei)?.getDeviceLocation(RequestUtil.getLangType(), {
            val devicePosition = try {
                GsonUtils.fromJson(GsonUtils.toJson(it), DevicePostion::class.java)
            } catch (e: Exception) {
                null
            }
            // A position that fails to map leaves the previous value in place.
            devicePosition?.let { pos ->
                mDevicePosition.value = pos
            }
        }, {
            val code = ULifeAdapter.getServiceExceptionCode(it)
            code?.let { errorCode ->
                if (errorCode != 0) {
                    // 17814 clears the position, so checkInSafeArea then returns null; other
                    // nonzero codes only show a toast, and code 0 is ignored.
                    if (errorCode == 17814) {
                        mDevicePosition.value = null
                    }
                    showErrorToast(errorCode)
                }
            }
        })

    }


    fun drawDeviceTrack(latLng: LatLng?) {
        // Points are recorded only in display mode 3 while following; in other modes the track is
        // redrawn from the points already held.
        if (mDeviceDisplayMode == 3 && isEnterFollow) {
            val lastLatLng =
                mMapOperation?.mLatLngs?.let {
                    if (it.isNotEmpty()) {
                        it[it.size - 1]
                    } else {
                        null
                    }
                }
            if (lastLatLng != null && latLng != null) {
                // Exact equality: a point identical to the last one is skipped, and the early
                // return also skips the redraw.
                if (lastLatLng.latitude == latLng.latitude && lastLatLng.longitude == latLng.longitude) {
                    ULog.d("重复经纬度 不记录")
                    return
                }
            }
            latLng?.let {
                mMapOperation?.mLatLngs?.add(it)
            }
        }
        mMapOperation?.drawTrack()
    }

    fun getFences(mIm: String) {
        ULife.getDevice(mIm)?.getDeviceFences({
            // A null list leaves the current fences unchanged, and a fence that fails to map is
            // dropped, so the list can be shorter than the input.
            if (it != null) {
                val fences = arrayListOf<FenceInfo>()
                for (fenceInfo in it) {
                    val fence = try {
                        GsonUtils.fromJson(GsonUtils.toJson(fenceInfo), FenceInfo::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    fence?.let { f -> fences.add(f) }
                }
                mFenceList.value = fences
            }
        }, {

        })

    }

    private fun saveSceneDeviceInfo2Db(info: TrackerDeviceInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            ULifeAdapter.saveSceneDevice(mSceneDeviceRepository, info)
        }
    }


    private fun showErrorToast(errorCode: Int?) {
        val errorMessage = if (errorCode != null) {
            TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), errorCode)
        } else {
            null
        }
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            showLongToast(errorMessage)
        }
    }

    /**
     * 更新地图上的栅栏
     */
    fun addFenceList(list: List<FenceInfo>) {
        mMapOperation?.addFenceList(list)
    }

    fun checkInSafeArea(): Boolean? {
        val devicePosition = mDevicePosition.value
        devicePosition?.let { position ->
            val latLng = getFinalLatLng(position)
            // Null when there is no position or no map operation.
            return mMapOperation?.checkInSafeArea(latLng.latitude, latLng.longitude)
        }
        return null
    }

    /**
     * drawMarker drawTrack
     */
    fun drawMarkerAndTrack(
        context: Context?,
        devPosition: DevicePostion
    ) {
        val newLatLng = getFinalLatLng(devPosition)
        // In high accuracy mode only the device coordinates are stored on the map operation; no
        // marker or track is drawn.
        if (isInHighAccuracyPosition()) {
            ULog.d("高精度定位，无需绘制地图")
            mMapOperation?.mDeviceLat = newLatLng.latitude
            mMapOperation?.mDeviceLon = newLatLng.longitude
            return
        }
        //更新动物标记
        drawDeviceMarker(context, newLatLng, devPosition.time)
        //画动物运动轨迹
        drawDeviceTrack(newLatLng)
    }


    fun getFinalLatLng(
        devPosition: DevicePostion
    ): LatLng {
        // The result depends on the device's iso2 and on whether the map is Google; iso2 is null
        // until initDeviceInfo has finished.
        return TrackerMapHelper.convert2LatLng(
            devPosition,
            mDeviceInfo?.iso2,
            mMapOperation is GoogleMapOperation
        )
    }

    fun drawDeviceMarker(
        context: Context?,
        latLng: LatLng,
        time: Long?,
        isLoading: Boolean = false
    ) {
        // With no context nothing is drawn; an unknown online state counts as offline.
        context?.let {
            mMapOperation?.drawSingleDeviceMarker(
                latLng.latitude,
                latLng.longitude,
                time,
                isLoading,
                it,
                mTrackerDeviceInfo.value,
                mOnlineLiveData.value?.isOnline == true
            )
        }
    }

    fun queryDeviceInfoFromDb() {
        viewModelScope.launch(Dispatchers.IO) {
            val bean = mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", mImei)
            bean?.let {
                val info = TrackerDeviceInfo(
                    it.age ?: 0,
                    it.avatar,
                    it.breed,
                    it.createTime ?: 0,
                    it.deviceId ?: 0,
                    it.petId ?: 0,
                    it.petName,
                    it.sex,
                    it.userId ?: 0,
                    it.weight
                )
                // postValue because this runs on the IO dispatcher; missing numeric fields default
                // to 0.
                mTrackerDeviceInfo.postValue(info)
            }
        }
    }

    suspend fun queryDeviceNonImeiFromDb(imei: String): DeviceBean? {
        // Null when supportPetPhone is not set.
        return WebAppConfig.supportPetPhone?.let {
            mDeviceRepository.queryLocalDeviceByTypeListNonImei(
                it, imei
            )
        }
    }

    fun initDeviceInfo(imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val bean = mDeviceRepository.queryLocalDeviceInfo(imei)
            // Assigned on the main thread so readers on that thread see the loaded bean, which may
            // be null.
            withContext(Dispatchers.Main) {
                mDeviceInfo = bean
            }
        }
    }

}
