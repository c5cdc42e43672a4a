/*
 * Handles the error callback of a virtual-device bind as a function value that takes a nullable
 * ResponseThrowable. One specific sub-code switches the client into cloud service. The client is
 * enabled, and then the cloud-sim service is started at once if the U service already runs.
 * Otherwise a retry coroutine is launched on the client's cloud-sim thread and stored as its job.
 * Every other outcome ends the suspended bind by resuming the continuation with a failed
 * CloudSimResult.
 */
package com.ixvonia.sdk.usim.threeinone

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.CloudSimResult
import com.ixvonia.sdk.usim.ThreeInOneClientStarter
import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class BindResultHandler(
    private val client: ThreeInOneICloudSimClient,
    private val bindCode: String,
    private val simId: String?,
    private val expireTime: Long?,
    private val authorizeBean: AuthorizeBean?,
    private val requestToken: String?,
    private val continuation: CancellableContinuation<CloudSimResult>,
) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        // A null throwable also gives a null sub-code, so it falls to the failure branch below.
        if (throwable?.subCode == "01080141") {
            // Need enter Cloud Service
            ThreeInOneClientStarter.enableClient(client)
            // In this whole branch the continuation is left unresumed.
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
                // The launched Job is stored on the client through setJob.
                ThreeInOneICloudSimClient.setJob(
                    client,
                    CoroutineScope(ThreeInOneICloudSimClient.getCloudSimThread(client)).launch {
                        bindingCloudServiceRetry(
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
        } else {
            ULog.i("ThreeInOneSimClient virtual device bind failed error code=${throwable?.code} subCode=${throwable?.subCode}")
            // other error
            if (continuation.isActive) {
                // A null or empty sub-code is replaced by the fixed fallback code, so the result
                // always carries one; a null throwable, for example, yields the fallback.
                continuation.resume(
                    CloudSimResult(
                        false,
                        0,
                        simId,
                        if (throwable?.subCode.isNullOrEmpty()) "13013004" else throwable?.subCode,
                        "device bind failed"
                    )
                )
            }
        }
    }
}
