/*
 * Declares three callbacks for Baidu push: binding, unbinding and an incoming message, each with
 * the Context it arrived on.
 */
package com.lansatra.push.baidu

import android.content.Context

/**
 * Baidu push callbacks forwarded by ConnectPushManager.
 */
interface BaiduMessageListener {
    fun onBind(context: Context, errorCode: Int, appid: String?, userId: String?, channelId: String?, requestId: String?)

    fun onUnbind(context: Context, errorCode: Int, requestId: String?)

    fun onMessage(context: Context, message: String?, customContentString: String?)
}
