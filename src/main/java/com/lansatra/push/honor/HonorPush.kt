/*
 * Initializes the Honor push SDK and fetches its push token, forwarding a non-empty token to each
 * ConnectPushManager listener as HONOR. Two flags guard repeated calls. isInit marks a request in
 * progress and is cleared on every early exit and in both callbacks. Once the device support check
 * fails, isSupport stays false, so later calls return immediately without asking the SDK again.
 */
package com.lansatra.push.honor

import android.app.Application
import com.lansatra.push.ConnectPushManager
import com.lansatra.push.IPushProxy
import com.lansatra.push.PushPlatform
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.ixvonia.log.ULog

/**
 *
 * des: 荣耀集成
 */
class HonorPush : IPushProxy {

    constructor()

    constructor(name: String): super(){
        this.name = name
    }

    override var name: String = PushPlatform.HONOR.value

    /**
     * Set on every call, even ones that return early. Nothing in this class reads it.
     */
    private var app: Application ?= null
    private var isInit = false
    private var isSupport = true

    override fun initPush(app: Application) {
        this.app = app
        // A second call made while a token request is still pending returns here without starting
        // another request.
        if(isInit){
            ULog.i("Push # 正在注册honor")
            return
        }
        isInit = true
        if (!isSupport) {
            isInit = false
            ULog.i("Push # 不支持honor推送")
            return
        }

        ULog.i("Push # init honor push")
        val honorPushClient = HonorPushClient.getInstance()
        //判断手机版本是否支持HONOR Push Service SDK
        if (!honorPushClient.checkSupportHonorPush(app)) {
            isInit = false
            isSupport = false
            ULog.d("Push # 不支持honor推送")
            return
        }

        honorPushClient.init(app, false)

        // Both callbacks clear isInit, including onSuccess with an empty token, so a later
        // initPush can retry.
        honorPushClient.getPushToken(object : HonorPushCallback<String?> {
            override fun onSuccess(token: String?) {
                isInit = false
                if (!token.isNullOrEmpty()) {
                    ULog.d("Push # getPushToken = $token")
                    ConnectPushManager.getInstance().messageListeners.forEach {
                        it.onTokenRefresh(PushPlatform.HONOR, token)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String) {
                ULog.d("Push # 获取token失败：$errorCode, $msg")
                isInit = false
            }
        })
    }
}
