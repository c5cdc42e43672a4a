/*
 * Backs the electronic fence screen: it loads the fences of the device in mImei from
 * TrackerRepository, using a token from TrackTokenManager, and publishes them through mFenceList.
 * It can also delete a fence, after which it reloads the list. Each request starts the loading
 * state, and both outcomes end it, with failures shown as a toast. useGoogleMap tells the screen
 * which map to use.
 */
package com.ixvonia.ui.tracker.ui.activity.fence.eletronic

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.lanrotor.lansatra.R

class ElectronicFenceViewModel : BaseViewModel() {
    private var mTrackerRepository: TrackerRepository = TrackerRepository()

    /**
     * getFences returns without sending a request while this is null.
     */
    var mImei: String? = null
    val mFenceList = MutableLiveData<List<FenceInfo>>()

    override fun start() {

    }

    fun getFences() {
        val imei = mImei ?: return
        showLoading()
        // A missing token is sent as an empty string, so the request still goes out.
        val token = TrackTokenManager.instance.getToken(imei) ?: ""
        mTrackerRepository.getFences(
            imei,
            token,
            {
                // The list is published only when the success payload is a List, but the loading
                // state ends either way.
                if (it is List<*>) {
                    mFenceList.value = it as List<FenceInfo>
                }
                dismissLoading()
            },
            {
                // The error is classified by its cause, not by the wrapper passed to this
                // callback.
                dealResponseThrowable(it?.cause)
            })
    }

    /**
     * The toast lasts 3500 ms and appears only if the code maps to a non-empty message.
     */
    private fun showErrorToast(errorCode: Int) {
        val errorMessage = HttpsUtils.parseErrorCode(MyApplication.instance,errorCode)
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage, 3500L, null)
        }
    }

    fun delFence(fenceId: String) {
        showLoading()
        val imei = mImei ?: return
        val token = TrackTokenManager.instance.getToken(imei) ?: ""
        mTrackerRepository.deleteTrackerFence(
            fenceId, token,
            {
                // On success the list is fetched again rather than edited locally, so the screen
                // shows what the server holds.
                getFences()
            },
            {
                dealResponseThrowable(it?.cause)
            })
    }

    /**
     * Returns true only when Play services are available and the stored ISABROAD value is 1.
     * Otherwise it returns false.
     */
    fun useGoogleMap(): Boolean {
        if (onCheckGooglePlayServices()) {
            val abroad = SharedPreferencesUtil.getInt(MyApplication.instance, "ISABROAD")
            if (abroad == 1) {
                return true
            }
        }
        return false
    }

    private fun onCheckGooglePlayServices(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(MyApplication.instance) == ConnectionResult.SUCCESS
    }

    /**
     * A ServiceException with a numeric, non-zero code shows the mapped message. A code of null or
     * 0 shows nothing, and a non-numeric code is only printed. Any other throwable shows the
     * network error toast.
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
        } else {
            showLongToast(R.string.gy_network_error)
        }
    }
}
