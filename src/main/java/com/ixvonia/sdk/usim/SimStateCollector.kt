/*
 * Collects SimState values into the client, storing each value first, with activate type 4 as the
 * only case that does further work.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.flow.FlowCollector

/**
 * SimState收集：保存最新状态，激活类型为4时按错误码处理修复计时器
 */
class SimStateCollector(val client: TYSimClient) : FlowCollector<SimState> {

    override suspend fun emit(value: SimState) {
        client.simState = value
        if (value.activateType == 4) {
            // Error codes -2004 and 1003 leave the repair timer running. Only 1003 with the
            // network available reports -2026, so 1003 while offline and -2004 only store the
            // state.
            if (value.errorCode == "-2004"
                || value.errorCode == "1003"
            ) {
                if (NetworkUtil.isNetworkAvailable(Utils.getContext())) {
                    if (value.errorCode == "1003") {
                        client.errorHandle(errorCode = -2026)
                    }
                }
            } else {
                // Any other error code under type 4 cancels the timer and clears it.
                client.repairTimer?.let {
                    it.cancel()
                    client.repairTimer = null
                }
            }
        }
    }
}
