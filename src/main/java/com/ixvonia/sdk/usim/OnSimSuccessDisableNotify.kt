/*
 * Builds a success notification for a disable command, tagged type 1, and sends it on the
 * decorator's channel, suspending until the send returns. Every field is read from the client and
 * its model when run is called. Unlike the delete notification, it also carries the confirmation
 * code and leaves download state alone.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

internal class OnSimSuccessDisableNotify(
    private val disableDecorator: NotifyDecorator,
    private val client: TYSimClient,
    private val cmd: String,
    private val result: String
) {

    suspend fun run() {
        val model = client.model
        disableDecorator.channel.send(
            NotifyData(
                context = client,
                cmd = cmd,
                resultCode = result,
                type = 1,
                requestStatus = true,
                activateType = model.activateType,
                relationId = client.lastRelationId,
                releationCode = client.lastResult,
                esimIccid = model.esimIccid,
                iccid = client.iccid,
                eid = client.eid,
                activationCode = client.activationCode,
                confirmCode = client.confirmCode,
                userInfo = client.simListener?.userInfo()
            )
        )
    }

}
