/*
 * Builds a success notification for a delete command, tagged type 2, from the command, result code
 * and identifiers held by the client and its model, and sends it on the decorator's channel. run
 * suspends until the send returns, and only then turns eSIM download back on.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

internal class OnSimSuccessDeleteNotify(
    private val deleteDecorator: NotifyDecorator,
    private val client: TYSimClient,
    private val cmd: String,
    private val result: String
) {

    suspend fun run() {
        val model = client.model
        deleteDecorator.channel.send(
            NotifyData(
                context = client,
                cmd = cmd,
                resultCode = result,
                type = 2,
                requestStatus = true,
                activateType = model.activateType,
                relationId = client.lastRelationId,
                releationCode = client.lastResult,
                esimIccid = model.esimIccid,
                iccid = client.iccid,
                eid = client.eid,
                activationCode = client.activationCode,
                userInfo = client.simListener?.userInfo()
            )
        )
        // This runs only after send has returned, so an exception thrown by send skips it.
        client.esimDownloadEnable(true)
    }

}
