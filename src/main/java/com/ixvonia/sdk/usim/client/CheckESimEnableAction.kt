/*
 * Decides whether to reactivate the client's local card. A valid stored packet for the iccid marks
 * it valid and triggers expiry handling. When the client is not active, profiles with state "01"
 * are then checked against the stored packets. Activation runs only for a valid packet, and only
 * if no unmatched profile of that state was found.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.db.SimDataBase

class CheckESimEnableAction(val activateType: Int, val client: GMSimClient, val iccid: String) {
    suspend fun run() {
        ULog.i("TwoInOneSimClient","TwoInOneSimClient checkESimEnable activateType=${activateType} isActivating=${client.activating} mEid=${client.eidValue} mLocalIccid=${client.localIccid} iccid=${iccid} isCloudSim=${client.isActive}")
        var isValid = false

        // 处理本地cloud sim

        val simPacketBeans = SimDataBase.getInstance().simPacketDao().queryAllValidPacketByIccid(iccid)
        if (simPacketBeans != null) {
            ULog.i("TwoInOneSimClient","TwoInOneSimClient checkESimEnable simPacketBeans=${simPacketBeans}")
            var bean = DataBaseDaoManager.getInstance().simCardDao.queryByIccid(iccid)
            // A packet counts only if its status is VALID and its iccid matches. The stored card
            // for that iccid must also not be marked expired, but a missing card record does not
            // block it.
            val packetBean = simPacketBeans.firstOrNull { it.status == "VALID" && !(bean?.expired == true) && it.iccid == iccid }
            if (packetBean != null) {
                val relationId = packetBean.relationId
                val simRoute = packetBean.simRoute
                client.handlePackageToExpire(null, packetBean, iccid)
                ULog.i("TwoInOneSimClient","TwoInOneSimClient checkESimEnable relationId=$relationId simRoute=${simRoute}")
                isValid = true
            }
        }

        // 处理三方esim
        var isThirdParty = !client.isActive
        var hasEnable = false
        if (isThirdParty) {
            val getProfileInfoListResult = client.profileInfoList
            for (info in getProfileInfoListResult) {
                if (info.profileState == "01") {
                    if (simPacketBeans != null) {
                        for (bean in simPacketBeans) {
                            if (bean?.esimIccid == info.eSIMIccid) {
                                // Once a matching esimIccid clears isThirdParty, it stays false,
                                // so later profiles can no longer set hasEnable.
                                isThirdParty = false
                            }
                        }
                    }
                    if (isThirdParty) {
                        hasEnable = true
                    }
                }
            }
        }

        // For example, with a valid packet, an inactive client and one unmatched state-"01"
        // profile, hasEnable and isThirdParty are both true, so activation is skipped.
        if (isValid && (!hasEnable || !isThirdParty)) {
            val getLocalIccid = client.localIccid
            client.activateSim(getLocalIccid,"",false, true, 2)
        }
        ULog.i("TwoInOneSimClient","TwoInOneSimClient checkESimEnable isValid=$isValid isThirdParty=$isThirdParty hasEnable=$hasEnable")
    }
}
