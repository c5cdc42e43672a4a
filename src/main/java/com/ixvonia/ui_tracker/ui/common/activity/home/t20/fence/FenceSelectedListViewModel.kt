/*
 * Loads and deletes a device's fences through the ULife SDK and publishes the list as LiveData for
 * FenceSelectedListFragment. mImei must be set first, and getFences does nothing while it is null.
 * A successful delete calls getFences again, so observers receive the updated list. Failures go
 * through dealResponseThrowable, which hides the loading indicator and picks an error toast.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.fence

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R

class FenceSelectedListViewModel : BaseViewModel() {
    val mFenceList = MutableLiveData<List<FenceInfo>?>()
    var mImei: String? = null
    override fun start() {

    }

    fun getFences() {
        // Returns before showing loading, so a missing IMEI leaves no spinner behind.
        mImei?: return
        showLoading()
        ULife.getDevice(mImei!!)?.getDeviceFences({
            val list = mutableListOf<FenceInfo>()
            it!!.forEach {
                // Each raw item is converted to FenceInfo, and any item whose conversion gives
                // null is dropped.
                ClassConvertUtil.convertClass<FenceInfo>(it!!)?.let {
                    list.add(it)
                }
            }
            mFenceList.value = list
            dismissLoading()
        }, {
            dealResponseThrowable(it!!)
        }) ?: dismissLoading()
    }

    /**
     * 显示错误的code带来的信息
     */
    private fun showErrorToast(errorCode: Int) {
        TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), errorCode).let {
            if (!TextUtils.isEmpty(it)) {
                // A message that parses to empty is silently skipped; otherwise it shows for 3500
                // ms.
                it.showToast(3500L, null)
            }
        }
    }

    fun delFence(fenceId: String) {
        showLoading()
        mImei?.let {
            ULife.getDevice(it)?.deleteDeviceFences(fenceId,{
                // Loading stays visible here, because getFences dismisses it once the reload
                // succeeds.
                getFences()
            },{
                dealResponseThrowable(it!!)
            })
        }
    }

    private fun dealResponseThrowable(error: ULifeError) {
        dismissLoading()
        ULifeAdapter.getServiceExceptionCode(error)?.let {
            // Code 0 shows nothing, a non-zero code shows its parsed message, and a null code
            // falls through to the generic network-error toast.
            if (it != 0) {
                showErrorToast(it)
            }
        }?: R.string.gy_network_error.showLongToast()
    }
}
