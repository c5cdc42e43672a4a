package com.ixvonia.ui.common.pay

import android.app.Activity
import com.ixvonia.ui.common.MyApplication
import com.therouter.TheRouter

/** Where the pay screens leave to: the home screen, or the login screen when nobody is signed in. */
object ActivityUtils {

    fun startMain(activity: Activity) {
        TheRouter.build(MyApplication.instance.routeManager.homeActivity).navigation(activity)
        activity.finish()
    }

    fun startLogin(activity: Activity) {
        TheRouter.build(MyApplication.instance.routeManager.loginActivity).navigation(activity)
        activity.finish()
    }
}
