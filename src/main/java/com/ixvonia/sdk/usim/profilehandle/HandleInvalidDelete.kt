/*
 * Cleans up eSIM profiles tied to invalid sales records, then disables the remaining enabled
 * profiles when the main card has expired. It works on a copy of the request's profile list. For
 * each sales record whose esimIccid matches a profile, that profile is deleted or disabled and
 * removed from the copy. Whatever is left in the copy becomes the client's new profileInfos. All
 * work runs in a coroutine stored in client.activeJob, and each two-in-one call reports through
 * onSimCompleted or onSimError.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.notify.DeleteStrategy
import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HandleInvalidDelete : ActivateHandler {
    private val tag = "TwoInOneSimClient"
    override fun handle(data: ActivateRequest) {
        val infos = data.infos
        val client = data.client
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            ULog.i(tag, "TwoInOneSimClient get profile profile type invalid delete " +
                    "size=${data.otaSimSalesList?.size} mOtaSimBean=${data.otaSimBean}")
            // This copy is mutable so that removals below never touch data.infos. It holds the
            // profiles not yet handled, and it is null only when infos is null.
            val mutableListOf = infos?.toMutableList()
            val otaSimaSalesList = data.otaSimSalesList
            if (otaSimaSalesList != null) {
                for (otaSimaSalesVo in otaSimaSalesList) {
                    ULog.i(tag, "TwoInOneSimClient get profile profile type invalid delete otaSimaSalesVo=${otaSimaSalesVo}")
                    otaSimaSalesVo?.let { sale ->
                        sale.esimIccid?.let { esimIccid ->
                            val profileInfo = infos?.firstOrNull { esimIccid.isNotEmpty() && it.iccid == esimIccid }
                            if (profileInfo != null) {
                                ULog.i(tag, "TwoInOneSimClient get profile profile type invalid delete esimIccid=${profileInfo.iccid} profileState=${profileInfo.profileState}")
                                // These are set for every matched record, so after the loop
                                // model.iccid and lastRelationId hold the last matched record's
                                // values. lastRelationId changes only when that record's
                                // relationId is non-null.
                                client.model.iccid = esimIccid
                                sale.relationId?.let { relationId ->
                                    client.lastRelationId = relationId
                                }
                                // This branch is reached with a found profile only once the copy
                                // is empty. For example, infos holds one profile A and two records
                                // name A. The first record deletes or disables A and removes it
                                // from the copy, so the second record goes to DeleteStrategy
                                // instead.
                                if (mutableListOf == null || mutableListOf.isEmpty()) {
                                    DeleteStrategy().execute(
                                        NotifyData(
                                            client,
                                            "03",
                                            null,
                                            null,
                                            2,
                                            true,
                                            esimIccid,
                                            sale.relationId,
                                            null,
                                            data.imsi,
                                            data.iccid,
                                            data.operator,
                                            data.country,
                                            null,
                                            data.simType
                                        )
                                    )
                                } else {
                                    // A profile in state "00" is deleted directly. Any other state
                                    // is disabled, with esimOperationType set to 2 beforehand.
                                    if (profileInfo.profileState == "00") {
                                        client.twoInOneClient.deleteProfile(esimIccid)
                                            .let {  result ->
                                                if (result.status != Status.SUCCESS) {
                                                    client.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                                } else {
                                                    client.onSimCompleted(result.cmd, result.result)
                                                }
                                            }

                                    } else {
                                        client.esimOperationType = 2
                                        client.twoInOneClient.disableProfile(esimIccid,
                                            true
                                        ).let { result ->
                                            if (result.status != Status.SUCCESS) {
                                                client.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                            } else {
                                                client.onSimCompleted(result.cmd, result.result)
                                            }
                                        }
                                    }
                                    // The profile is dropped from the copy so the expired pass
                                    // below skips it and it does not return to
                                    // client.profileInfos.
                                    mutableListOf.remove(profileInfo)
                                }
                            }
                        }
                    }
                }
            }
            data.otaSimBean?.let {
                // A null expired value counts as not expired.
                if (it.expired == true) {
                    mutableListOf?.let { list ->
                        for (profileInfo in list) {
                            ULog.i(tag, "TwoInOneSimClient type invalid delete main card expired esimIccid=${profileInfo.iccid} " +
                                        "profileState=${profileInfo.profileState} mOtaSimSaleEismIccids=${client.notificationList.size}")
                            // Only profiles in state "01" whose ICCID is not in
                            // client.notificationList are disabled, with one call per profile.
                            if (!client.notificationList.contains(profileInfo.iccid) && profileInfo.profileState == "01") {
                                client.esimOperationType = 1

                                client.twoInOneClient.disableProfile(profileInfo.iccid,
                                    true
                                ).let { result ->
                                    if (result.status == Status.SUCCESS) {
                                        client.onSimCompleted(result.cmd, result.result)
                                    } else {
                                        client.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This replaces the client's list with the unhandled profiles. If infos was null, the
            // list is left empty.
            client.profileInfos.clear()
            mutableListOf?.also {
                client.profileInfos.addAll(it)
            }
        }
    }
}
