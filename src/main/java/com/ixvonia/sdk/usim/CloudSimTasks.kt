package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.notify.CloudEnableStrategy
import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.notify.NotifyDecorator

/**
 * The cloud SIM reached 60 % for the current relation: the download step (0) is reported as done
 * through the given download notifier, in the same form as the failed download report.
 */
internal suspend fun downloadProgressTask(downloadNotify: NotifyDecorator, client: TYSimClient) {
    downloadNotify.strategy.execute(
        NotifyData(
            client = client,
            relationId = client.lastRelationId,
            errorCode = null,
            step = 0,
            success = true,
            extra = null,
            slotType = client.model.slotType,
            iccid = client.iccid,
            eid = client.eid,
            carrierId = client.simListener?.userInfo()
        )
    )
}

/**
 * The cloud SIM is in service: the enable step (3) is reported as done, in the same form as the
 * failed enable report.
 */
internal suspend fun cloudSuccessTask(client: TYSimClient) {
    NotifyDecorator(CloudEnableStrategy()).strategy.execute(
        NotifyData(
            client = client,
            relationId = client.lastRelationId,
            errorCode = null,
            step = 3,
            success = true,
            extra = null,
            slotType = client.model.slotType,
            iccid = client.iccid,
            eid = client.eid,
            carrierId = client.simListener?.userInfo()
        )
    )
}
