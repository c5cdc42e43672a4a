/*
 * Handles the offer list from an OTA SIM query and decides whether to activate. The callback first
 * collects the eSIM ICCIDs in the list. A coroutine on the client's dispatcher then rebuilds the
 * client's notification list, and fills activeProfiles with the invalid offers that are absent
 * from that list. Outside cloud-SIM mode it queries profile info when such profiles exist. An
 * empty list, or one with no VALID offer, ends the SIM flow with an error code; otherwise the
 * first VALID offer sets the model's ICCID and activation may follow.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.twoinone.SimResult
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class QueryOtaSimOfferListAndActivateCallback(private val client: TYSimClient, private val invalidOtaSimSales: List<QueryOtaSimSalesVO>?, private val otaSimBean: OtaSimBean, private val iccid: String?) : ((List<QueryOtaSimSalesVO>?) -> Unit) {
    override fun invoke(data: List<QueryOtaSimSalesVO>?) {
        // Built before the launch, so the coroutine works on this snapshot; null entries and
        // entries without an ICCID are skipped.
        val commonEsimIccidList: MutableList<String> = ArrayList()
        for (vo in data.orEmpty()) {
            vo?.esimIccid?.let { commonEsimIccidList.add(it) }
        }
        // The job replaces whatever activeJob held before; everything below mutates shared client
        // state on the client's dispatcher, not on the caller's thread.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            client.notificationList.clear()
            client.notificationList.addAll(commonEsimIccidList)
            client.activeProfiles.clear()
            for (items in invalidOtaSimSales.orEmpty()) {
                items?.esimIccid?.let {
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient handleExpiredSim expired deleteProfile esimIccid=$it")
                }
                val esimIccid = items?.esimIccid ?: continue
                // Invalid offers whose ICCID is also in the current list are left out, e.g.
                // invalid [X, Y] with list [Y] puts only X in activeProfiles.
                if (commonEsimIccidList.contains(esimIccid)) {
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient handleExpiredSim expired deleteProfile contains common esimIccid=$esimIccid")
                } else {
                    client.activeProfiles.add(items)
                }
            }
            if (!client.isCloudSim) {
                if (client.activeProfiles.isNotEmpty()) {
                    // Set before the query; the query result goes to onSimCompleted, or to
                    // onSimError with a mapped error code.
                    client.profileType = 6
                    val result: SimResult = client.twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        client.onSimCompleted(result.cmd, result.result)
                    } else {
                        client.onSimError(
                            result.cmd, SimErrorMapper.errorCode(result), result.errorMsg
                        )
                    }
                }
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryOtaSimOfferListAndActivate continue size=${data?.size}")
            }
            // Checked after the profile refresh, so that refresh still runs for an empty list;
            // this path reports -2006, clears eSIM mode and ends the flow.
            if (data.isNullOrEmpty()) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient error not valid package sim end")
                val error = SimStateError(data = otaSimBean, data2 = false)
                client.errorHandle(errorCode = -2006, simStateError = error)
                client.model.isEsimMode = false
                client.onSimEnd()
                return@launch
            }
            var isValid = false
            var relationId: String? = null
            var simRoute: String? = null
            // Only the first VALID offer counts: its relationId and simRoute are kept for the log,
            // and it is passed to handlePackageToExpire.
            for (items in data) {
                if (items?.status == "VALID") {
                    items.esimIccid?.let {
                        client.model.esimIccid = it
                    }
                    relationId = items.relationId
                    simRoute = items.simRoute
                    client.handlePackageToExpire(client, items, null, iccid)
                    isValid = true
                    break
                }
            }
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryOtaSimOfferListAndActivate isValid=$isValid")
            if (isValid) {
                var isNotSelectList = true
                var hasEnableProfile = false
                if (client.isCloudSim) {
                    isNotSelectList = false
                    hasEnableProfile = false
                } else {
                    // Once an enabled profile (state "01") matches an offer, isNotSelectList stays
                    // false; e.g. enabled profiles [A not in list, B in list] give isNotSelectList
                    // false and hasEnableProfile true, so activation still runs.
                    for (profileInfo in client.profileInfos) {
                        if (profileInfo.profileState == "01") {
                            val isValidIccid = data.any {
                                it?.esimIccid == profileInfo.iccid // 是否属于有效的流量包
                            }
                            if (isValidIccid) {
                                isNotSelectList = false
                            }
                            if (isNotSelectList) {
                                hasEnableProfile = true
                            }
                        }
                    }
                }
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryOtaSimOfferListAndActivate isValid iccid=$iccid relationId=$relationId simRoute=$simRoute hasEnable=$hasEnableProfile isThirdParty=$isNotSelectList")

                // Activate unless a third-party profile is already enabled
                if (!isNotSelectList || !hasEnableProfile) {
                    client.activateSim(client.iccid, "", false, null, false)
                }
            } else {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryOtaSimOfferListAndActivate not has valid showActivateDialog iccid=$iccid sim end")
                val error = SimStateError(data = otaSimBean, data2 = false)
                client.errorHandle(errorCode = -2016, simStateError = error)
                client.model.isEsimMode = false
                client.onSimEnd()
                // Unlike the -2006 path, this one also sets activateState to 1, after onSimEnd.
                client.model.activateState = 1
            }
        }
    }
}
