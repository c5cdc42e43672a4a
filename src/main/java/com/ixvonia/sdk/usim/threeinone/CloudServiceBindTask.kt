/*
 * Runs a cloud-service bind as a no-argument function value. It first disconnects the client with
 * disconnect(false). It then starts the cloud-sim service through the client's model at once if
 * the U service is running, or else launches bindingCloudServiceInner on the client's cloud-sim
 * thread and stores that Job on the client with setJob. BindResultHandler follows the same
 * branching but launches bindingCloudServiceRetry and does not disconnect first.
 */
package com.ixvonia.sdk.usim.threeinone

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloudServiceBindTask(
    private val client: ThreeInOneICloudSimClient,
    private val bindCode: String,
    private val simId: String?,
    private val expireTime: Long?,
    private val authorizeBean: AuthorizeBean?,
    private val requestToken: String?,
) : () -> Unit {
    override fun invoke() {
        client.disconnect(false)
        if (ThreeInOneICloudSimClient.isUServiceRunning()) {
            ThreeInOneICloudSimClient.getModel(client).startCloudsimService(
                bindCode,
                ThreeInOneICloudSimClient.getOtaSimBean(client),
                simId,
                expireTime,
                authorizeBean,
                requestToken
            )
        } else {
            ThreeInOneICloudSimClient.setJob(
                client,
                CoroutineScope(ThreeInOneICloudSimClient.getCloudSimThread(client)).launch {
                    bindingCloudServiceInner(
                        client,
                        bindCode,
                        simId,
                        expireTime,
                        authorizeBean,
                        requestToken
                    )
                }
            )
        }
    }
}
