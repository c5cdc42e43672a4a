/*
 * Reads the Xiaomi registration id synchronously and, when it is non-empty, hands it tagged XIAOMI
 * to each ConnectPushManager message listener.
 */
package com.lansatra.push.mi

import android.app.Application
import com.lansatra.push.ConnectPushManager
import com.lansatra.push.IPushProxy
import com.lansatra.push.PushPlatform
import com.ixvonia.log.ULog
import com.xiaomi.mipush.sdk.MiPushClient

/** Xiaomi push: on MIUI the registration id the service gave this app is the token. */
class MiPush(override var name: String = PushPlatform.XIAOMI.value) : IPushProxy {

    override fun initPush(app: Application) {
        // When the MIUI push service is not to be used, nothing is read or reported.
        if (!MiPushClient.shouldUseMIUIPush(app)) {
            ULog.i("Push # 不支持xiaomi推送")
            return
        }
        val token = MiPushClient.getRegId(app)
        ULog.i("Push # xiaomi regId = $token")
        // A null or empty id reports nothing, so listeners only see a usable token.
        if (!token.isNullOrEmpty()) {
            ConnectPushManager.getInstance().messageListeners.forEach {
                it.onTokenRefresh(PushPlatform.XIAOMI, token)
            }
        }
    }
}
