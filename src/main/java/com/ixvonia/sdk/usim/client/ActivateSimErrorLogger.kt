/*
 * Logs a failed SIM activation at info level with the throwable's code, msg and subCode, each
 * printed as "null" when absent.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable

internal fun GMSimClient.logActivateSimError(responseThrowable: ResponseThrowable?) {
    ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim error=${responseThrowable?.code} "+
            "msg=${responseThrowable?.msg} subCode=${responseThrowable?.subCode} isCloudSim =${isActive}  " +
            "sim end")
}
