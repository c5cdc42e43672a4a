/*
 * Polls the device over HTTP for home and SIM info and publishes the results as LiveData for
 * SimActivity. startQueryLoop runs one coroutine in viewModelScope that queries both every five
 * seconds, until stopQueryLoop cancels it or the scope ends. setRoamSwitch sends the change and
 * then queries the SIM info again, so the switch shows the state the device reports.
 */
package com.ixvonia.ui.personal.device.u5.sim

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetSimInfoRsp
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailRepository
import com.ixvonia.ui.personal.device.u5.sim_manager.SimManagerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SimViewModel : BaseViewModel() {
    val simInfoRspByHttp = MutableLiveData<GetSimInfoRsp?>()
    val homeInfoRspByHttp = MutableLiveData<GetHomeInfoRsp>()
    /**
     * A non-null value marks the loop as running, and stopQueryLoop resets it to null so a later
     * start can launch a new loop.
     */
    var loopJob: Job? = null
    override fun start() {
    }

    fun startQueryLoop() {
        if (loopJob!=null) return
        loopJob = viewModelScope.launch {
            // Each pass starts both queries and then waits 5000 ms. After cancel, the delay or the
            // isActive check ends the loop.
            while (isActive) {
                queryHomeInfo()
                querySimInfo()
                ULog.d("get sim info emit")
                delay(5000)
            }
        }
    }

    fun stopQueryLoop() {
        loopJob?.cancel()
        loopJob = null
    }

    private fun queryHomeInfo() {
        DeviceDetailRepository.queryHomeInfoByHttp({
            // Home info is published only in U5 local mode. Otherwise the response is dropped and
            // the LiveData keeps its last value, and errors are ignored by the empty callback.
            if (WifiConnectMonitor.isU5LocalMode()) {
                // 将接入设备数量=0改成=1
                if (it != null) {
                    // Changes a count of 0 to 1; other counts, such as 3, stay as they are.
                    if (it.connectedDevicesCount == 0) {
                        it.connectedDevicesCount = 1
                    }
                }
                if (it != null) {
                    // Replaces the reported signal level with the phone's current Wi-Fi signal
                    // level.
                    it.wifiApSignalLevel = MyApplication.getInstance().let { app -> WifiUtil.getCurWifiSignalLevel(app) }
                }
                homeInfoRspByHttp.value = it
            }
        }, {

        })
    }

    private fun querySimInfo() {
        SimManagerRepository.getSimInfoByHttp({
            simInfoRspByHttp.value = it
        }, {
            // A failure publishes null, which the activity shows as roaming off.
            simInfoRspByHttp.value = null
        })
    }

    /**
     * 设置漫游开关
     */
    fun setRoamSwitch(status: Int) {
        ULog.d("setRoamSwitch status: $status")
        // The loader is hidden in finally, so it goes away whether the call succeeds or throws
        // ResponseThrowable. In both cases the SIM info is then queried again to read the device's
        // actual state.
        showLoading()
        viewModelScope.launch {
            try {
                SimManagerRepository.setRoamSwitch(status)
            } catch (e: ResponseThrowable) {
                ULog.d("setRoamSwitch error: ${e.message}")
            } finally {
                dismissLoading()
                querySimInfo()
            }
        }
    }

}
