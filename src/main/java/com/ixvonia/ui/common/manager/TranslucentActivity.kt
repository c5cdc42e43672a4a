/*
 * Runs as a screen-less step when a notification action opens it. It stops the ring through
 * ReverseSearchUtil. For ACTION_RING_CLICKED it then brings an existing app task forward or starts
 * the splash screen, and it finishes within the same onCreate.
 */
package com.ixvonia.ui.common.manager

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.manager.notification.NotificationReceiver
import com.ixvonia.ui.common.util.ReverseSearchUtil

class TranslucentActivity : AppCompatActivity() {

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleResponseNotificationEvent()

        // Finishing right after the synchronous handling keeps this activity off the back stack.
        finish()
    }

    /**
     * 处理响应对极事件
     */
    private fun handleResponseNotificationEvent () {
        try {
            // This runs for every incoming action, before the action is checked, so any launch
            // stops the ring.
            ReverseSearchUtil.stopRingAndNotify()
            ULog.d("TranslucentActivity # action = ${intent?.action}")
            val action = intent.action
            when(action){
                NotificationReceiver.ACTION_RING_CLICKED -> handleClickNotificationEvent()
            }
        }catch (e : Exception){
            ULog.d("TranslucentActivity handleResponseNotificationEvent exception:${e}")
        }

    }

    private fun handleClickNotificationEvent () {
        val activityManger =  getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val activityLinkedList = ActivityUtils.getAliveActivityList()
        activityLinkedList.take(2).forEach {
            ULog.d("TranslucentActivity activityLinkedList item = ${it.componentName}")
        }
        // With zero or one alive activity, the splash class is resolved by name at run time; if it
        // is missing, Class.forName throws and the catch in handleResponseNotificationEvent logs
        // it.
        if(activityLinkedList.size  <2 ){ //当前应用没打开
            val intent = Intent(this, Class.forName("com.ixvonia.ui.main.splash.SplashActivity"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }else{
            // Otherwise the task of the second list entry is moved forward, with the home screen
            // placed behind it.
            activityManger.moveTaskToFront(activityLinkedList[1].taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        }
    }

}
