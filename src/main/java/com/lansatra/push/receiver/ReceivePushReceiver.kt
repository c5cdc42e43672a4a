/*
 * Turns an incoming push broadcast into a message and passes it to every ConnectPushManager
 * listener through receiveMessage. It reports the broadcast to the analytics helper and builds
 * JSON from the messageId, pushtype and messageBody extras, with pushtype parsed to an int. It
 * then converts that JSON with MessageUtil.
 */
package com.lansatra.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lansatra.push.ConnectPushManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.push.util.MessageUtil

import org.json.JSONObject

//接收推送
class ReceivePushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        ULog.d("Push # 收到推送 intent = $intent, extras = ${intent?.extras}")
        // Nothing happens when the intent or its extras are null.
        intent?.extras?.run {
            var receiveData = JSONObject()
            try {
                receiveData.put("messageId", getString("messageId"))
                getString("pushtype")?.run {
                    receiveData.put("pushtype", Integer.parseInt(this))
                }
                receiveData.put("messageBody", getString("messageBody"))
            } catch (e: Exception) {
                ULog.d("Push # 推送数据转换异常：$e")
                // This returns from onReceive, since run is inline. A non-numeric pushtype throws
                // in parseInt, so the push is dropped without reaching any listener.
                return
            }

            MessageUtil.getBaseMessage(receiveData.toString()).run {
                ConnectPushManager.getInstance().messageListeners.forEach {
                    it.receiveMessage(this)
                }
            }
        }
    }
}
