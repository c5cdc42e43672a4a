/*
 * Loads a device's history track and its fences, and works out which coordinate pair of each
 * history point to draw. getHistoryPositionList looks up the device by mImei, asks for positions
 * between the two times, publishes the converted list, and only then calls getFences, so fences
 * are requested after the track has arrived. getRealLatLng picks WGS84, GCJ02 or BD09 coordinates
 * through getCoorType, which depends on whether the Google map is used, on mDeviceIso2 and on
 * mMyLocationCoorTypeBaidu.
 */
package com.ixvonia.ui_tracker.ui.common.activity.history

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.baidu.mapapi.model.LatLng
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionResponse
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.util.TrackerMapHelper

class HistoryTrackViewModel: BaseViewModel() {
    private val mTrackerRepository = TrackerRepository()
    var mImei: String? = null
    var mDeviceIso2: String? = null
    val mFenceList = MutableLiveData<List<FenceInfo>>()
    val mTrackerHistoryPositionListResponse = MutableLiveData<TrackerHistoryPositionListResponse>()
    /**
     * Only read by isBaiduMapAbroadByIso2, and only when mDeviceIso2 is empty; with this default,
     * an empty ISO2 counts as not abroad.
     */
    var mMyLocationCoorTypeBaidu: String? = CoorType.BD09LL

    override fun start() {}

    /**
     * 获取历史轨迹列表
     */
    fun getHistoryPositionList(startTime: Long, endTime: Long) {
        showLoading()
        // A null mImei is looked up as an empty string; if no device is found, loading is
        // dismissed and nothing is requested.
        val device = ULife.getDevice(mImei ?: "")
        if (device == null) {
            dismissLoading()
            return
        }
        device?.getDeviceHistoryPosition(
            startTime.toString(),
            endTime.toString(),
            "200",
            {
                val pagePetDeviceHistoryPositionListResponse: TrackerHistoryPositionListResponse? =
                    ClassConvertUtil
                        .convert(it!!, TrackerHistoryPositionListResponse::class.java)
                // If conversion returns null, the LiveData keeps its old value, but loading is
                // still dismissed and fences are still requested.
                pagePetDeviceHistoryPositionListResponse?.run {
                    mTrackerHistoryPositionListResponse.value = pagePetDeviceHistoryPositionListResponse
                }
                dismissLoading()
                getFences()
            },
            {
                // The failure path also dismisses loading, through dealResponseThrowable, before
                // showing the error tips.
                dealResponseThrowable(it!!)
            }
        )
    }


    private fun showErrorToast(error: Int) {
        val error = TrackerHttpsUtils.parseErrorCode(
            BaseApplication.getInstance(),
            error
        )
        if (!TextUtils.isEmpty(error)) {
            error.showToast(3500, null)
        }
    }

    /**
     * 获取设备电子围栏
     */
    fun getFences() {
        mImei?.let { imei ->
            val device = ULife.getDevice(imei)
            device?.getDeviceFences(
                {
                    // A null fence list leaves mFenceList unchanged, while an empty list publishes
                    // an empty list. Entries that fail conversion are dropped, and the failure
                    // callback does nothing.
                    it?.let { fences ->
                        val targetObjList = mutableListOf<FenceInfo>()
                        fences.forEach {
                            ClassConvertUtil.convert(it!!, FenceInfo::class.java)?.let { fence ->
                                targetObjList.add(fence)
                            }
                        }
                        mFenceList.value = targetObjList
                    }
                },
                {
                })
        }
    }

    fun useGoogleMap(): Boolean {
        // The stored "ISABROAD" flag counts as abroad for any non-zero value and as not abroad
        // when missing (default 0).
        val isAbroad = KVUtils.getInstance().getInt("ISABROAD", 0) != 0
        return TrackerMapHelper.useGoogleMap(context = BaseApplication.getInstance(), isAbroad)
    }

    // 坐标类型: 1 = WGS84, 2 = GCJ02, 3 = BD09LL
    fun getRealLatLng(infoBean: TrackerHistoryPositionResponse): LatLng {
        // Missing coordinate values become 0.0, so a point with no data in the chosen system lands
        // at 0,0.
        return when (getCoorType(infoBean.locationInChina)) {
            1 -> {
                LatLng(
                    infoBean.wsg84Latitude?.toDouble() ?: 0.0,
                    infoBean.wsg84Longitude?.toDouble() ?: 0.0
                )
            }
            2 -> {
                LatLng(
                    infoBean.gcj02Latitude?.toDouble() ?: 0.0,
                    infoBean.gcj02Longitude?.toDouble() ?: 0.0
                )
            }
            3 -> {
                LatLng(
                    infoBean.bd09Latitude?.toDouble() ?: 0.0,
                    infoBean.bd09Longitude?.toDouble() ?: 0.0
                )
            }
            else -> {
                LatLng(
                    infoBean.wsg84Latitude?.toDouble() ?: 0.0,
                    infoBean.wsg84Longitude?.toDouble() ?: 0.0
                )
            }
        }
    }

    private fun getCoorType(locationInChina: Int): Int {
        // Example: with the Google map, locationInChina 1 and ISO2 "CN" give 2 (GCJ02), but "HK"
        // gives 1. With the Baidu map, "US" gives 1, while "CN", "HK" or "TW" give 3 (BD09).
        return if(useGoogleMap()){ // 用谷歌地图
            if(1 == locationInChina && "CN" == mDeviceIso2){ // 如果目前设备位置在中国和设备ISO2为中国用'GCJ02'
                2
            }else{
                1
            }
        }else{ // 用百度地图
            if(isBaiduMapAbroadByIso2(mDeviceIso2)){ // 如果是海外
                1
            }else{
                3
            }
        }
    }

    private fun isBaiduMapAbroadByIso2(iso2: String?): Boolean {
        // An empty ISO2 counts as abroad only when the own-location type is WGS84. Otherwise,
        // abroad means a non-empty ISO2 other than CN, HK or TW.
        return if (TextUtils.isEmpty(iso2) && CoorType.WGS84 == mMyLocationCoorTypeBaidu) {
            true
        } else !(TextUtils.isEmpty(iso2) || "CN" == iso2
                    || "HK" == iso2
                    || "TW" == iso2)
    }

    private fun onCheckGooglePlayServices(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(
            BaseApplication.getInstance()
        )
        return result == ConnectionResult.SUCCESS
    }

    /**
     * Dismisses loading first, so the spinner from getHistoryPositionList ends on failure as well
     * as on success.
     */
    private fun dealResponseThrowable(error: ULifeError) {
        dismissLoading()
        ULifeAdapter.showTipsByServiceErrorCode(error)
    }
}
