/*
 * Launches a coroutine, stored in client.activeJob, that acts only on profiles whose iccid equals
 * data.esimIccid. When the request has no profile list, it builds a NotifyData from the request,
 * passes it to DeleteStrategy and stops. Otherwise a matching profile in state "01" is only
 * disabled, with esimOperationType set to 6. Any other matching profile is deleted. Each result is
 * reported through onSimCompleted or onSimError.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.notify.DeleteStrategy
import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.toErrorCode
import com.ixvonia.sdk.usim.twoinone.SimResult
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 删除一个配置文件
 */
class HandleDeleteProfile : ActivateHandler {
    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profileInfos = data.profileInfos
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient get profile delete profile mEsimIccid=${data.esimIccid} mIccid=${data.iccid}"
            )
            // Null and empty lists take the same path. The NotifyData gets command "03",
            // esimlState 2 and activeCard true, and its other fields are copied from the request.
            if (profileInfos == null || profileInfos.isEmpty()) {
                //列表为空时直接通过DeleteStrategy上报
                val strategy = DeleteStrategy()
                strategy.execute(
                    NotifyData(
                        client = client,
                        command = "03",
                        eid = data.eid,
                        iccid = data.iccid,
                        esimIccid = data.esimIccid,
                        profileBelongApp = data.profileMode,
                        cardType = data.cardType,
                        esimlState = 2,
                        activeCard = true,
                        slotId = data.slotId,
                        extra = data.extra,
                    )
                )
                // Returning here skips the loop below. After this check the compiler smart-casts
                // the local profileInfos to non-null.
                return@launch
            }
            // A list with no matching iccid produces no report, and each duplicate match is
            // processed again.
            profileInfos.forEach { p ->
                if (p.iccid == data.esimIccid) { // 过滤数组中的iccid与mEsimIccid不同的
                    /** 判断是开启还是禁用的配置文件，如果是开启的，先disable
                     *  如果是disable的就直接调用delete */
                    val result: SimResult
                    // Unlike the delete-all handler, this branch only calls disableProfile; no
                    // deleteProfile call follows it in this method.
                    if (p.profileState == "01") {
                        client.esimOperationType = 6
                        result = client.twoInOneClient.disableProfile(p.iccid, true)
                    } else {
                        result = client.twoInOneClient.deleteProfile(p.iccid)
                    }
                    // Both branches share this reporting. For example, a failed deleteProfile
                    // reaches onSimError with its cmd and toErrorCode(result).
                    if (result.status == Status.SUCCESS) {
                        client.onSimCompleted(result.cmd, result.result)
                    } else {
                        client.onSimError(
                            result.cmd,
                            toErrorCode(result),
                            result.errorMsg
                        )
                    }
                }
            }
        }
    }
}
