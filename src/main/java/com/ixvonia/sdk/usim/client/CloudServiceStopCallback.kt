/*
 * Handles a request to stop the cloud service: it asks the shared client whether its service is
 * running and, only when it is, stops it and then refreshes the client.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.ThreeInOneClientHolder
import com.ixvonia.sdk.usim.core.callback.CloudSimback

/**
 * CloudSimback 实现：云服务正在运行时停止服务并刷新。
 */
class CloudServiceStopCallback : CloudSimback {
    override fun stopCloudService() {
        val serviceRunning = ThreeInOneClientHolder.getClient().isUServiceRunning()
        ULog.i("TwoInOneSimClient",
            "TwoInOneSimClient stopCloudService setEsimMode isServiceRunning=$serviceRunning")
        // When the service is not running, the call only logs and changes nothing.
        if (serviceRunning) {
            ThreeInOneClientHolder.getClient().stopService()
            ThreeInOneClientHolder.getClient().refresh()
        }
    }
}
