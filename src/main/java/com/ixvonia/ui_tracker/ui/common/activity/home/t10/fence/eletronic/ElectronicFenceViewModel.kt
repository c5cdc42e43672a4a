/*
 * Holds the device IMEI and the fence list for the fence screen and talks to the device through
 * ULife. getFences fetches the fences, converts each entry to FenceInfo and posts the result to
 * mFenceList. delFence deletes one fence by id and then calls getFences so the list refreshes.
 * Failures from either call go to dealResponseThrowable, which ends the loading state and picks a
 * toast from the error code.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.eletronic

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.util.TrackerMapHelper

class ElectronicFenceViewModel : BaseViewModel() {

    var mImei: String? = null

    override fun start() {
    }

    /**
     * Observed by the activity and set only when a fetch succeeds, so a failed fetch leaves the
     * last list on screen.
     */
    val mFenceList = MutableLiveData<List<FenceInfo>>()

    fun getFences() {
        mImei?.let {
            showLoading()
            ULife.getDevice(it)?.getDeviceFences({
                val fences = mutableListOf<FenceInfo>()
                it.forEach {
                    val fenceInfo =
                        ClassConvertUtil.convert(it, FenceInfo::class.java)
                    // Items that cannot be converted are dropped, so the list can be shorter
                    // than the server result.
                    if(fenceInfo != null){
                        fences.add(fenceInfo)
                    }
                }
                mFenceList.value = fences
                // Loading ends here on success; on failure, dealResponseThrowable ends it.
                dismissLoading()
            }, {
                dealResponseThrowable(it)
            })
        }
    }

    private fun showErrorToast(errorCode: Int) {
        // An empty hint means the code has no message, so no toast is shown.
        val hintError = TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), errorCode)
        if (!TextUtils.isEmpty(hintError)) {
            showToast(hintError, 3500, null)
        }
    }

    fun delFence(fenceId: String) {
        showLoading()
        mImei?.let {
            ULife.getDevice(it)?.deleteDeviceFences(fenceId, {
                // After a delete, the list is read again from the device instead of the row being
                // removed locally.
                getFences()
            }, {
                dealResponseThrowable(it)            })
        }
    }

    fun useGoogleMap(): Boolean {
        // A stored ISABROAD value other than 0 becomes true, and that flag goes to
        // TrackerMapHelper together with the application context.
        val language =
            KVUtils.getInstance().getInt("ISABROAD", 0) != 0
        return TrackerMapHelper.useGoogleMap(BaseApplication.getInstance(), language)
    }

    private fun onCheckGooglePlayServices(): Boolean {
        val pApiAvailable =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.getInstance())
        return pApiAvailable == ConnectionResult.SUCCESS
    }

    /**
     * 处理异常消息
     */
    private fun dealResponseThrowable(t: ULifeError) {
        dismissLoading()
        // A null code is treated as a network failure and shows a long toast. Code 0 shows
        // nothing, and any other code is turned into text through showErrorToast.
        val rawCode = ULifeAdapter.getServiceExceptionCode(t)
        if (rawCode != null) {
            if (rawCode != 0) showErrorToast(rawCode)
        } else {
            showLongToast(R.string.gy_network_error)
        }
    }
}
