/*
 * Runs when the network repair timer expires: it logs the timeout for the current eid, clears the
 * activating flag, then starts the timeout handling coroutine.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import java.util.TimerTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NetworkRepairTimerTask(private val client: TwoInOneSimClient) : TimerTask() {
    override fun run() {
        ULog.i(client.TAG, "TwoInOneSimClient network networkRepair time out eid=${client.mEid} sim end")
        client.model.isActivating = false
        // The run method returns without waiting for this coroutine.
        GlobalScope.launch(block = NetworkRepairTimeOutBlock(client))
    }
}
