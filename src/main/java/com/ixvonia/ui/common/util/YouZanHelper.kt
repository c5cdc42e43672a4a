package com.ixvonia.ui.common.util

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.mid.MidConfigResponse
import com.ixvonia.ui.common.getApp
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter

/**
 * Drives the YouZan shop SDK. Its client id and app key come with the app config (youZanInitConfig),
 * which AppRespository hands over; without them the SDK is not started.
 */
object YouZanHelper {

    @Volatile
    var initConfig: MidConfigResponse.Companion.YouZanInitConfig? = null

    /**
     * Starts the SDK once; does nothing while the config has no keys or the SDK is already ready.
     */
    @Synchronized
    fun initYouZanSdk() {
        if (YouzanSDK.isReady()) return
        val clientId = initConfig?.clientId
        val appKey = initConfig?.appKey
        if (clientId.isNullOrEmpty() || appKey.isNullOrEmpty()) {
            ULog.d("YouZanHelper initYouZanSdk: no YouZan config yet")
            return
        }
        YouzanSDK.init(getApp(), clientId, appKey, YouzanBasicSDKAdapter())
        ULog.d("YouZanHelper initYouZanSdk ready = ${YouzanSDK.isReady()}")
    }

    /**
     * Signs the customer in to the shop. The callback gets the token, or null and the reason.
     */
    fun login(customerId: String, callback: (YouzanToken?, String?) -> Unit) {
        if (!YouzanSDK.isReady()) initYouZanSdk()
        if (!YouzanSDK.isReady()) {
            callback(null, "YouZan SDK not initialised")
            return
        }
        YouzanSDK.yzlogin(customerId, "", "", "", "0", object : YzLoginCallback {
            override fun onSuccess(token: YouzanToken?) {
                callback(token, null)
            }

            override fun onFail(msg: String?) {
                ULog.d("YouZanHelper login fail: $msg")
                callback(null, msg)
            }
        })
    }

    fun logout() {
        if (!YouzanSDK.isReady()) return
        YouzanSDK.userLogout(getApp())
    }
}
