/*
 * Checks a card over BLE. It cancels any pending client job and marks the client as activating. If
 * the client is connected to a different card, it refreshes, disconnects and waits three seconds
 * before calling checkSim. On success it stores the eid, resets the expiry and records the iccid
 * as local before calling back. The activating flag is cleared after either callback.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.base.ESimOperations.checkSim
import com.ixvonia.sdk.usim.core.USimSdk
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import kotlinx.coroutines.delay

class CheckSimAction(
    private val client: GMSimClient,
    private val iccid: String,
    private val bleName: String,
    private val pin: String,
    private val callback: SimCallback<String>,
) {

    suspend fun run() {
        // 取消下发任务
        try {
            client.job?.cancel()
        } catch (e: Exception) {
        }
        client.activating = true
        if (SimOperateHelp.isConnected() && iccid != client.localIccid) {
            client.refresh()
            USimSdk.getInstance().disconnectBle()
            delay(3000)
        }
        val checkResult = checkSim(iccid, bleName, pin)
        if (checkResult.isSuccess) {
            client.eid = checkResult.data
            client.expiryTime = 0
            client.localIccid = iccid
            callback.onResult("13010000", "checkSim success", checkResult.data)
        } else {
            callback.onResult(checkResult.errorCode ?: "", checkResult.errorMessage, null)
        }
        client.activating = false
    }
}
