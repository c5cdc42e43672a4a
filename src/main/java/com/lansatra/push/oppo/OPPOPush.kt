/*
 * Initializes the HeyTap push client, then reads its registration id and hands a non-empty id
 * tagged OPPO to each ConnectPushManager message listener.
 */
package com.lansatra.push.oppo

import android.app.Application
import com.heytap.msp.push.HeytapPushManager
import com.lansatra.push.ConnectPushManager
import com.lansatra.push.IPushProxy
import com.lansatra.push.PushPlatform
import com.ixvonia.log.ULog

/** OPPO (HeyTap) push: the registration id of this app is the token. */
class OPPOPush(override var name: String = PushPlatform.OPPO.value) : IPushProxy {

    override fun initPush(app: Application) {
        // init runs before the support check, so the client is set up even on devices where the
        // check then fails.
        HeytapPushManager.init(app, false)
        if (!HeytapPushManager.isSupportPush(app)) {
            ULog.i("Push # 不支持oppo推送")
            return
        }
        val token = HeytapPushManager.getRegisterID()
        ULog.i("Push # oppo registerId = $token")
        if (!token.isNullOrEmpty()) {
            ConnectPushManager.getInstance().messageListeners.forEach {
                it.onTokenRefresh(PushPlatform.OPPO, token)
            }
        }
    }
}
