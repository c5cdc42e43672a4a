/*
 * Turns a push-click broadcast into a message and passes it to every listener held by
 * ConnectPushManager. It first reports the broadcast to the analytics helper. It then copies
 * messageId, pushtype (as an int) and messageBody from the extras into JSON, converts that with
 * MessageUtil and calls onClickAction(false, message) on each listener.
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

//点击推送
class ClickPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        ULog.d("Push # 收到推送点击事件 intent = $intent, extras = ${intent?.extras}")
        // A null intent or null extras skips all listener work.
        intent?.extras?.run {
            var clickPushData: JSONObject = JSONObject()
            try {
                clickPushData.put("messageId", getString("messageId"))
                getString("pushtype")?.run {
                    clickPushData.put("pushtype", Integer.parseInt(this))
                }
                clickPushData.put("messageBody", getString("messageBody"))
            } catch (e: Exception) {
                ULog.d("Push # 推送数据转换异常：$e")
                // `return` leaves onReceive itself because run is inline. A non-numeric pushtype
                // such as "abc" makes parseInt throw, so no listener is told; a missing pushtype
                // is just left out.
                return
            }

            MessageUtil.getBaseMessage(clickPushData.toString()).run {
                ConnectPushManager.getInstance().messageListeners.forEach {
                    it.onClickAction(false, this)
                }
            }
        }
    }
}
