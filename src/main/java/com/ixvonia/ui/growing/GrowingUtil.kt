/*
 * Starts the push connection manager, handing it the application instance cast to Application, so
 * callers need no Context.
 */
package com.ixvonia.ui.growing

import android.app.Application
import android.util.Log
import com.lansatra.push.ConnectPushManager
import com.ixvonia.ui.common.base.BaseApplication

object GrowingUtil {


    fun initAWSPush() {
        Log.e("connectV3_pushSDK", "GrowingUtil_initAwsPush()")
        ConnectPushManager.instance.start(BaseApplication.getInstance() as Application)
    }
}
