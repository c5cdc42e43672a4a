/*
 * Handles notification click broadcasts. Each click is logged and reported to analytics, then
 * routed by priority: to the ongoing call, to an in-app page when the app is in front and not
 * forced, or otherwise to the splash screen in a new task. Only ACTION_CLICKED leads to any
 * action; other actions reach just the tracking hook and the log line.
 */
package com.ixvonia.ui.common.manager.notification

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.BannerUtil

import org.json.JSONObject

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
        val action = intent.action
        // These extras are written by NotificationManager.getClickIntent. A missing type reads as
        // -1 and missing strings read as null.
        val type = intent.getIntExtra(TYPE, -1)
        val messageType = intent.getStringExtra(MSG_TYPE)
        val linkUrl = intent.getStringExtra(MSG_LINK_URL)
        val forceLaunch = intent.getBooleanExtra(MSG_FORCE_LAUNCH, false)
        val messageId = intent.getStringExtra(MSG_ID)
        val messageContent = intent.getStringExtra(MSG_CONTENT)
        ULog.d(" action $action \ntype $type \nlinkUrl=$linkUrl\n forceLaunch = $forceLaunch")
        when (action) {
            ACTION_CLICKED -> {
                ULog.d("notification_clicked")
                val isOnForeground = isOnForeground(context)
                ULog.d("notification_clicked type $type isOnForeground $isOnForeground")

                // org.json removes a key whose value is null, so absent extras are left out of the
                // event instead of being sent as null.
                StatisticsManagerImpl().track("PushClick", JSONObject().apply {
                    put("messageid", messageId)
                    put("push_content", messageContent)
                    put("page_url", linkUrl)
                    put("push_type", messageType)
                })


                // Types 5, 8 and 99 are compared as strings. They also log a page view with an
                // empty activity code and Push as the referrer.
                when (messageType) {
                    MSG_TYPE_ACTIVE, MSG_TYPE_H5, MSG_TYPE_JUMP_TO_NATIVE -> {
                        StatisticsManagerImpl().track("ActivityPageView", JSONObject().apply {
                            put("activity_code", "")
                            put("activity_url", linkUrl)
                            put("referrer_type", "Push")
                        })

                    }
                }
                with(ULog) {
                    ULog.i("notification_clicked isCalling:${BaseApplication.getInstance().isPawTalkCalling()}")
                    // An ongoing call outranks everything, including a forced launch and a link.
                    if (BaseApplication.getInstance().isPawTalkCalling()){
                        d("ready skip to call")
                        TheRouter.build(BaseApplication.getInstance().routeManager.getTrackPetCall()).navigation()
                    }else if (isOnForeground && forceLaunch.not()) { // 正在使用 app
                        // With no link the message center opens; otherwise BannerUtil handles the
                        // link.
                        if (linkUrl.isNullOrEmpty()) {
                            d("ready skip to message")
                            TheRouter.build(BaseApplication.getInstance().routeManager.getMessageCenterActivity())
                                .navigation()
                        } else {
                            d("ready skip to custom page")
                            BannerUtil.clickLansaTraApp(
                                linkUrl = linkUrl,
                                showTop = true,
                                referrer ="notification_bar"
                            )
                        }
                    } else { // 进入 app 再进行跳转 SplashActivity
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // activity. The splash screen receives the link, or TO_NEWS_CENTER when
                        // there is none, under push_key, along with the message id.
                        val intent =
                            Intent(context, Class.forName("com.ixvonia.ui.main.splash.SplashActivity"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val key = if (linkUrl.isNullOrEmpty()) "TO_NEWS_CENTER" else linkUrl
                        d("ready skip to splash")
                        intent.putExtra("push_key", key)
                        intent.putExtra("msg_id", messageId)

                        context.startActivity(intent)
                    }
                }

            }
        }
    }

    companion object {
        /**
         * These extra keys and values are shared with NotificationManager, which writes them into
         * the click intent.
         */
        const val TYPE = "type"
        const val MSG_ID = "msg_id"
        const val MSG_CONTENT = "msg_content"
        const val MSG_LINK_URL = "msg_link_url"
        const val MSG_FORCE_LAUNCH = "forceLaunch"
        const val MSG_TYPE = "msg_type"
        const val MSG_TYPE_H5 = "8"
        const val MSG_TYPE_ACTIVE = "5"
        const val MSG_TYPE_JUMP_TO_NATIVE = "99"
        const val ACTION_CLICKED = "notification_clicked"
        const val ACTION_RING_CLICKED = "notification_ring_click"
    }

    // 判断当前 Activity是否在用户可视范围内
    private fun isOnForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val list = am.runningAppProcesses ?: return false
        val packageName: String? = context.packageName
        for (process in list) {
            if ((process.processName == packageName) && (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            ) {
                return true
            }
        }
        return false
    }


}
