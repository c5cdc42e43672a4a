/*
 * Sends fence create, update and list requests for one device to the tracker repository and
 * reports the results through two LiveData fields. Each request looks up the device's token first.
 * Create and update also pick a coordinate type: Google/WGS-84 when Play Services is available and
 * the stored abroad flag is set, otherwise Baidu/BD-09. Create and update show the loading
 * indicator before sending and report failures through onFail, which hides it again. Failures
 * become a long toast, either a message parsed from a numeric service result code or a generic
 * network-error string.
 */
package com.ixvonia.ui.tracker.ui.activity.fence.edit

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.lanrotor.lansatra.R

class EditFenceViewModel : BaseViewModel() {

    /**
     * Built lazily, so no repository exists until the first request is made.
     */
    private val mTrackerRepository: TrackerRepository by lazy {
        TrackerRepository()
    }

    /**
     * This class only ever posts true, after a successful add or edit; it never posts false.
     */
    val mEditFenceSuccess = MutableLiveData<Boolean>()

    /**
     * Holds the most recent list from getFences; a failed fetch leaves the previous value in
     * place.
     */
    val mFenceList = MutableLiveData<List<FenceInfo>>()

    override fun start() {

    }

    fun addFence(mac: String, name: String?, address: String?,
                 lat: String?, lon: String?, radius: String?) {
        showLoading()
        // Google Maps works in WGS-84, Baidu Maps in BD-09
        val coordType = if (useGoogleMap()) "wgs84" else "bd09"
        // A missing token becomes an empty string, and the request is still sent.
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        // The repository takes longitude before latitude, the reverse of this method's parameter
        // order.
        mTrackerRepository.addTrackerFence(mac, name, lon, lat, radius, address, coordType, token,
            {
                mEditFenceSuccess.value = true
            },{
                // For example, a ServiceException with resultCode "12" is parsed to 12 and passed
                // to parseErrorCode. A non-numeric code throws NumberFormatException, and a null
                // code or any other failure type gets the generic network-error message.
                val cause = it?.cause
                if (cause is ServiceException) {
                    try {
                        val errorCodeStr = cause.resultCode
                        if (errorCodeStr != null) {
                            val code = errorCodeStr.toInt()
                            onFail(HttpsUtils.parseErrorCode(MyApplication.getInstance(), code))
                        } else {
                            onFail(StringUtils.getString(R.string.gy_network_error))
                        }
                    } catch (e: NumberFormatException) {
                        onFail(StringUtils.getString(R.string.gy_network_error))
                    }
                } else {
                    onFail(StringUtils.getString(R.string.gy_network_error))
                }
            })
    }

    /**
     * Works like addFence but passes the fence id so an existing fence is replaced. Its success
     * callback also dismisses loading.
     */
    fun editFence(id: String? , mac: String, name: String?, address: String?,
                  lat: String?, lon: String?, radius: String?) {
        showLoading()
        val coordType = if (useGoogleMap()) "wgs84" else "bd09"
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        mTrackerRepository.updateTrackerFence(mac, id, name, lon, lat, radius, address, coordType, token,
            {
                mEditFenceSuccess.value = true
                dismissLoading()
            }, {
                val cause = it?.cause
                if (cause is ServiceException) {
                    try {
                        val errorCodeStr = cause.resultCode
                        if (errorCodeStr != null) {
                            val code = errorCodeStr.toInt()
                            onFail(HttpsUtils.parseErrorCode(MyApplication.getInstance(), code))
                        } else {
                            onFail(StringUtils.getString(R.string.gy_network_error))
                        }
                    } catch (e: NumberFormatException) {
                        onFail(StringUtils.getString(R.string.gy_network_error))
                    }
                } else {
                    onFail(StringUtils.getString(R.string.gy_network_error))
                }
            })
    }

    /**
     * Shows no loading indicator. On failure it shows a toast only for a ServiceException with a
     * numeric result code, and every other failure is only logged.
     */
    fun getFences(mac : String){
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        mTrackerRepository.getFences(mac, token,
            {data ->
                Log.i("TAGA","uclgwapp/pet/fence/获取电子围栏列表："+data)
                // Only list payloads reach mFenceList; any other payload type is ignored.
                if(data is List<*>){
                    mFenceList.value = data as List<FenceInfo>
                }
            }, {
                Log.i("TAGA","获取电子围栏失败："+it)
                val cause = it?.cause
                if (cause is ServiceException) {
                    try {
                        val errorCodeStr = cause.resultCode
                        if (errorCodeStr != null) {
                            showErrorToast(errorCodeStr.toInt())
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * The code is mapped to text, and an empty result shows no toast.
     */
    private fun showErrorToast(errorCode: Int) {
        val errorTip = HttpsUtils.parseErrorCode(MyApplication.getInstance(), errorCode)
        if (!TextUtils.isEmpty(errorTip)) {
            showLongToast(errorTip)
        }
    }

    /**
     * Both conditions must hold: Play Services reports SUCCESS and the stored "ISABROAD" int
     * equals 1. Any other stored value selects Baidu coordinates.
     */
    fun useGoogleMap(): Boolean {
        return (onCheckGooglePlayServices()
                && SharedPreferencesUtil.getInt(MyApplication.getInstance(), "ISABROAD") == 1)
    }

    private fun onCheckGooglePlayServices(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(MyApplication.getInstance()) == ConnectionResult.SUCCESS
    }

    /**
     * Loading is hidden first, so an empty message still clears the indicator even though no toast
     * is shown.
     */
    private fun onFail(error: String) {
        dismissLoading()
        if (error.isNotEmpty()) {
            showLongToast(error)
        }
    }
}
