/*
 * Forwards SDK logs to ULog at info level whatever their level, using a separate tag for LPA
 * operation logs.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.callback.LogCallback

class SimLogCallback: LogCallback {
    override fun onLog(level: Int, logInfo: String?) {
        val tag = if (logInfo?.startsWith("LPA sim operation log") == true) {
            "lpaTag"
        } else {
            "TwoInOneSimClient"
        }
        ULog.i(tag, logInfo)
    }
}
