/*
 * Runs the strategy of the caller's decorator with an action-type 0 notification. The notification
 * always reports success and carries the client's current relation ID, slot mode, ICCID, EID and
 * user info.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

internal suspend fun notifyDownloadWithDecorator(downloadDecorator: NotifyDecorator,client: TYSimClient){
    downloadDecorator.strategy.execute(
        NotifyData(
            client = client,
            actionType = 0,
            result = true,
            relationId = client.lastRelationId,
            oldSlot = client.model.esimMode,
            iccid = client.iccid,
            eid = client.eid,
            userInfo = client.simListener?.userInfo()
        )
    )
}
