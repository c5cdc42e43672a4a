/*
 * Runs the connect-SIM flow as one suspend function. It cancels any earlier client job and marks
 * the client as activating. If a different card is linked, it drops that link. It then connects,
 * stores the EID and ICCID, and reloads the profile list through GetProfileJob. Results reach the
 * callback on the main dispatcher, and the activating flag is cleared on both normal exits.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.StringBuilders
import com.ixvonia.sdk.usim.StrategyRunner
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.USimSdk
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import com.ixvonia.sdk.usim.job.GetProfileJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * connectSim 流程的协程化实现。
 */
internal class ConnectSimCoroutine(
    private val client: GMSimClient,
    private val cardInfo: CardInfo,
    private val callback: SimCallback<Any>,
) {
    internal suspend fun run() {
        // 若存在正在运行的任务，先取消
        try {
            // A failure while cancelling the earlier job is swallowed, so the new connect still
            // goes ahead.
            client.job?.cancel()
        } catch (e: Exception) {
            // 忽略
        }
        client.setActivating(true)
        ULog.d("TwoInOneSimClient",
            StringBuilders.appendToBuilder("TwoInOneSimClient connectSim cardInfo=")
                .append(cardInfo).toString())

        // A live link to a card whose EID differs from the stored one is torn down first: the
        // client is refreshed, BLE is disconnected, and the flow waits 3000 ms before connecting
        // to the new card.
        if (SimOperateHelp.isConnected() && cardInfo.EID != client.eidValue) {
            client.refresh()
            USimSdk.getInstance().disconnectBle()
            delay(3000)
        }
        val connectResult = ESimOperations.connectSim(cardInfo)
        if (!connectResult.isSuccess) {
            // On failure the stored EID is cleared on the main dispatcher, and the callback gets
            // the result's error code, or 13011008 when it has none. The activating flag is reset
            // at once, without waiting for that launch to run.
            GlobalScope.launch(Dispatchers.Main) {
                client.setEid(null)
                callback.onResult(connectResult.errorCode ?: "13011008", connectResult.errorMessage, null)
            }
            client.setActivating(false)
            return
        }

        client.expiryTime = 0L
        // The success payload is cast to String and kept as the EID that the profile fetch below
        // reads back through eidValue.
        client.setEid(connectResult.data as String)
        client.localIccid = cardInfo.iccid

        client.expiryTime = 0L
        val getProfileResult = StrategyRunner(GetProfileJob()).run(
            JobData(client, client.activateType,
                client.localIccid,
                client.eidValue)
        )
        if (getProfileResult.isSuccess) {
            ULog.i("TwoInOneSimClient",
                StringBuilders.appendToBuilder("TwoInOneSimClient connectSim info=")
                    .append(client.profileInfoList.size)
                    .append(" mActivateType=")
                    .append(client.activateType).toString())
        } else {
            // A failed profile fetch empties the list so no earlier card's profiles remain, yet
            // the callback is still invoked with the connect result.
            client.profileInfoList.clear()
        }
        GlobalScope.launch(Dispatchers.Main) {
            connectSimResult(callback, connectResult)
        }
        client.setActivating(false)
    }
}
