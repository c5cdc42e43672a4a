/*
 * Receives Honor push SDK callbacks. A new non-empty token reaches every ConnectPushManager
 * message listener as HONOR, the same path HonorPush uses for its initial fetch. Incoming data
 * messages are only logged.
 */
package com.lansatra.push.honor

import com.lansatra.push.ConnectPushManager
import com.lansatra.push.PushPlatform
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.ixvonia.log.ULog

/**
 *
 * des: 荣耀推送回调
 */
class MyHonorMessageService : HonorMessageService() {

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        ULog.d("Push # onNewToken = $token")
        // Null or empty tokens are dropped, so listeners never receive a blank HONOR token.
        if (!token.isNullOrEmpty()) {
            ConnectPushManager.getInstance().messageListeners.forEach {
                it.onTokenRefresh(PushPlatform.HONOR, token)
            }
        }
    }

    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        super.onMessageReceived(msg)
        ULog.d("Push # onMessageReceived = $msg")
    }

}
