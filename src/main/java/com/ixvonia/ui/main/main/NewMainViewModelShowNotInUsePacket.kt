/*
 * Suspending body that loads every valid packet stored for the card's iccid, finds the matching
 * entry in mSimCardBeans, may pause, then passes both to showNotInUsePacketUpdate on
 * Dispatchers.Main.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.ui.common.view.device_card.bean.SimCardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * [NewMainViewModel.showNotInUsePacket] 的挂起体（查库 + 切回主线程调用 [showNotInUsePacketInner]）。
 */
internal suspend fun NewMainViewModel.showNotInUsePacketBody(
    simCardInfo: SimCardInfo?,
    position: Int,
    isReacquire: Boolean
) {
    // A null card or empty iccid ends here, which keeps the later !! calls from throwing.
    if (simCardInfo?.iccid.isNullOrEmpty()) {
        return //未拿到完整数据
    }

    // 查询出当前卡号的所有有效套餐
    val allValidPacket = SimDataBase.getInstance().simPacketDao()
        .queryAllValidPacketByIccid(simCardInfo?.iccid!!)
    // Null when no bean has this iccid; it is passed on as is.
    val usageBean =
        mSimCardBeans.firstOrNull { bean -> bean.iccid == simCardInfo?.iccid }
    // The 300 ms pause applies only when position equals mPosition or isReacquire is set.
    if (position == mPosition || isReacquire) {
        delay(300)
    }
    withContext(Dispatchers.Main) {
        showNotInUsePacketUpdate(allValidPacket, simCardInfo!!, isReacquire, position, usageBean)
    }
}
