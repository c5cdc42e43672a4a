/*
 * Gives each SIM card whose eid equals the device eid order type 2 and records that order in
 * mOrderRelationInUsings under the card's iccid. It then redraws the card data when the refresh
 * was forced or targets the current position.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.ui.common.view.device_card.DeviceCardType
import com.ixvonia.ui.common.view.device_card.bean.OrderBean

suspend fun NewMainViewModel.refreshThirdEsimOnMain(
    position: Int,
    simCardBean: SimCardBean?,
    isReacquire: Boolean
) {
    // A null LiveData value means there are no cards, so nothing happens.
    mDeviceInfoLiveData.value?.forEach {
        if (it.deviceType == DeviceCardType.SIM) {
            // Cards that already have type 2 are left untouched, and return@forEach only skips to
            // the next card.
            if (it.mSimCardInfo?.eid == SimManager.getInstance().getEid()) {
                // order type 2 marks the card as a third-party eSIM
                if (it.mSimCardInfo?.orderBean?.orderType != 2) {
                    ULog.d("NewMainViewModel refreshThirdEsim position=$position mPosition=$mPosition iccid=${it.mSimCardInfo?.iccid} iccid=${simCardBean?.iccid}")
                    val orderBean = OrderBean(
                        2,
                        null
                    )
                    it.mSimCardInfo?.orderBean = orderBean
                    // Throws NullPointerException when the matched card's info or iccid is null.
                    mOrderRelationInUsings[it.mSimCardInfo?.iccid!!] = orderBean
                    // The redraw can run once for each matching card.
                    if (isReacquire || position == mPosition) {
                        realRefreshCardData(true)
                    }
                } else return@forEach
            }
        }
    }
}
