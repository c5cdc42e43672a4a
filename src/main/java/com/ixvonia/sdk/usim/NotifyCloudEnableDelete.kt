/*
 * Sends an action-type 3 notification through a cloud-enable strategy, filled from the client's
 * current relation ID, slot mode, ICCID, EID and user info. It then deletes the stored cloud-SIM
 * rows for that same relation ID, only after the strategy call returns.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.usim.notify.CloudEnableStrategy
import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

internal suspend fun notifyCloudEnableAndDelete(client: TYSimClient){
    val notify = NotifyDecorator(CloudEnableStrategy())
    notify.strategy.execute(
        NotifyData(
            client = client,
            actionType = 3,
            result = true,
            relationId = client.lastRelationId,
            oldSlot = client.model.esimMode,
            iccid = client.iccid,
            eid = client.eid,
            userInfo = client.simListener?.userInfo()
        )
    )

    DataBaseDaoManager.getInstance().cloudSimDao.deleteByRelationId(client.lastRelationId)
}
