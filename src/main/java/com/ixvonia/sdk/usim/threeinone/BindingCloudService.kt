package com.ixvonia.sdk.usim.threeinone

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean

/**
 * The cloud service is not running yet: it is started first, then the cloud SIM of [simId] is
 * started with the bound device code [bindCode].
 */
internal suspend fun bindingCloudServiceInner(
    client: ThreeInOneICloudSimClient, bindCode: String, simId: String?, expireTime: Long?,
    authorizeBean: AuthorizeBean?, requestToken: String?
) = client.startCloudSimAfterInit(bindCode, simId, expireTime, authorizeBean, requestToken)

/**
 * Same as [bindingCloudServiceInner], for the bind that the server answered with "device already
 * in the cloud service".
 */
internal suspend fun bindingCloudServiceRetry(
    client: ThreeInOneICloudSimClient, bindCode: String, simId: String?, expireTime: Long?,
    authorizeBean: AuthorizeBean?, requestToken: String?
) = client.startCloudSimAfterInitAlt(bindCode, simId, expireTime, authorizeBean, requestToken)
