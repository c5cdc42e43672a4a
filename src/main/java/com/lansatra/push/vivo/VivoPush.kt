/*
 * Starts the vivo push SDK off the main thread and hands the registration id to every message
 * listener held by ConnectPushManager. isInit marks a run in progress and is reset on every ending
 * path, so a later initPush can try again. isSupport turns false for good once the device or
 * manifest check fails, so later calls return at once.
 */
package com.lansatra.push.vivo

import android.app.Application

import com.lansatra.push.ConnectPushManager
import com.lansatra.push.IPushProxy
import com.lansatra.push.PushPlatform
import com.ixvonia.log.ULog
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VivoPush(
    override var name: String = PushPlatform.VIVO.value
) : IPushProxy {
    private var app: Application? = null
    var isInit = false
    private var isSupport = true

    override fun initPush(app: Application) {
        // The app is stored before the guards, so it is updated even when the call returns early.
        this.app = app
        if (isInit) {
            ULog.i("Push # 正在注册vivo")
            return
        }
        isInit = true
        if (!isSupport) {
            isInit = false
            ULog.i("Push # 不支持vivo推送")
            return
        }
        ULog.i("Push # init vivo推送")
        // The work runs on the IO dispatcher, so initPush returns before initialization or token
        // retrieval finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val pushClient = PushClient.getInstance(app)
            // On failure both flags are set, so later initPush calls stop at the !isSupport check.
            if (!isSupportPush(pushClient)) {
                isInit = false
                isSupport = false
                return@launch
            }
            try {
                pushClient.turnOnPush { state ->
                    ULog.i("Push # 开启vivo推送状态: $state")
                    // Only state 0 counts as success; any other state ends the run without asking
                    // for the registration id.
                    if (state != 0) {
                        isInit = false
                        return@turnOnPush
                    }
                    pushClient.getRegId(object : IPushQueryActionListener {
                        override fun onSuccess(token: String?) {
                            isInit = false
                            ULog.i("Push # 获取token成功:${token}")
                            // A null token is logged but not passed to the listeners.
                            if (token != null) {
                                ConnectPushManager.getInstance().messageListeners.forEach {
                                    it.onTokenRefresh(PushPlatform.VIVO, token)
                                }
                            }
                        }

                        override fun onFail(errorCode: Int?) {
                            isInit = false
                            ULog.i("Push # 获取token失败:${errorCode}")
                        }
                    })
                }
            } catch (e: Exception) {
                ULog.i("Push # 开启vivo推送异常: $e")
                isInit = false
            }
        }
    }

    /**
     * Runs three checks in order: SDK initialization, device support, then manifest check. It
     * returns false at the first failure, with privacy consent always passed as agreed.
     */
    private fun isSupportPush(pushClient: PushClient): Boolean {
        val pushConfig = PushConfig.Builder()
            .agreePrivacyStatement(true) // 已同意隐私协议
            .build()
        try {
            pushClient.initialize(pushConfig)
        } catch (e: Exception) {
            ULog.i("Push # 初始化vivo推送异常:$e")
            return false
        }
        // 如果当前设备不支持Push,则不需要后面的调用了
        if (!pushClient.isSupport) {
            // 此处返回false
            ULog.i("Push # 当前不支持vivo推送")
            return false
        }

        try {
            pushClient.checkManifest() //检查配置
        } catch (e: Exception) {
            ULog.i("Push # 当前不支持vivo推送, checkManifest 异常:$e")
            return false
        }
        return true
    }
}
