/*
 * Asks the model for OTA data on a SIM through queryOtaToFlow, passing the user info and the
 * client's SIM state flow, and does its work in the result callback. Both branches store
 * otaSimBean on the client and start activation through queryOtaSimOfferListAndActivate. They then
 * launch queryOtaSimOfferList on the client's dispatcher with the returned job. The branches
 * differ only in whether activation gets the received list or null.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun handleExpiredSim(
        client: TYSimClient,
        iccid: String,
        otaSimBean: OtaSimBean
    ) {
        client.model.queryOtaToFlow(
            iccid,
            client.simListener?.userInfo(),
            client.simStateFlow,
            {
                // A null list and an empty list are treated alike and take the else branch, so
                // activation receives null rather than an empty list.
                if (it != null && it.isNotEmpty()) {
                    ULog.i(
                        "TwoInOneSimClient",
                        "TwoInOneSimClient handleExpiredSim expired deleteProfile iccid=${iccid} invalidOtaSimOfferListSize=${it.size}"
                    )
                    client.otaSimBean = otaSimBean
                    val activeJob = queryOtaSimOfferListAndActivate(
                        client,
                        it,
                        otaSimBean,
                        iccid
                    )
                    // The offer-list query runs in a new scope on client.dispatcher and is handed
                    // activeJob, the job returned by the activation call just made.
                    CoroutineScope(client.dispatcher).launch {
                        queryOtaSimOfferList(
                            client,
                            iccid,
                            activeJob
                        )
                    }
                } else {
                    ULog.i(
                        "TwoInOneSimClient",
                        "TwoInOneSimClient handleExpiredSim not has expired iccid=${iccid}"
                    )
                    client.otaSimBean = otaSimBean
                    val activeJob = queryOtaSimOfferListAndActivate(
                        client,
                        null,
                        otaSimBean,
                        iccid
                    )
                    CoroutineScope(client.dispatcher).launch {
                        queryOtaSimOfferList(
                            client,
                            iccid,
                            activeJob
                        )
                    }
                }
            }
        )
}
