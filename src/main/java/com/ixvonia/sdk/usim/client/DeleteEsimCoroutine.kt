/*
 * Deletes an eSIM profile by its ICCID along one of two paths. An inactive client only needs a
 * working connection and deletes directly. An active client first stops any running cloud service,
 * switches the card to eSIM mode within 180 seconds and resets the cloud SIM state. Both paths set
 * activate type 5, delete through ESimOperations, reload profiles with GetProfileJob and report
 * 13010000 with the deleted ICCID.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.StrategyRunner
import com.ixvonia.sdk.usim.ThreeInOneClientHolder
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import com.ixvonia.sdk.usim.job.GetProfileJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * deleteEsim 流程的协程化实现。
 */
internal class DeleteEsimCoroutine(
    private val client: GMSimClient,
    private val simCallback: SimCallback<String>,
    private val esimIccid: String,
) {
    internal suspend fun run() {
        // An inactive client must first pass checkConnect with the stored EID; otherwise the flow
        // ends with 13011008.
        if (!client.isActive()) {
            val r = client.checkConnect(client.eidValue)
            if (!r) {
                simCallback.onResult("13011008", "connectSim failed", null)
                return
            }
        }
        // Cloud SIM arguments are cleared on both paths, before the branch is chosen.
        ThreeInOneClientHolder.getClient().clearCloudSimArgument()
        if (!client.isActive()) {
            client.activateType = 5
            val deleteResult = ESimOperations.deleteProfile(OperateData(
                client.localIccid, client.eidValue, esimIccid,
                thisThirdParty = true)
            )
            // The error code falls back to 8000003 when the delete result carries none.
            if (!deleteResult.isSuccess) {
                simCallback.onResult(deleteResult.errorCode ?: "8000003",
                    deleteResult.errorMessage, null)
                return
            }
            // On this path the refresh result is ignored, so success is reported even if the list
            // did not reload.
            StrategyRunner(GetProfileJob()).run(
                JobData(client, client.activateType,
                    client.localIccid,
                    client.eidValue)
            )
            simCallback.onResult("13010000", "delete success", esimIccid)
            return
        }

        val serviceRunning = ThreeInOneClientHolder.getClient().isUServiceRunning()
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient delete setEsimMode " +
                "isServiceRunning=$serviceRunning")
        // The waits of 500 ms after stopping and 1000 ms after refreshing space those steps apart
        // before the mode switch starts.
        if (serviceRunning) {
            ThreeInOneClientHolder.getClient().stopService()
            delay(500)
            ThreeInOneClientHolder.getClient().refresh()
            delay(1000)
        }

        // The result is null when the card record, Bluetooth name or PIN is missing, or when
        // 180000 ms pass. Only an exact true lets the flow continue below.
        val changeSimResult = withTimeoutOrNull(180000L) {
            val simCardBean = DataBaseDaoManager.getInstance().simCardDao
                .queryByIccid(client.localIccid) ?: return@withTimeoutOrNull null
            val btName = simCardBean.btName ?: return@withTimeoutOrNull null
            val pin = simCardBean.pin ?: return@withTimeoutOrNull null
            SimOperateHelp.setEsimMode(btName, pin)
        }
        // The queried mode is only written to the log.
        val aspMode = SimOperateHelp.queryMode()
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient delete setEsimMode=" +
                "$aspMode changeResult=$changeSimResult")
        if (changeSimResult != true) {
            // On a failed switch, the cloud SIM type is nulled and activating is cleared before
            // 13013002 is reported.
            client.setCloudSimType(null)
            client.setActivating(false)
            simCallback.onResult("13013002", "esim mode change failed", null)
            return
        }

        client.resetCloudSim()
        client.activateType = 5
        val deleteResult = ESimOperations.deleteProfile(OperateData(
            client.localIccid, client.eidValue, esimIccid,
            thisThirdParty = true)
        )
        if (!deleteResult.isSuccess) {
            simCallback.onResult(deleteResult.errorCode ?: "8000003",
                deleteResult.errorMessage, null)
            return
        }
        val getProfileResult = StrategyRunner(GetProfileJob()).run(
            JobData(client, client.activateType,
                client.localIccid,
                client.eidValue)
        )
        // 刷新列表失败时，手动从本地列表中移除已删除的 profile
        if (!getProfileResult.isSuccess) {
            // Only the first profile whose eSIMIccid matches is removed; when none matches, the
            // list is left as it is.
            var removeProfile: ProfileInfo? = null
            for (p in client.profileInfoList) {
                if (p.eSIMIccid == esimIccid) {
                    removeProfile = p
                    break
                }
            }
            if (removeProfile != null) {
                client.profileInfoList.remove(removeProfile)
            }
        }
        simCallback.onResult("13010000", "delete success", esimIccid)
    }
}
