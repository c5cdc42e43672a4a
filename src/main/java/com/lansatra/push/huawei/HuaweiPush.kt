/*
 * Gets a Huawei push token on an IO coroutine and passes it, tagged HUAWEI, to each of
 * ConnectPushManager's message listeners. Those listeners are therefore called off the main
 * thread. An exception is logged and an empty token is dropped, and in both cases no callback
 * happens.
 */
package com.lansatra.push.huawei

import android.app.Application
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import com.lansatra.push.ConnectPushManager
import com.lansatra.push.IPushProxy
import com.lansatra.push.PushPlatform
import com.ixvonia.log.ULog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Huawei push (HMS): the token is asked for off the main thread, as HMS requires. */
class HuaweiPush(override var name: String = PushPlatform.HUAWEI.value) : IPushProxy {

    override fun initPush(app: Application) {
        // A nonzero result means HMS is not usable on this device, so nothing is requested.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(app) != 0) {
            ULog.i("Push # 不支持huawei推送")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val token = try {
                HmsInstanceId.getInstance(app).getToken()
            } catch (e: Exception) {
                ULog.i("Push # 获取huawei token失败：$e")
                null
            }
            if (!token.isNullOrEmpty()) {
                ConnectPushManager.getInstance().messageListeners.forEach {
                    it.onTokenRefresh(PushPlatform.HUAWEI, token)
                }
            }
        }
    }
}
