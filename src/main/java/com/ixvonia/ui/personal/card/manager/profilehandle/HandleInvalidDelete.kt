/*
 * Processes invalid OTA sale entries against a working copy of the profile list. For each entry
 * with an eSIM iccid, it finds the first matching profile and either disables it (state other than
 * "00") or deletes it, then drops that profile from the copy. If the copy is already empty when a
 * match is found, the work goes to DeleteStrategy. When otaSimBean is expired, it then disables
 * each remaining state "01" profile that is not in mOtaSimSaleEismIccids. Last, mProfileInfos is
 * replaced with what is left in the copy.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.notify.DeleteStrategy
import com.ixvonia.ui.personal.card.manager.notify.OperationContext
import com.ixvonia.ui.personal.card.manager.notify.OperationData
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleInvalidDelete:HandleStrategy {
    private val TAG = "TwoInOneSimClient"

    override fun execute(data: HandleData) {
        val twoInOneSimClient = data.twoInOneSimClient
        val info = data.info
        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
            ULog.i(TAG, "TwoInOneSimClient get profile profile type invalid delete size=${data.invalidOtaSimSales?.size} mOtaSimBean=${data.otaSimBean}")

            // The copy is separate, so removing from it does not disturb the loops over info. A
            // null info gives a null copy.
            val copy: MutableList<ProfileInfo>? = info?.let { ArrayList(it) }
            data.invalidOtaSimSales?.let { otaSimaSalesVoList ->
                for (otaSimaSalesVo in otaSimaSalesVoList) {
                    ULog.i(TAG, "TwoInOneSimClient get profile profile type invalid delete otaSimaSalesVo=$otaSimaSalesVo")
                    if (otaSimaSalesVo == null) {
                        continue
                    }
                    // Entries with a null esimIccid are skipped.
                    val esimIccid = otaSimaSalesVo.esimIccid ?: continue
                    if (info == null) {
                        continue
                    }
                    // Only the first profile matching the esim iccid is handled
                    for (profileInfo in info) {
                        // An empty esimIccid never matches any profile.
                        if (esimIccid.isNotEmpty() && profileInfo.iccid == esimIccid) {
                            ULog.i(TAG, "TwoInOneSimClient get profile profile type invalid delete esimIccid=${profileInfo.iccid} profileState=${profileInfo.profileState}")
                            // Every match overwrites model.mEsimIccid, and a non-null relationId
                            // overwrites mRelationId. After the loop, both hold values from the
                            // last matched entry.
                            twoInOneSimClient.model.mEsimIccid = esimIccid
                            otaSimaSalesVo.relationId?.let {
                                twoInOneSimClient.mRelationId = it
                            }

                            // The copy can only be empty here after earlier removals. For example,
                            // with info = [A] and two sale entries for A, the first disables or
                            // deletes A and removes it. The second then finds the copy empty and
                            // calls DeleteStrategy.
                            if (copy.isNullOrEmpty()) {
                                OperationContext(DeleteStrategy()).executeStrategy(
                                    OperationData(twoInOneSimClient, "03", null, null,
                                        2, true, esimIccid, otaSimaSalesVo.relationId, null,
                                        data.activateType, data.iccid, data.eid, data.activationCode, null))
                                break
                            }

                            // Both branches remove the profile from the copy, so it is not kept in
                            // mProfileInfos.
                            if (profileInfo.profileState != "00") {
                                twoInOneSimClient.disableProfileType = 2
                                twoInOneSimClient.mProfileManager.disable(esimIccid, true)
                                copy?.remove(profileInfo)
                            } else {
                                twoInOneSimClient.mProfileManager.delete(esimIccid)
                                copy?.remove(profileInfo)
                            }
                            break
                        }
                    }

                }
            }

            data.otaSimBean?.let {
                // A null expired value counts as not expired.
                if (it.expired == true) {
                    copy?.forEach {profileInfo ->
                        ULog.i(TAG, "TwoInOneSimClient type invalid delete main card expired " +
                                "esimIccid=${profileInfo.iccid} profileState=${profileInfo.profileState} mOtaSimSaleEismIccids=${twoInOneSimClient.mOtaSimSaleEismIccids.size}")
                        // Iccids listed in mOtaSimSaleEismIccids are left alone. Profiles disabled
                        // here with type 1 stay in the copy.
                        if (!twoInOneSimClient.mOtaSimSaleEismIccids.contains(profileInfo.iccid)) {
                            if (profileInfo.profileState == "01") {
                                twoInOneSimClient.disableProfileType = 1
                                twoInOneSimClient.mProfileManager.disable(profileInfo.iccid, true)
                            }
                        }

                    }
                }
            }

            // If info was null, mProfileInfos is left empty.
            twoInOneSimClient.mProfileInfos.clear()
            copy?.let { it1 -> twoInOneSimClient.mProfileInfos.addAll(it1) }
        }
    }
}
