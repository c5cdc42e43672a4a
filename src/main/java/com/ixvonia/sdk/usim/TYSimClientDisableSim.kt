/*
 * Disables a SIM after checking that the local SIM card table holds a row with the given eid. It
 * then either checks for unused SIMs or asks the two-in-one client for the profile list. A
 * successful query result goes to onSimCompleted, and any other result goes to onSimError.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.twoinone.Status
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils

/** Disables the stored SIM that has the given eid. */
internal suspend fun TYSimClient.disableSim(eid: String) {
        val simCardBeans: List<SimCardBean>? =
            DataBaseDaoManager.getInstance().simCardDao.queryAll()
        // A null or empty table ends the call silently, clearing only the card-type flag and
        // reporting no error.
        if (simCardBeans.isNullOrEmpty()) {
            twoInOneSimModel.isCardType = false
            return
        } else {
            // The network check is only logged and does not change the path taken.
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient disableSim simCardBeans size= ${simCardBeans.size} isNetworkAvailable=$isNetworkAvailable"
            )
            var simFind = false
            // The loop does not stop at a match, so each row with this eid runs the branch below
            // again.
            for (simCardBean in simCardBeans) {
                if (simCardBean.eid == eid) {
                    simFind = true
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim simCardBeans = ${simCardBeans.size}")
                    // With no known profiles, checkUnusedSim runs instead of a device query.
                    if (profileInfos.isEmpty()) {
                        twoInOneSimModel.isCardType = false
                        checkUnusedSim()
                    } else {
                        profileType = 2
                        val profileResult = twoInOneClient.queryProfilesInfo()
                        // Any status other than SUCCESS is treated as an error, with its result
                        // mapped through SimErrorMapper.convert.
                        if (profileResult.status == Status.SUCCESS) {
                            onSimCompleted(
                                profileResult.cmd,
                                profileResult.result
                            )
                        } else {
                            onSimError(
                                profileResult.cmd,
                                SimErrorMapper.convert(profileResult),
                                profileResult.errorMsg
                            )
                        }
                    }
                }
            }
            // Code -2003 is reported only when no row's eid equalled the argument.
            if (!simFind) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim simCardBeans no has eid sim end")
                errorHandle(
                    errorCode = -2003
                )
            }
        }
    }
