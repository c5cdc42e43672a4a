/*
 * Turns a failed activation into a single TYSimClient.errorHandle call. It clears the model's
 * activating flag, then chooses the reported code from the error's code and subCode, checked in a
 * fixed order so the first match wins.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ActivateSimErrorCallback(private val client: TYSimClient, private val relationId: String):Function1<ResponseThrowable?, Unit> {

    override fun invoke(error: ResponseThrowable?) {
        // Only the log line runs on the client dispatcher; the flag reset and the error handling
        // run at once on the caller's thread.
        GlobalScope.launch(client.dispatcher) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim error=" + error?.code + " msg=" + error?.msg + " subCode=" + error?.subCode + " isCloudSim =" + client.isCloudSim + "  sim end")
        }
        client.model.isActivating = false
        // code 1003 wins over any subCode.
        if (error?.code == 1003) {
            TYSimClient.errorHandle(client, relationId, -2004)
            return
        }
        // subCode 20000007 returns without reporting anything.
        if (error?.subCode =="20000007") {
            return
        }
        if (error?.subCode == "10000022") {
            // Both this subCode and the next attach the client's otaSimBean with data2 true and
            // pass the subCode through.
            TYSimClient.errorHandle(client, relationId, -2016,
                simStateError = SimStateError(data = client.otaSimBean, data2 = true), externalCode = error?.subCode)
        } else if (error?.subCode == "10000024") {
            TYSimClient.errorHandle(client, relationId, -2006,
                simStateError = SimStateError(data = client.otaSimBean, data2 = true), externalCode = error?.subCode)
        } else if (error?.code == 1006) {
            TYSimClient.errorHandle(client, relationId, error.code, simStateError = SimStateError(errorMsg = (error.cause as ServiceException).resultDesc), externalCode = error.subCode)
        } else {
            error?.let {
                TYSimClient.errorHandle(client, relationId,
                    it.code, simStateError = SimStateError(errorMsg = it.msg), externalCode = it.subCode)
            } ?: run {
                // A null error is reported as -2026.
                TYSimClient.errorHandle(client, relationId, -2026)
            }
        }
    }
}
