/*
 * Starts chat screens from the application context, so both methods add FLAG_ACTIVITY_NEW_TASK.
 * Both also require MyApplication.getApp() to be non-null.
 */
package com.ixvonia.ui.common.udesk

import android.content.ActivityNotFoundException
import android.content.Intent
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.udesk.OnlineChatActivity

/**
 * UdeskSDK H5 web controller
 */
object UdeskWebController {


    // 进入Web页面
    fun startChatWeb() {
        val intent = Intent(MyApplication.getApp()!!, OnlineChatActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApplication.getApp()!!.startActivity(intent)
    }

    // 进入聊天页面
    fun gotoChat(intent: Intent) {
        // Only this method catches ActivityNotFoundException; startChatWeb lets it propagate.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MyApplication.getApp()!!.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
