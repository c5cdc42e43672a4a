/*
 * Keeps only the installed eSIM profiles with no packet on record, turns them into ProfileBean
 * entries and hands them to the view model. Database reads and matching run on the caller's
 * dispatcher; only the replacement of mProfileInfo and the refreshPacket call switch to the main
 * thread, so the list is swapped there. downloadNumber is set to the kept count before that
 * switch.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.card.detail.bean.ProfileBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A profile whose eSIMIccid equals esimIccid is treated as having a packet and is left out.
 */
internal suspend fun AllPacketViewModel.refreshProfileList(profiles: List<ProfileInfo>, esimIccid: String?) {
    val profileBeans = arrayListOf<ProfileBean>()
    val thirdPartyEsimBeans = UiDataBase.getInstance().thirdPartyEsimDao().queryAll()
    val simPackets = SimDataBase.getInstance().simPacketDao().queryAllValidPacket()
    val invalidSimPackets = SimDataBase.getInstance().simPacketDao().queryAllExpiredPacket()
    val simReportBeans = SimDataBase.getInstance().simReportDao().queryAll()
    ULog.d("AllPacketViewModel queryProfileInfoList profiles size=${simPackets?.size} invalidSize=${invalidSimPackets?.size} simPackets=$simPackets")
    profiles.forEach { profile ->
        var hasSimPacket = false
        if (!esimIccid.isNullOrEmpty() && esimIccid == profile.eSIMIccid) {
            hasSimPacket = true
        } else {
            simPackets?.forEach {
                if (it.esimIccid == profile.eSIMIccid || (!esimIccid.isNullOrEmpty() && esimIccid == profile.eSIMIccid)) {
                    hasSimPacket = true
                }
            }
            if (!hasSimPacket) {
                simReportBeans?.forEach {
                    if (it.esimIccid == profile.eSIMIccid && it.activateType == 3) {
                        hasSimPacket = true
                    }
                }
            }
            if (!hasSimPacket) {
                if (!invalidSimPackets.isNullOrEmpty()) {
                    // The second sort is stable, so rows are ordered by effectiveTime (missing as
                    // 0) with ties kept in expiryTime order, both newest first; e.g. A(eff 5, exp
                    // 9), B(eff 5, exp 7), C(eff 8), D(eff 1) keeps C, A, B and drops D.
                    val simPacketsList = invalidSimPackets!!.sortedByDescending { it.expiryTime }.sortedByDescending { it.effectiveTime ?: 0L }.take(3)
                    simPacketsList.forEach {
                        if (it.esimIccid == profile.eSIMIccid) {
                            hasSimPacket = true
                        }
                    }
                }
            }
        }
        if (!hasSimPacket) {
            var enableTime: Long = 0
            var esimName: String? = null
            // If several records share the iccid the last one wins; with none, the name stays null
            // and enableTime stays 0.
            thirdPartyEsimBeans?.forEach {
                if (it.esimIccid == profile.eSIMIccid) {
                    enableTime = it.enableTime ?: 0
                    esimName = it.esimName
                }
            }

            profileBeans.add(
                ProfileBean(
                    this@refreshProfileList.iccid,
                    esimName,
                    profile.serviceproviderName,
                    profile.profileState,
                    profile.eSIMIccid,
                    enableTime,
                    otaSimInfo?.expired ?: false,
                    SimManager.getInstance().isCloudSim()
                )
            )
        }
    }
    downloadNumber = profileBeans.size
    withContext(Dispatchers.Main){
        ULog.d("AllPacketViewModel queryProfileInfoList size=$downloadNumber profileBeans=$profileBeans")
        // Both branches clear mProfileInfo first, so profiles dropped here disappear from the next
        // packet list, and an empty result still triggers refreshPacket.
        if (profileBeans.isNotEmpty()) {
            this@refreshProfileList.mProfileInfo.clear()
            this@refreshProfileList.mProfileInfo.addAll(profileBeans)
            this@refreshProfileList.refreshPacket()
        } else {
            this@refreshProfileList.mProfileInfo.clear()
            this@refreshProfileList.refreshPacket()
        }
    }
}
