/*
 * Forwards SIM state collection and repair requests to the SimManager singleton, and decides
 * whether the active card should be treated as third-party by comparing device profiles with
 * locally stored packet records. The decision runs on an IO coroutine in viewModelScope and
 * reaches observers through isThirdPartyEsimLiveData, so it arrives asynchronously after
 * isThirdPartyEsim is called.
 */
package com.ixvonia.ui.personal.card.manager.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.card.manager.SimManager
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkRepairViewModel : BaseViewModel() {

    val keyLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the third-party verdict: false is posted at once when there are no profiles, otherwise
     * the coroutine's result arrives later.
     */
    val isThirdPartyEsimLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    override fun start() {
    }

    /**
     * Hands every state of the SIM client to the screen's collector; returns only when the
     * collecting coroutine is cancelled.
     */
    suspend fun startCollectSimState(collector: FlowCollector<SimState>) {
        SimManager.getInstance().getSimStateiveData().collect(collector)
    }

    fun networkRepair() {
        SimManager.getInstance().networkRepair()
    }

    /**
     * 关网修复时查询当前激活的卡在本地是否有可用或过期的流量包记录，如果都没有则视为第三方eSIM
     */
    fun isThirdPartyEsim() {
        //查询bpe设备端是否有卡，如果无卡就不用查询后去查询了
        val profiles = SimManager.getInstance().getProfileInfos()
        ULog.d("NetworkRepairViewModel isThirdPartyEsim queryProfileInfoList profiles=${GsonUtils.toJson(profiles)}")
        if (profiles.isNullOrEmpty()) {
            isThirdPartyEsimLiveData.postValue(false)
            return
        }
        //获取本地和过期字典列表
        viewModelScope.launch(Dispatchers.IO) {
            // Both lists are read on Dispatchers.IO and either may be null, which the safe calls
            // below treat as holding no match.
            val simList = UiDataBase.getInstance().simPacketDao().queryAllValidPacket()
            val expiredSimList = UiDataBase.getInstance().simPacketDao().queryAllExpiredPacket()
            // noPackage is shared by all profiles and never set back to true, so one matched
            // profile with state "01" makes the final result false.
            var noPackage = true
            var isContainThirdPartyEsim = false
            profiles.forEach { profile ->
                //查询当前激活的卡
                if (profile.profileState == "01") {
                    //循环匹配本地不存在则说明是第三方卡,还需要去查询是否有流量
                    //循环匹配本地有效字典列表进行判断是否非可用流量卡
                    simList?.forEach {
                        if (profile.iccid == it.esimIccid) {
                            noPackage = false
                        }
                    }

                    //本地有效列表中没有该卡时再匹配过期列表
                    if (noPackage) {
                        //判断过期购买字典列表中是否存在激活卡iccid
                        if (expiredSimList?.any { it.esimIccid == profile.iccid } == true) {
                            // Any expired record with a matching iccid counts, wherever it
                            // sits in the expired list.
                            noPackage = false
                        }
                    }
                    //如果当前卡是无效流量卡，则需要提示关网修复
                    if (noPackage) {
                        isContainThirdPartyEsim = true
                    }
                }
            }
            // Example: two profiles with state "01", the first matched in simList; noPackage turns
            // false, so the second cannot set isContainThirdPartyEsim, and false is posted.
            isThirdPartyEsimLiveData.postValue(noPackage && isContainThirdPartyEsim)
        }
    }

    companion object
}
