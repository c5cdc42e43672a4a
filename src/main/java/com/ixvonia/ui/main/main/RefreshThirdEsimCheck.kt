/*
 * Runs refreshThirdEsimOnMain on the main dispatcher when the card is the device's third-party
 * eSIM.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.sdk.usim.SimManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewMainViewModel.refreshThirdEsimCheck(
    simCardBean: SimCardBean?,
    position: Int,
    isReacquire: Boolean
) {
    // There is no emptiness check here, so a null card eid matches a null device eid.
    if (simCardBean?.eid == SimManager.getInstance().getEid() && SimManager.getInstance().isThirdEsim()) {
        withContext(Dispatchers.Main) {
            refreshThirdEsimOnMain(position, simCardBean, isReacquire)
        }
    }
}
