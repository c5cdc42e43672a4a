/*
 * Adds and updates geofences for a tracker device looked up by MAC through the ULife SDK, and
 * loads its fence list. addFence and editFence show loading, pick the coordinate system from the
 * map in use, and hand the device success and failure callbacks; success sets mEditFenceSuccess,
 * failure goes to onFail, which hides loading and toasts a message. getFences converts the
 * returned entries to FenceInfo and publishes them on mFenceList.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.edit

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.util.TrackerMapHelper

/**
 * 类功能说明
 * 新增，更新围栏
 */
class EditFenceViewModel : BaseViewModel() {

    //仓库
    private val mTrackerRepository: TrackerRepository by lazy {
        TrackerRepository()
    }

    //新增/编辑围栏
    val mEditFenceSuccess = MutableLiveData<Boolean>()

    //围栏列表
    val mFenceList = MutableLiveData<List<FenceInfo>>()


    override fun start() {

    }

    fun addFence(mac: String, name: String?, address: String?, lat: String?, lon: String?,
    radius: String?){
        showLoading()
        // The coordinate system label follows useGoogleMap: "wgs84" for Google Maps, "bd09" for
        // Baidu.
        var mapType: String = if (useGoogleMap()) "wgs84" else "bd09"

        val device = ULife.getDevice(mac)
        // With no device for this MAC, loading is hidden and neither callback runs, so
        // mEditFenceSuccess is not set and no message appears.
        if (device == null) { dismissLoading(); return }
        device?.addDeviceFences(
            name,
            lat,
            lon,
            radius,
            address,
            mapType,
            {
                // LiveData.setValue throws off the main thread, so this callback has to be
                // delivered on it.
                mEditFenceSuccess.setValue(true)
            }, {
                // A failure carrying a service code becomes its parsed message; without one the
                // generic network error text is shown.
                val exceptionCode = ULifeAdapter.getServiceExceptionCode(it!!)
                if (exceptionCode != null) {
                    onFail(TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), exceptionCode))
                } else {
                    onFail(StringUtils.getString(R.string.gy_network_error))
                }
            }
        )

    }

    fun editFence(id: String?, mac: String, name: String?, address: String?, lat: String?,
                  lon: String?, radius: String?){
        showLoading()
        var mapType: String = if (useGoogleMap()) "wgs84" else "bd09"

        val device = ULife.getDevice(mac)
        if (device == null) { dismissLoading(); return }
        device?.updateDeviceFences(
            id,
            name,
            lat,
            lon,
            radius,
            address,
            mapType,
            {
                mEditFenceSuccess.setValue(true)
            }, {
                // Same error mapping as in addFence.
                val exceptionCode = ULifeAdapter.getServiceExceptionCode(it!!)
                if (exceptionCode != null) {
                    onFail(TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), exceptionCode))
                } else {
                    onFail(StringUtils.getString(R.string.gy_network_error))
                }
            }
        )

    }

    fun getFences(mac: String){
        val device = ULife.getDevice(mac)
        device?.getDeviceFences(
            {
                val fenceInfoList: MutableList<FenceInfo> = ArrayList<FenceInfo>()
                it!!.forEach{
                    // Entries that convert to null are dropped, so the published list can be
                    // shorter than the SDK's.
                    ClassConvertUtil.convert(it!!, FenceInfo::class.java)?.apply {

                        fenceInfoList.add(this)
                    }
                }
                mFenceList.setValue(fenceInfoList)
            },
            {
                // Only failures with a service code produce a toast; getFences never shows
                // loading, so there is none to dismiss.
                val exceptionCode = ULifeAdapter.getServiceExceptionCode(it!!)
                if (exceptionCode != null) {
                    showErrorToast(exceptionCode)
                }
            }
        )
    }

    private fun showErrorToast(errorcode: Int) {
        var msg: String =
            TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(),errorcode)
        // An empty parsed message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            msg.showLongToast()
        }
    }

    /**
     * 根据地理国家选择使用地图
     */
    fun useGoogleMap(): Boolean {
        // Any nonzero stored "ISABROAD" value counts as abroad; a missing key reads as 0.
        var isAbroad = KVUtils.getInstance().getInt("ISABROAD", 0) != 0
        return TrackerMapHelper.useGoogleMap(BaseApplication.getInstance(), isAbroad)
    }

    /**
     * 检查google play服务是否可用
     * @return 是否可用
     */
    private fun onCheckGooglePlayServices(): Boolean {
        // True only when Play services report SUCCESS; any other status gives false.
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(BaseApplication.getInstance()) ==
                ConnectionResult.SUCCESS
    }


    private fun onFail(reason: String) {
        // Loading is dismissed before the empty check, so a failure with no message still hides
        // it.
        dismissLoading()
        if (reason.isNotEmpty()) {
            reason.showLongToast()
        }
    }
}
