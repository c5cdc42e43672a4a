/*
 * Loads a device's position history between two times and publishes it, then fetches the device's
 * fences, for the history track screen. getHistoryPositionList calls getFences only after the
 * positions arrive, so mFenceList updates after mTrackerHistoryPositionListResponse. getRealLatLng
 * picks which of each point's WGS84, GCJ-02 or BD-09 coordinate pairs to use. The choice depends
 * on useGoogleMap, mDeviceIso2 and mMyLocationCoorTypeBaidu.
 */
package com.ixvonia.ui.tracker.ui.activity.history

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionListResponse
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerHistoryPositionResponse
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.token.TrackTokenManager

class HistoryTrackViewModel : BaseViewModel() {
    private val mTrackerRepository: TrackerRepository = TrackerRepository()

    var mImei: String? = null
    var mDeviceIso2: String? = null//当前国家iso2
    val mFenceList = MutableLiveData<List<FenceInfo>>()
    val mTrackerHistoryPositionListResponse = MutableLiveData<TrackerHistoryPositionListResponse>()
    /**
     * isBaiduMapAbroadByIso2 reads this only when mDeviceIso2 is empty, and WGS84 then counts as
     * abroad.
     */
    var mMyLocationCoorTypeBaidu = CoorType.BD09LL

    override fun start() {
    }

    /**
     * Both times are sent as decimal strings, and mImei must be set before calling. On success the
     * loading state ends and the fence request follows.
     */
    fun getHistoryPositionList(startTime: Long, endTime: Long) {
        showLoading()
        val token = TrackTokenManager.instance.getToken(mImei!!)?:""
        mTrackerRepository.getTrackerHistoryPosition(
            mImei!!,
            startTime.toString(),
            endTime.toString(),
            token = token,
            success = {
                mTrackerHistoryPositionListResponse.value = it
                dismissLoading()
                getFences()
            },
            error = {
                dealResponseThrowable(it?.cause)
            })
    }

    private fun showErrorToast(errorCode: Int) {
        val errorMessage = HttpsUtils.parseErrorCode(MyApplication.instance,errorCode)
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage, 3500L, null)
        }
    }

    /**
     * No loading state is started here, and a failure leaves mFenceList unchanged.
     */
    fun getFences() {
        val imei = mImei ?: return
        val token = TrackTokenManager.instance.getToken(imei)?:""
        mTrackerRepository.getFences(
            imei,
            token,
            {
                if (it is List<*>) {
                    mFenceList.value = it as List<FenceInfo>
                }
            },
            {
                // 失败时忽略
            })
    }

    /**
     * Logs the stored ISABROAD value, then returns true only if Play services are available and
     * that value is 1.
     */
    fun useGoogleMap(): Boolean {
        val abroad = SharedPreferencesUtil.getInt(MyApplication.instance, "ISABROAD")
        ULog.d("abroad = $abroad")
        if (onCheckGooglePlayServices()) {
            if (abroad == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Example: with Baidu maps and mDeviceIso2 "HK", getCoorType gives 3, so the BD-09 pair is
     * used. With "US" it gives 1, so the WGS84 pair is used. A missing coordinate becomes 0.0.
     */
    fun getRealLatLng(infoBean: TrackerHistoryPositionResponse): LatLng {
        val coorType = getCoorType(infoBean.locationInChina)
        return when (coorType) {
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

    /**
     * Returns 1, 2 or 3 for getRealLatLng. With Google maps the result is 2 only when the point is
     * flagged in China and the device is "CN", and 1 otherwise. With Baidu maps the result is 1
     * when abroad and 3 otherwise.
     */
    private fun getCoorType(locationInChina: Int): Int {
        return when {
            useGoogleMap() -> {
                if (locationInChina == 1 && "CN" == mDeviceIso2) {
                    2
                } else {
                    1
                }
            }
            else -> {
                if (isBaiduMapAbroadByIso2(mDeviceIso2)) {
                    1
                } else {
                    3
                }
            }
        }
    }

    /**
     * An empty iso2 counts as abroad only when the location type is WGS84. Otherwise empty, "CN",
     * "HK" and "TW" count as domestic, and any other code counts as abroad.
     */
    private fun isBaiduMapAbroadByIso2(iso2: String?): Boolean {
        return if (TextUtils.isEmpty(iso2) && mMyLocationCoorTypeBaidu == CoorType.WGS84) {
            return true//  定位为 wgs84 且 iso2 为空，判断为海外
        } else {
            !(TextUtils.isEmpty(iso2) || "CN" == iso2 || "HK" == iso2 || "TW" == iso2)
        }
    }

    private fun onCheckGooglePlayServices(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(MyApplication.instance) == ConnectionResult.SUCCESS
    }

    /**
     * Unlike in ElectronicFenceViewModel, errors that are not a ServiceException end the loading
     * state but show no toast.
     */
    private fun dealResponseThrowable(throwable: Throwable?) {
        dismissLoading()
        if (throwable is ServiceException) {
            try {
                val resultCode = throwable.resultCode?.toInt()
                if (resultCode != null && resultCode != 0) {
                    showErrorToast(resultCode)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }
}
