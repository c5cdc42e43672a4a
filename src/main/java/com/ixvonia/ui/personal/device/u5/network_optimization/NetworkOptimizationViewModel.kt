/*
 * Holds the network optimization screen's state: one optimize request, whose reply goes to
 * setNetworkOptimizeRspByHttp, and a polling loop that posts each settings reply to
 * getNetworkOptimizeStatusRspByHttp. A failure posts null to the matching LiveData. The loop runs
 * in viewModelScope, so it ends on stopQueryLoop or when the view model is cleared.
 */
package com.ixvonia.ui.personal.device.u5.network_optimization

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.client.wif.entity.SetNetworkOptimizationRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.personal.device.base.setting.SettingsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NetworkOptimizationViewModel : BaseViewModel() {

    private val TAG: String = javaClass.simpleName

    private val networkOptimizationRepository = NetworkOptimizationRepository()

    override fun start() {}

    /**
     * Both hold null after a failed request, so observers must treat null as an error.
     */
    val getNetworkOptimizeStatusRspByHttp = MutableLiveData<GetSettingInfoRsp?>()
    val setNetworkOptimizeRspByHttp = MutableLiveData<SetNetworkOptimizationRsp?>()

    fun setNetworkOptimize() {
        networkOptimizationRepository.setNetworkOptimizeStatusByHttp(success = {
            ULog.d(TAG, "setOptimizeNetworkStatus---success=" + it)
            setNetworkOptimizeRspByHttp.value = it
        }, error = {
            ULog.d(TAG, "setOptimizeNetworkStatus---error=" + it)
            setNetworkOptimizeRspByHttp.value = null
        })
    }

    private fun getNetworkOptimizeStatus() {
        SettingsRepository.getSettingInfoByHttp(success = {
            ULog.d(TAG, "getOptimizeNetworkStatus---success=" + it)
            getNetworkOptimizeStatusRspByHttp.value = it
        }, error = {
            ULog.d(TAG, "getOptimizeNetworkStatus---error=" + it)
            getNetworkOptimizeStatusRspByHttp.value = null
        })
    }

    var loopJob: Job? = null

    /**
     * Each pass issues a settings request and then waits 5000 ms. Cancellation takes effect at the
     * delay or at the isActive check.
     */
    fun startQueryStatus() {
        loopJob = viewModelScope.launch {
            while (isActive) {
                getNetworkOptimizeStatus()
                delay(5000)
            }
        }
    }

    /**
     * Cancels the job only if one is present, then clears the field so that a later
     * startQueryStatus starts a fresh loop.
     */
    fun stopQueryLoop() {
        loopJob?.cancel()
        loopJob = null
    }

}
