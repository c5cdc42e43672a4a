/*
 * Feeds SIM state to the UI as LiveData filled from the repository's HTTP calls. start() polls SIM
 * info every five seconds into simInfoRspByHttp, and the roam switch reply overwrites the same
 * LiveData. Channel switches write to their own LiveData. Every failure posts null, so observers
 * must read null as an error.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.entity.GetSimInfoRsp
import com.ixvonia.ui.common.base.BaseViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SimManagerViewModel : BaseViewModel() {
    //获取SIM卡信息
    private fun querySimInfo(){
        //http
        SimManagerRepository.getSimInfoByHttp(
           success = {
               simInfoRspByHttp.value = it
           },
           error = {
               simInfoRspByHttp.value = null
           }
        )
    }

    override fun start(){
        viewModelScope.launch {
            // The loop stops when viewModelScope is cancelled, which happens when the ViewModel is
            // cleared.
            while (isActive) {
                // querySimInfo does not suspend, so the five-second delay counts from sending the
                // request, not from its reply.
                querySimInfo()
                delay(5000)
                ULog.d("get sim info emit")
            }
        }
    }



    //SIM卡信息结果【http】
    val simInfoRspByHttp = MutableLiveData<GetSimInfoRsp>()
    //设置漫游开关
    fun setRoamSwitch(status:Int){
        ULog.d("setRoamSwitch status: $status")
        showLoading()
        viewModelScope.launch {
            // The reply goes into the LiveData the polling loop also writes, so the most recent
            // write from either one wins.
            SimManagerRepository.setRoamSwitchByHttp(
                status,
                success = {
                    simInfoRspByHttp.value = it
                },
                error = {
                    simInfoRspByHttp.value = null
                }
            )
        }
    }

    //切换通道
    fun switchDataChannel(channel:Int){
        viewModelScope.launch {
            SimManagerRepository.switchDataChannelByHttp(
                channel,
                success = {
                    switchCloudChannelRspByHttp.value = it
                },
                error = {
                    switchCloudChannelRspByHttp.value = null
                }
            )
        }

    }

    /**
     * Filled only by querySwitchSimChannelResultByHttp and kept apart from the polled SIM info.
     */
    val switchSimChannelRspByHttp = MutableLiveData<GetSimInfoRsp>()
    fun querySwitchSimChannelResultByHttp(){
        viewModelScope.launch {
            // Reads SIM info once, only after five seconds, with no retry.
            delay(5000)
            SimManagerRepository.getSimInfoByHttp(
                success = {
                    switchSimChannelRspByHttp.value = it
                },
                error = {
                    switchSimChannelRspByHttp.value = null
                }
            )
        }
    }

    //切换数据通道【http】
    val switchCloudChannelRspByHttp = MutableLiveData<GetSimInfoRsp>()

}
