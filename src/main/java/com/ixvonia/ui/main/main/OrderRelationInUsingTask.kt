/*
 * For the SIM card entry in the device list whose iccid matches the given card, run asks
 * SimRepository for the order in use. A result counts only if its relationId is non-empty. A valid
 * result is stored on the card and in the view model's per-iccid map. An empty result or a failure
 * makes the view model show the not-in-use packet state. On success, the code waits 300 ms on IO,
 * then applies the order on Main and calls refreshThirdEsim. run reads only the current value of
 * mDeviceInfoLiveData, so it has no effect on entries that are posted later.
 */
package com.ixvonia.ui.main.main

import androidx.lifecycle.viewModelScope
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.view.device_card.DeviceCardType
import com.ixvonia.ui.common.view.device_card.bean.OrderBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//第三方esim
class OrderRelationInUsingTask(private val model: NewMainViewModel, private val simCardBean: SimCardBean?, private val isReacquire:Boolean, private val position:Int) {
    fun run() {
        model.mDeviceInfoLiveData.value?.forEach { info ->
            if (info.deviceType == DeviceCardType.SIM && info.mSimCardInfo?.iccid == simCardBean?.iccid) {
                //非重新获取时，已有订单且订单类型不为2则跳过
                if (!isReacquire && info.mSimCardInfo?.orderBean != null && info.mSimCardInfo?.orderBean?.orderType != 2) return@forEach
                SimRepository().queryOrderRelationInUsing(simCardBean!!.iccid!!,
                    { simPackets ->
                        ULog.d("NewMainViewModel queryOrderRelationInUsing simPackets isReacquire=$isReacquire position=$position mPosition=${model.mPosition} iccid=${simCardBean.iccid} merchandiseName=${simPackets?.merchandiseName}")
                        if (simPackets != null && !simPackets.relationId.isNullOrEmpty()) {
                            model.viewModelScope.launch(Dispatchers.IO) {
                                delay(300)
                                model.viewModelScope.launch(Dispatchers.Main) {
                                    OrderBean(1, simPackets).let { bean ->
                                        info.mSimCardInfo?.orderBean = bean
                                        model.mOrderRelationInUsings[simCardBean.iccid!!] = bean
                                        // Card data is redrawn only when reacquiring or when this
                                        // task's position is the current one. For example, with
                                        // isReacquire false, position 2 and mPosition 0, the order
                                        // is stored but nothing is redrawn.
                                        if (isReacquire || position == model.mPosition)
                                            model.realRefreshCardData(true)
                                    }
                                    // This runs after the order is stored, whether or not the
                                    // refresh above happened.
                                    model.refreshThirdEsim(isReacquire, position, simCardBean)
                                }
                            }
                        } else {
                            model.showNotInUsePacket(info.mSimCardInfo, isReacquire, position)
                        }
                    },
                    {
                        model.showNotInUsePacket(info.mSimCardInfo, isReacquire, position)
                    })
            }
        }
    }
}
