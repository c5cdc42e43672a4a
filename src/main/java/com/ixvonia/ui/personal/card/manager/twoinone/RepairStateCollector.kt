/*
 * Collects SimState values and records each one on the client. For activate type 4 it emits error
 * 26 when error 1003 arrives while the network is available, and it cancels the repair timer on
 * any code other than 4 and 1003.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RepairStateCollector<T>(val client: TwoInOneSimClient) : FlowCollector<SimState> {

	override suspend fun emit(value: SimState) {

		// Every state is stored before filtering, including states that have no activate type.
		client.mSimState = value

		// Only states of activate type 4 (network repair) are handled here
		val activateType = value.activateType ?: return
		if (activateType != 4) return

		ULog.i(client.TAG, "TwoInOneSimClient NETWORK REPAIR simState=" + value)

		if (value?.errorCode == 4 || value?.errorCode == 1003) {
			if (NetworkUtil.isNetworkAvailable(Utils.getContext())) {
				if (value?.errorCode == 1003) {
					// Launching in GlobalScope means this emit is not tied to the collector's
					// coroutine.
					GlobalScope.launch {
						// Network is back: report error code 26
						val simState = SimState.error(
							errorCode = 26,
							activateType = client.model.mActivateType,
							esimIccid = client.model.mEsimIccid
						)
						client.mSimStateiveData.emit(simState)
					}
				}
			}
		} else {
			// Any other error code ends the pending repair
			if (client.repairTimer != null) {
				client.repairTimer?.cancel()
				client.repairTimer = null
			}
		}
	}

}
