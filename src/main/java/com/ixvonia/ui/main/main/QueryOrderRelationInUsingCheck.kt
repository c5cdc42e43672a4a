/*
 * Routes a card's order-relation refresh: a third-party eSIM that matches the device eid goes to
 * refreshThirdEsim, and any other card goes to an OrderRelationInUsingTask run on the main
 * dispatcher.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewMainViewModel.queryOrderRelationInUsingCheck(simCardBean: SimCardBean?, isReacquire: Boolean, position: Int) {
    val eid = SimManager.getInstance().getEid()
    // A null card or a null or empty device eid is never treated as a third-party eSIM.
    val isThirdEsim = !eid.isNullOrEmpty() &&
            simCardBean?.eid == SimManager.getInstance().getEid() && SimManager.getInstance().isThirdEsim()

    ULog.d("NewMainViewModel queryOrderRelationInUsing simPackets isThirdEsim=$isThirdEsim iccid=${simCardBean?.iccid}")
    if (isThirdEsim) {
        refreshThirdEsim(isReacquire, position, simCardBean)
        return
    }

    withContext(Dispatchers.Main) {
        OrderRelationInUsingTask(this@queryOrderRelationInUsingCheck, simCardBean, isReacquire, position).run()
    }
}
