package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.threeinone.ThreeInOneSimHolder

import kotlinx.coroutines.delay

/**
 * Checks the esim bip up to 6 times, 5 s apart: disables the SIM once it is present,
 * reports error -1017 after the last failed attempt.
 */
internal suspend fun TYSimClient.networkRepairLoop() {
    ThreeInOneSimHolder.reset()
    cloudSimOverride = false
    // it runs 0..5, so the wait can reach 30 s before -1017 is reported.
    repeat(6) {
        delay(5000)
        val bip = twoInOneClient.getOtaAndBipState()
        ULog.i("TwoInOneSimClient networkRepair esim bip=${bip}")
        if (!bip.isNullOrEmpty()) {
            // Returns from networkRepairLoop itself, ending the remaining attempts.
            return disableSimWithTimeout()
        } else {
            if (it == 5) {
                errorHandle(lastRelationId, -1017)
            }
        }
    }
}
